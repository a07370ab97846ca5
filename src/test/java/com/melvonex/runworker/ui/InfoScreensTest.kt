/*
 * Covers the information and utility screens: notices and personal messages, invitation and
 * sharing, rankings, settings, help, feedback, speech, background troubleshooting and downloading
 * and verifying an update. Each test seeds the backend store (notices, messages, orders,
 * invitations, ratings, the update file) and then builds the screen with start(). Where a screen
 * loads asynchronously, the test waits for the data with idleUntil and reads views or fields.
 * Lists are read through row(), which lays out the RecyclerView first so its view holders exist.
 * Several tests check what the screen starts or posts (intents, notifications, toasts) rather than
 * following it into another screen.
 */
package com.melvonex.runworker.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.os.PowerManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.fragment.SettingsFragment
import app.fragment.SystemMessageFragment
import app.fragment.SystemMessageWorkerFragment
import backend.Invited
import backend.Message
import backend.Order
import backend.Rating
import backend.SystemNotice
import com.iflytek.cloud.SpeechSynthesizer
import com.melvonex.runworker.R
import com.melvonex.runworker.service.DownloadService
import com.melvonex.runworker.testing.AppTest
import com.melvonex.runworker.ui.activity.*
import me.ikirby.osscomponent.OSSComponentsActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.security.MessageDigest
import java.time.LocalDateTime

