/*
 * Tests the WeChat binding screen and the city picker against the per-test backend. The WeChat
 * test hands WXEntryActivity a sign-in answer, checks that the code waits in App.pendingAuthCode,
 * then resumes the bind screen, which is expected to send the code to the server and clear it. The
 * city test loads the worker's region and the city list, then uses the fast-scroll index, the
 * search box and a tap on a row, and checks the city the picker returns as its result.
 */
package com.melvonex.runworker.ui

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.testing.AppTest
import com.melvonex.runworker.ui.activity.SelectCityActivity
import com.melvonex.runworker.ui.activity.WxBindActivity
import com.melvonex.runworker.wxapi.WXEntryActivity
import com.reddit.indicatorfastscroll.FastScrollerView
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AccountScreensTest : AppTest() {
    /** Hands WXEntryActivity WeChat's sign-in answer, sent through WeChat's own channel as WeChat sends it. */
    private fun answerFromWeChat(code: String) {
        // Builds the message the way WeChat's channel expects: the target package, the channel
        // token, and a SendAuth response with errCode 0 written into the bundle.
        val args = MMessageActV2.Args().apply {
            targetPkgName = App.instance.packageName
            token = "com.tencent.mm.openapi.token"
            bundle = android.os.Bundle().also { SendAuth.Resp().apply { this.code = code; errCode = 0 }.toBundle(it) }
        }
        MMessageActV2.send(App.instance, args)
        // send only starts an activity, which Robolectric records without running; the intent is
        // taken from there, the token extra is added, and WXEntryActivity is built from it by
        // hand.
        val intent = shadowOf(App.instance).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
    }

    @Test
    fun bindingWeChatRecordsItOnTheServerAndShowsBound() {
        val worker = signIn()
        val screen = Robolectric.buildActivity(WxBindActivity::class.java).setup()
        val status = screen.get().binding.statusText
        assertEquals(App.instance.getString(R.string.wx_unbound), status.text)
        screen.get().binding.bindButton.performClick()
        answerFromWeChat("wx-code-1")
        assertEquals("wx-code-1", App.pendingAuthCode)
        // Going through pause and resume is what gets the bind screen to act on
        // App.pendingAuthCode, as the asserts below expect: the status turns to bound and the
        // pending code is cleared.
        screen.pause().resume()
        idleUntil { status.text == App.instance.getString(R.string.wx_bound) }
        assertEquals(App.instance.getString(R.string.wx_bound), status.text)
        // Both the server record and the worker cached in App.prefs must show the binding.
        assertTrue(server.store.workers.getValue(worker.id).hasWx && App.prefs.worker!!.hasWx)
        assertEquals(null, App.pendingAuthCode)
    }

    @Test
    fun pickingACitySearchesJumpsAndReturnsTheTappedCity() {
        signIn()
        val activity = Robolectric.buildActivity(SelectCityActivity::class.java).setup().get()
        idleUntil { activity.displayedCities.isNotEmpty() }
        // The worker's region (杭州市) is listed under the nearby title, then every city.
        assertEquals(listOf("附近城市", "杭州市", "全部城市", "北京市"), activity.displayedCities.take(4).map { it.toString() })
        val list = activity.binding.recyclerView
        val scroller = activity.binding.fastScrollerView as FastScrollerView
        // One letter indicator for each initial among the listed cities, read from the scroller's
        // child TextViews.
        assertEquals(listOf("B", "H", "N", "S", "W"), (0 until scroller.childCount).map { (scroller.getChildAt(it) as TextView).text.toString() })
        // Calls the scroller's selection callbacks directly with the last index, as tapping "W"
        // would; after the looper runs, the last row must be visible.
        scroller.itemIndicatorSelectedCallbacks.forEach { it.onItemIndicatorSelected("W", 0, activity.displayedCities.size - 1) }
        idleUntil()
        assertEquals(activity.displayedCities.size - 1, (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())

        activity.binding.editTextSearch.setText("州")
        // The filter runs as the text changes, so the list is already narrowed before any idling.
        assertEquals(listOf("杭州市", "湖州市", "温州市"), activity.displayedCities.map { it.toString() })
        // Lets the RecyclerView lay out the filtered rows, so that the view holder at position 2
        // exists for the click.
        idleUntil()
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("温州市", shadowOf(activity).resultIntent.getStringExtra("city"))
        assertTrue(activity.isFinishing)
    }
}
