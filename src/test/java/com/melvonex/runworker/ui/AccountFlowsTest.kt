/*
 * Drives the account screens end to end against the backend that AppTest starts for each test,
 * building each activity with Robolectric, typing into its binding views and clicking, then
 * checking the server store, App.prefs and the next started activity. Server answers arrive
 * asynchronously, so each step that waits on the network uses idleUntil with a condition before
 * asserting. SMS codes are not typed from a constant: the tests read the last code the server's
 * SMS log holds for a number and enter that. signIn seeds a worker and saves its token, so the
 * flows that need a session start signed in.
 */
package com.melvonex.runworker.ui

import android.view.View
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.testing.AppTest
import com.melvonex.runworker.ui.activity.AgreementActivity
import com.melvonex.runworker.ui.activity.BindPhoneActivity
import com.melvonex.runworker.ui.activity.CancelAccountActivity
import com.melvonex.runworker.ui.activity.ChangePasswordActivity
import com.melvonex.runworker.ui.activity.ForgetPasswordActivity
import com.melvonex.runworker.ui.activity.LoginActivity
import com.melvonex.runworker.ui.activity.MainActivity
import com.melvonex.runworker.ui.activity.RegisterActivity
import com.melvonex.runworker.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Account flows: agreement, splash, register and login, forgotten and changed password, phone binding, account cancellation. */
class AccountFlowsTest : AppTest() {
    /**
     * Pops the application's next started activity and gives its class name, or null when none was
     * started; each call consumes one entry, so two calls in a row see two different starts.
     */
    private fun next() = shadowOf(App.instance).nextStartedActivity?.component?.className

    @Test
    fun agreeingStoresConsentAndGoesOnToLogin() {
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        // The agree button stays disabled until the consent box is ticked.
        assertFalse(agreement.binding.agreeButton.isEnabled)
        agreement.binding.cbAgree.isChecked = true
        agreement.binding.agreeButton.performClick()
        assertTrue(App.prefs.sharedPreferences.getBoolean("agreed_agreement", false))
        App.instance.pushManager
        // The agreement screen starts the splash itself; the splash is then built by hand, because
        // Robolectric does not launch started activities.
        assertEquals(SplashActivity::class.java.name, shadowOf(agreement).nextStartedActivity.component!!.className)
        // With consent stored and no token saved, the splash is expected to send the user straight
        // on to login.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, next())
    }

    @Test
    fun splashTakesASignedInWorkerToMainOrOffersARetry() {
        // Consent is stored first so the splash goes past the agreement step.
        App.prefs.sharedPreferences.edit().putBoolean("agreed_agreement", true).commit()
        signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Uses peek instead of next so that next() on the following line still finds the start it
        // waited for.
        idleUntil { shadowOf(App.instance).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, next())
        // With the server down, a second splash cannot load the worker and is expected to show the
        // retry button and hide the progress bar.
        server.shutdown()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { splash.binding.btnRetry.visibility == View.VISIBLE }
        assertEquals(View.GONE, splash.binding.progressBar.visibility)
    }

    @Test
    fun registeringCreatesAWorkerThatCanLogIn() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // runCatching counts an access that throws as "not loaded yet", so the loop keeps idling
        // until the region list has come from the server.
        idleUntil { runCatching { register.regionMap.isNotEmpty() }.getOrDefault(false) }
        register.binding.etMobile.setText("13900000009")
        register.binding.btnGetCode.performClick()
        // Waits both for the server to log a code and for the button label to change from its
        // starting text, after which the button is expected to stay disabled.
        idleUntil { server.sms.lastCode("13900000009") != null && !register.binding.btnGetCode.text.startsWith("获") }
        assertFalse(register.binding.btnGetCode.isEnabled)
        // The city name typed here is expected to resolve through the loaded region map to region
        // id 2 on the server.
        register.binding.tvRegion.setText("宁波市")
        register.binding.etCode.setText(server.sms.lastCode("13900000009"))
        register.binding.etPassword.setText("pw123456")
        register.binding.cbAgreement.isChecked = true
        register.binding.btnRegister.performClick()
        idleUntil { register.isFinishing }
        assertEquals(2L, server.store.workerByMobile("13900000009")!!.regionId)