/** Messages, invitation, rankings, settings, help, feedback, voice, background troubleshooting, app update. */
class InfoScreensTest : AppTest() {
    /**
     * Gives the Robolectric application as a plain Context, for building intents and getting
     * system services.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    /**
     * A null intent lets Robolectric use a default launch intent for the activity.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * The latest toast as a String, or null when none has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /** Pulls [layout] down: runs the refresh listener the screen gave it. */
    private fun refresh(layout: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /**
     * The list is not attached to a visible window, so it is measured and laid out at a fixed
     * 1080x5000 before its view holders are read; the !! fails if row i was not laid out.
     */
    private fun RecyclerView.row(i: Int): View { measure(0, 0); layout(0, 0, 1080, 5000); return findViewHolderForAdapterPosition(i)!!.itemView }

    @Test
    fun messagesListTheRegionsNoticesAndTheWorkersOwnPageByPageAndRefresh() {
        val w = signIn()
        val now = LocalDateTime.now()
        // Notice i is i+1 minutes old, so "通知0" is the newest of the 25 and sorts first.
        repeat(25) { server.store.systemMessages += SystemNotice(server.store.nextId(), 1, 0, now.minusMinutes(it + 1L), "通知$it", "内容$it", "杭州市") }
        // A notice for another region, which the list must never show: the counts below stay at 25
        // and 26.
        server.store.systemMessages += SystemNotice(server.store.nextId(), 2, 0, now, "宁波通知", "内容", "宁波市")
        server.store.messages += Message(server.store.nextId(), w.id, now, "奖励到账", "10元")
        val a = start(NotificationActivity::class.java)
        val notices = a.supportFragmentManager.fragments.filterIsInstance<SystemMessageFragment>().single()
        // The first load is expected to bring 20 rows; scrolling far past the end then triggers
        // the next page, which holds the remaining 5.
        idleUntil { notices.binding.recyclerView.adapter!!.itemCount == 20 }
        notices.binding.recyclerView.scrollBy(0, 100_000)
        idleUntil { notices.binding.recyclerView.adapter!!.itemCount == 25 }
        assertEquals(25, notices.binding.recyclerView.adapter!!.itemCount)
        assertEquals("通知0", notices.binding.recyclerView.row(0).findViewById<TextView>(R.id.textTitle)!!.text)

        // Dated now, so after the refresh this notice is the newest and takes row 0, giving 26
        // rows.
        server.store.systemMessages += SystemNotice(server.store.nextId(), 1, 0, now, "新通知", "内容", "杭州市")
        refresh(notices.binding.swipeRefresh)
        idleUntil { notices.binding.recyclerView.adapter!!.itemCount == 26 }
        assertEquals("新通知", notices.binding.recyclerView.row(0).findViewById<TextView>(R.id.textTitle)!!.text)

        a.binding.tabLayout.getTabAt(1)!!.select()
        val mine = a.supportFragmentManager.fragments.filterIsInstance<SystemMessageWorkerFragment>().single()
        // The personal tab loads its messages only after the tab is selected, so the fragment is
        // looked up after select().
        idleUntil { mine.system_messages_worker.size == 1 }
        assertEquals("奖励到账", mine.binding.recyclerView.row(0).findViewById<TextView>(R.id.textTitle)!!.text)
    }

    @Test
    fun openingAWorkerMessageMarksItReadOnTheServerAndInTheList() {
        val w = signIn()
        server.store.messages += Message(server.store.nextId(), w.id, LocalDateTime.now(), "奖励到账", "10元已到账")
        val a = start(NotificationActivity::class.java)
        a.binding.tabLayout.getTabAt(1)!!.select()
        val mine = a.supportFragmentManager.fragments.filterIsInstance<SystemMessageWorkerFragment>().single()
        idleUntil { mine.system_messages_worker.size == 1 }
        assertEquals(View.VISIBLE, mine.binding.recyclerView.row(0).findViewById<View>(R.id.unreadDot)!!.visibility)
        mine.binding.recyclerView.row(0).performClick()
        // The message screen is started for a result, so the list can learn which row was read.
        val opened = shadowOf(a).nextStartedActivityForResult.intent

        val detail = start(NotificationDetailActivity::class.java, opened)
        assertEquals("10元已到账", detail.binding.textContent.text)
        // The detail screen marks the message read on the server and returns the row position as
        // its result; the test waits for both.
        idleUntil { server.store.messages[0].read && shadowOf(detail).resultIntent != null }
        assertTrue(server.store.messages[0].read)
        assertEquals(0, shadowOf(detail).resultIntent.getIntExtra("position", -1))

        // Hands that result back to the list activity, which should hide the unread dot on row 0.
        shadowOf(a).receiveResult(opened, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        idleUntil()
        assertEquals(View.GONE, mine.binding.recyclerView.row(0).findViewById<View>(R.id.unreadDot)!!.visibility)
    }

    @Test
    fun invitationShowsTheLinkAsQrCodeSharesItAndListsWhoRegisteredThroughIt() {
        val w = signIn()
        val a = start(InvitationActivity::class.java)
        idleUntil { a.binding.ivQrCode.drawable != null }
        // The link is built from the server URL and the worker's id as the inviter parameter.
        assertEquals("${server.url}register?inviter=${w.id}", a.registerUrl)
        assertNotNull((a.binding.ivQrCode.drawable as BitmapDrawable).bitmap)

        a.binding.btnShareLink.performClick()
        // The share goes through a chooser, and the text to share sits in the wrapped
        // EXTRA_INTENT.
        val shared = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(a.getString(R.string.share_text, a.registerUrl), shared.getStringExtra(Intent.EXTRA_TEXT))

        val form = FormBody.Builder().add("mobile", "13900000002").add("password", "pw1234").build()
        // Registers a new account straight through the invitation link with a plain HTTP POST, as
        // someone following the link would; close() releases the response.
        OkHttpClient().newCall(Request.Builder().url(a.registerUrl).post(form).build()).execute().close()
        a.binding.btnInvitationHistory.performClick()
        val history = start(InvitationHistoryActivity::class.java, shadowOf(a).nextStartedActivity)
        idleUntil { history.binding.xRecycler.adapter!!.itemCount == 1 }
        assertEquals("13900000002", history.binding.xRecycler.row(0).findViewById<TextView>(android.R.id.text1)!!.text)
    }

    @Test
    fun wechatAndQqSharesReachTheAppsOrSayWhyNot() {
        signIn()
        val a = start(InvitationActivity::class.java)
        idleUntil { a.registerUrl.isNotEmpty() }
        a.binding.btnShareWx.performClick()
        // The WeChat button only reports that WeChat is missing.
        assertEquals(a.getString(R.string.wx_not_installed), toast())
        a.binding.btnShareQq.performClick()
        // The QQ share is refused while external storage is not mounted; once it is mounted, a
        // dialog is shown instead.
        assertEquals("分享图片失败，检测不到SD卡!", toast())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        a.binding.btnShareQq.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is f5.a_2)

        shadowOf(a.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq"; versionName = "8.8.0" })
        // With checkActivities on, starting an activity that nothing resolves throws, so the QQ
        // share attempt fails and the screen shows its failure toast.
        shadowOf(a.application).checkActivities(true)
        a.binding.btnShareQq.performClick()
        assertEquals("QQ cannot share", toast())
    }

    @Test
    fun rankingsShowTheServersStandingsForTheChosenTypeAndPeriod() {
        val me = signIn()
        val other = server.store.addWorker("13900000003", "pw")
        val yesterday = LocalDateTime.now().minusDays(1)
        // The other worker's delivered 100 order puts it first, at the expected 80.00; the
        // signed-in worker's 50 order is expected to rank second.
        server.store.orders += Order(server.store.nextId(), other.id, Order.DELIVERED, BigDecimal("100"), LocalDateTime.now())
        server.store.orders += Order(server.store.nextId(), me.id, Order.RATED, BigDecimal("50"), LocalDateTime.now())
        server.store.invitations += Invited(server.store.nextId(), me.id, other.id, yesterday)
        server.store.ratings += Rating(0, 0, me.id, 2, 5, "很快")
        val a = start(RankingsActivity::class.java)
        idleUntil { a.binding.firstName.text.isNotEmpty() }
        assertEquals("13900000003", a.binding.firstName.text)
        assertEquals("80.00 元", a.binding.firstStat.text.toString())
        assertEquals(a.getString(R.string.my_ranking, 2, "13800000001"), a.binding.tvMyRank.text)

        a.binding.tabLayout.getTabAt(1)!!.select()
        shadowOf(a).clickMenuItem(R.id.menuWeekly)
        // Both the tab change and the menu choice load data, so the wait is for the invite unit
        // and the weekly period together.
        idleUntil { a.binding.firstStat.text.endsWith("人") && a.period == "weekly" }
        assertEquals("invite" to "人", a.rankingType to a.unit)
        // The invitation dated yesterday counts in the weekly figure only when yesterday lies in
        // the current week, taking dayOfWeek values 1 (Monday) to 7: on a Wednesday 2 < 3 gives "1
        // 人", on a Monday 7 < 1 fails and gives "0 人".
        assertEquals(if (yesterday.dayOfWeek.value < LocalDateTime.now().dayOfWeek.value) "1 人" else "0 人", a.binding.tvMyStat.text)
        a.binding.tabLayout.getTabAt(2)!!.select()
        // The third tab ranks by ratings, where the signed-in worker's one 5-point rating puts it
        // first.
        idleUntil { a.binding.firstStat.text.toString() == "1 个好评" }
        assertEquals("13800000001", a.binding.firstName.text)
    }

    @Test
    fun settingsApplyTheChosenThemeAndOpenTheLicences() {
        val a = start(SettingsActivity::class.java)
        val f = a.supportFragmentManager.findFragmentById(R.id.container) as SettingsFragment
        // "2" is the value that is expected to select night mode; callChangeListener returns true
        // when the listener accepts the change.
        assertTrue(f.findPreference<Preference>("app_theme")!!.callChangeListener("2"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        f.findPreference<Preference>("open_source_licenses")!!.performClick()
        assertEquals(OSSComponentsActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun helpOpensTheDocumentsCancellationAndFeedback() {
        val a = start(HelpActivity::class.java)
        a.binding.itemAgreement.performClick()
        assertEquals("https://docs.example/document/view/agreement-coop-worker", shadowOf(a).nextStartedActivity.dataString)
        a.binding.itemPrivacy.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).nextStartedActivity.action)
        a.binding.itemCancelAccount.performClick()
        assertEquals(CancelAccountActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        a.binding.itemFeedback.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun feedbackIsRefusedWhenBlankAndKeptByTheServerOtherwise() {
        val w = signIn()
        val a = start(FeedbackActivity::class.java)
        // Text of only spaces counts as empty, and nothing is sent.
        a.binding.etContent.setText("  ")
        a.binding.btnSubmit.performClick()
        assertEquals(a.getString(R.string.feedback_cannot_be_empty), toast())
        a.binding.etContent.setText("提示音太小")
        a.binding.btnSubmit.performClick()
        idleUntil { a.isFinishing }
        // The server keeps feedback as (worker id, text) pairs.
        assertEquals(listOf(w.id to "提示音太小"), server.store.feedback)
    }

    @Test
    fun voiceDebugSpeaksTheTypedTextWithTheListenersParameters() {
        val a = start(VoiceDebugActivity::class.java)
        a.binding.etContent.setText("您有新的订单")
        a.binding.btnSubmit.performClick()
        // Reads the last utterance recorded by the synthesizer, with the parameters it was given.
        val said = SpeechSynthesizer.getSynthesizer().spoken.last()
        assertEquals("您有新的订单", said.text)
        assertEquals(listOf("80", "75"), listOf(said.parameters["volume"], said.parameters["speed"]))
        assertTrue(said.parameters["tts_audio_path"]!!.endsWith("/1.wav"))
    }

    @Test
    fun troubleshootingAsksForTheBatteryExemptionAndToastsWhenAVendorAppIsAbsent() {
        val a = start(TroubleshootBgActivity::class.java)
        a.binding.btnSetIgnoreBatteryOpt.performClick()
        val asked = shadowOf(a).nextStartedActivity
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" to "package:${a.packageName}", asked.action to asked.dataString)
        // Once the app is exempt, the button is disabled on its next click.
        shadowOf(a.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(a.packageName, true)
        a.binding.btnSetIgnoreBatteryOpt.performClick()
        assertFalse(a.binding.btnSetIgnoreBatteryOpt.isEnabled)

        // With checkActivities on, each vendor settings screen fails to resolve, so every button
        // is expected to toast that it is unsupported.
        shadowOf(a.application).checkActivities(true)
        for (button in listOf(a.binding.btnXiaomi, a.binding.btnVivo, a.binding.btnHuawei, a.binding.btnSmartisan)) {
            // Clears earlier toasts so that each assert sees only the toast of the button just
            // clicked.
            ShadowToast.reset()
            button.performClick()
            assertEquals(a.getString(R.string.troubleshoot_bg_oem_go_unsupported), toast())
        }
    }

    private fun download(url: String, hash: String) {
        val intent = Intent(app, DownloadService::class.java).putExtra("url", url).putExtra("hash", hash)
        // Runs onCreate and then one start command, with flags 0 and start id 1.
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun anUpdateIsDownloadedWithProgressAndCheckedAgainstItsHash() {
        // 200,000 bytes of a repeating pattern, large enough for progress to be reported along the
        // way.
        server.store.updateFile = ByteArray(200_000) { (it % 251).toByte() }
        // Lowercase hex of the SHA-256 digest, the form the service is given for checking.
        val hash = MessageDigest.getInstance("SHA-256").digest(server.store.updateFile).joinToString("") { "%02x".format(it) }
        download(server.url + "app/update.apk", hash)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Notification 11 is the finished download; waiting on it means the file is written and
        // progress (notification 10) has reached 100.
        idleUntil { notifications.getNotification(11) != null }
        assertArrayEquals(server.store.updateFile, DownloadService.updateFile(app).readBytes())
        assertEquals(100, notifications.getNotification(10).extras.getInt("android.progress"))

        // The finished notification's content intent opens the update screen with the details it
        // needs.
        val opened = shadowOf(notifications.getNotification(11).contentIntent).savedIntent
        val a = start(UpdateActivity::class.java, opened)
        // The button is enabled only after the stored file has been checked against the hash.
        idleUntil { a.binding.btnUpdate.isEnabled }
        assertEquals(a.getString(R.string.update_file_verified), a.binding.textUpdateInfo.text)
        a.binding.btnUpdate.performClick()
        assertEquals("application/vnd.android.package-archive", shadowOf(a).nextStartedActivity.type)
    }

    @Test
    fun aFailedDownloadIsReportedAndADamagedFileRefused() {
        // The server has no such file, so the failure notification (12) appears and no finished
        // one (11).
        download(server.url + "app/missing.apk", "00")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        idleUntil { notifications.getNotification(12) != null }
        assertNull(notifications.getNotification(11))

        // Writes three bytes that do not match the hash "00"; the update screen is expected to
        // call the file damaged and delete it.
        DownloadService.updateFile(app).writeBytes(byteArrayOf(1, 2, 3))
        val a = start(UpdateActivity::class.java, Intent().putExtra("hash", "00"))
        idleUntil { a.binding.textUpdateInfo.text.isNotEmpty() }
        assertEquals(a.getString(R.string.update_file_damaged), a.binding.textUpdateInfo.text)
        assertFalse(DownloadService.updateFile(app).exists())
    }
}
