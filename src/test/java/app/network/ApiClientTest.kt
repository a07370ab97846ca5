/*
 * Checks that API calls carry the saved login token, and how the client reacts once that token is
 * revoked.
 */
package app.network

import com.melvonex.runworker.testing.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ApiClientTest : AppTest() {
    private val api get() = ApiClient.instance.apiService

    @Test
    fun signedInCallsCarryTheSavedToken() = runBlocking {
        val worker = signIn()
        assertEquals(worker, api.getAccountInfo().data)
    }

    @Test
    fun revokedTokenAsksToSignInAgain() = runBlocking {
        signIn()
        api.logout()
        // After logout, each call is expected to get status -1 with the re-login message. A list
        // call is expected to yield an empty list, and the message is expected to appear as a
        // toast.
        val resp = api.getAccountInfo()
        assertEquals(-1, resp.status)
        assertEquals("登录已失效，请重新登录", resp.msg)
        assertEquals(emptyList<Any>(), api.getWorkerMessages(0, 20).notNullData)
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
    }
}