        App.prefs.sharedPreferences.edit().putBoolean("agreed_agreement", true).commit()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.phoneEdit.setText("13900000009")
        login.binding.passwordEdit.setText("pw123456")
        login.binding.btnLogin.performClick()
        // The first click, without the agreement box ticked, only shows a toast and sends no
        // request.
        assertEquals(App.instance.getString(R.string.please_confirm_agreement), ShadowToast.getTextOfLatestToast())
        login.binding.agreementCheckBox.isChecked = true
        login.binding.btnLogin.performClick()
        idleUntil { login.isFinishing }
        assertEquals("13900000009", App.prefs.worker!!.mobile)
        assertTrue(App.prefs.token != null)
    }

    @Test
    fun aResetPasswordReplacesTheOldOne() {
        server.store.addWorker("13800000002", "old")
        val screen = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().get()
        screen.binding.etMobile.setText("13800000002")
        screen.binding.btnGetCode.performClick()
        idleUntil { server.sms.lastCode("13800000002") != null }
        screen.binding.etCode.setText(server.sms.lastCode("13800000002"))
        screen.binding.etPassword.setText("new")
        screen.binding.btnSubmit.performClick()
        idleUntil { screen.isFinishing }
        // The server keeps the new password as typed, so the old one no longer matches.
        assertEquals("new", server.store.workerByMobile("13800000002")!!.password)
    }

    @Test
    fun changingPasswordAndPhoneReachTheServer() {
        val worker = signIn()
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        change.binding.etOldPassword.setText("secret1")
        change.binding.etNewPassword.setText("secret2")
        change.binding.btnConfirm.performClick()
        idleUntil { change.isFinishing }
        // getValue throws if the worker was removed, which would fail the test as well.
        assertEquals("secret2", server.store.workers.getValue(worker.id).password)

        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java).setup().get()
        bind.binding.etMobile.setText("13700000003")
        bind.binding.btnGetCode.performClick()
        idleUntil { server.sms.lastCode("13700000003") != null }
        bind.binding.etCode.setText(server.sms.lastCode("13700000003"))
        bind.binding.btnConfirm.performClick()
        idleUntil { bind.isFinishing }
        assertEquals("13700000003", server.store.workers.getValue(worker.id).mobile)
    }

    @Test
    fun cancellingNeedsAnEmptyBalanceThenClearsTheSession() {
        val worker = signIn()
        // A non-zero balance on the server blocks cancellation, and the requirement text is
        // expected to show the amount.
        server.store.workers.getValue(worker.id).balance = java.math.BigDecimal("12.5")
        val blocked = Robolectric.buildActivity(CancelAccountActivity::class.java).setup().get()
        idleUntil { blocked.binding.tipNotSatisfied.visibility == android.view.View.VISIBLE }
        assertTrue(blocked.binding.tvRequirement.text.contains("12.5"))

        // After the balance is zeroed, a fresh screen is built so that it loads the eligibility
        // check again.
        server.store.workers.getValue(worker.id).balance = java.math.BigDecimal.ZERO
        val screen = Robolectric.buildActivity(CancelAccountActivity::class.java).setup().get()
        idleUntil { screen.binding.layoutCancelForm.visibility == android.view.View.VISIBLE }
        screen.binding.btnGetCode.performClick()
        idleUntil { server.sms.lastCode(worker.mobile) != null }
        screen.binding.etCode.setText(server.sms.lastCode(worker.mobile))
        screen.binding.cbConfirm.isChecked = true
        screen.binding.confirmButton.performClick()
        // A cleared token marks the end of the flow: the session is dropped locally while the
        // server deletes the worker.
        idleUntil { App.prefs.token == null }
        assertFalse(server.store.workers.containsKey(worker.id))
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
