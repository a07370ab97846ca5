/*
 * Drives the worker's own screens under Robolectric against the fake server from AppTest: my page,
 * profile, identity verification, camera, wallet, withdrawal and the record lists. Tests put state
 * straight into server.store, act on the screens, then read the store back. Small helpers start an
 * activity and idle, click by id, read texts and setting values, and pick entries in the latest
 * dialog. Picture flows chain three helpers in order: choose a source in the list dialog,
 * answerPicker returns a JPEG to the pending gallery request, then answerCrop runs the real
 * CropActivity on the intent the screen started and forwards its result. Each request helper
 * consumes the next started activity, so calls must follow the order in which the screen starts
 * them.
 */
package com.melvonex.runworker.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.jpush.android.api.JPushInterface
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.testing.AppTest
import com.melvonex.runworker.ui.activity.*
import com.melvonex.runworker.ui.widget.CustomSettingItem
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.math.BigDecimal

class MeScreensTest : AppTest() {
    private val app get() = App.instance
    /**
     * The first worker the fake server holds, looked up anew on each access. Tests set its fields
     * before a screen loads and read them afterwards to see what the screen sent.
     */
    private val me get() = server.store.workers.values.first()

    /**
     * setup() takes the activity through create, start and resume. Idling afterwards lets its
     * first server calls finish before the test reads the views.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idleUntil() }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idleUntil()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
    /**
     * Reads the value column of a CustomSettingItem, the label-and-value row used on my page, the
     * profile and the wallet.
     */
    private fun value(activity: Activity, id: Int) = activity.findViewById<CustomSettingItem>(id)!!.getValue().toString()
    private fun type(activity: Activity, id: Int, value: String) = activity.findViewById<EditText>(id)!!.setText(value)
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * The cast throws if no dialog was shown or the latest one is not an AlertDialog, so a missing
     * dialog fails the test at once.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Picks entry [which] of the latest list dialog. */
    private fun choose(which: Int) {
        // The item view is passed as null; the click still reaches the list's item listener with
        // the position and id.
        dialog().listView.performItemClick(null, which, which.toLong())
        idleUntil()
    }

    /** A small solid picture, as the device's camera or gallery would hold it. */
    private fun picture(file: File): Uri {
        // Writes a 40 by 30 bitmap as a JPEG at quality 90, which gives the crop screen a real
        // image to decode.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /** Answers the activity's pending gallery request with a picture. */
    private fun answerPicker(activity: Activity) {
        // Reading nextStartedActivityForResult removes that request, so the crop request the
        // screen starts next is the one answerCrop sees.
        val request = shadowOf(activity).nextStartedActivityForResult
        // The same cache file is rewritten on each call, so every answer points at freshly written
        // picture bytes.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picture(File(app.cacheDir, "gallery.jpg"))))
        idleUntil()
    }

    /** Runs the crop screen the activity started and hands its answer back. */
    private fun answerCrop(activity: Activity): Int {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropActivity::class.java.name, request.intent.component!!.className)
        // Starts the real crop screen with the exact intent the activity sent, so its input and
        // output uris come from the screen under test. Its result code and intent are then
        // delivered back. The returned code is RESULT_OK on success, or CropActivity.RESULT_ERROR
        // when the source cannot be read.
        val crop = start(CropActivity::class.java, request.intent)
        shadowOf(activity).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        idleUntil()
        return shadowOf(crop).resultCode
    }

    @Test
    fun myPageShowsTheWorkerAndBalanceTheServerHolds() {
        signIn()
        me.username = "王师傅"
        me.balance = BigDecimal("88.50")
        val my = start(MyActivity::class.java)
        // Both values arrive from the server after the screen opens, so the test waits for them.
        // The balance is shown with two decimals and the yuan suffix.
        idleUntil { text(my, R.id.textUsername) == "王师傅" && value(my, R.id.balance) == "88.50 元" }
        assertEquals("王师傅", text(my, R.id.textUsername))
        assertEquals("88.50 元", value(my, R.id.balance))
        click(my, R.id.balance)
        // Each nextStartedActivity read consumes one launch, so the profile check below sees only
        // the launch from its own click.
        assertEquals(WalletActivity::class.java.name, shadowOf(my).nextStartedActivity.component!!.className)
        click(my, R.id.itemProfile)
        assertEquals(ProfileActivity::class.java.name, shadowOf(my).nextStartedActivity.component!!.className)
    }

    @Test
    fun logoutIsRefusedWhileWorkingOtherwiseDropsSessionAndPush() {
        signIn()
        App.instance.initServices() // the agreement was accepted: push runs
        JPushInterface.setAlias(app, 1, "worker")
        JPushInterface.setTags(app, 1, setOf("region1"))
        val my = start(MyActivity::class.java)
        // While the worker is marked as working, logout is refused with a toast and no confirm
        // dialog appears.
        App.working = true
        click(my, R.id.btnLogout)
        assertEquals(app.getString(R.string.please_stop_work_to_logout), toast())
        assertNull(ShadowDialog.getLatestDialog())

        App.working = false
        click(my, R.id.btnLogout)
        // Confirming must delete the server token, clear the saved token and open the login
        // screen. The wait covers both the token removal and the launch because they finish at
        // different times.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { server.store.tokens.isEmpty() && shadowOf(my).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(my).nextStartedActivity.component!!.className)
        assertTrue(server.store.tokens.isEmpty())
        assertNull(App.prefs.token)
        // An alias and a tag were registered above so that logout can be seen to clear both and
        // stop push.
        assertNull(JPushInterface.getAlias())
        assertTrue(JPushInterface.getTags().isEmpty())
        assertTrue(JPushInterface.isPushStopped())
    }

    @Test
    fun profileChangesAvatarNameAndSexOnTheServer() {
        signIn()
        val profile = start(ProfileActivity::class.java)
        // Avatar from the gallery, cropped and uploaded, twice.
        for (source in listOf(1, 1)) {
            val before = me.avatar
            click(profile, R.id.itemAvatar)
            choose(source)
            answerPicker(profile)
            assertEquals(Activity.RESULT_OK, answerCrop(profile))
            // The wait is on the worker cached in prefs, which updates after the server answers,
            // so the server record has already changed when the asserts run.
            idleUntil { App.prefs.worker!!.avatar != before }
            assertNotEquals(before, me.avatar)
            // Uploads are keyed by the stored avatar path, so the new avatar must name stored,
            // non-empty bytes.
            assertTrue(server.store.uploads.getValue(me.avatar!!).isNotEmpty())
            assertEquals(me.avatar, App.prefs.worker!!.avatar)
        }

        click(profile, R.id.itemUsername)
        // An empty name is rejected with a toast before the valid name is tried.
        dialog().findViewById<EditText>(R.id.editInput)!!.setText("")
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { toast() == "用户名不能为空" }
        assertEquals("用户名不能为空", toast())
        click(profile, R.id.itemUsername)
        dialog().findViewById<EditText>(R.id.editInput)!!.setText("李四")
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { value(profile, R.id.itemUsername) == "李四" }
        assertEquals("李四", me.username)

        click(profile, R.id.itemSex)
        // Entry 1 of the sex dialog is expected to store sex 1 on the server and show its label.
        choose(1)
        idleUntil { value(profile, R.id.itemSex) == "女" }
        assertEquals(1, me.sex)

        click(profile, R.id.itemMobile)
        val bindPhone = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(BindPhoneActivity::class.java.name, bindPhone.component!!.className)
        // The bind screen is not run; the server mobile is changed directly. After RESULT_OK the
        // profile is expected to reload the worker, then show and cache the new number.
        me.mobile = "13900000002"
        shadowOf(profile).receiveResult(bindPhone, Activity.RESULT_OK, null)
        idleUntil { value(profile, R.id.itemMobile) == "13900000002" }
        assertEquals("13900000002", App.prefs.worker!!.mobile)
    }

    @Test
    fun failedCropShowsTheCropError() {
        signIn()
        val profile = start(ProfileActivity::class.java)
        // The source file does not exist, so cropping fails. The profile must show the crop error
        // toast and leave the avatar unset.
        profile.startCrop(Uri.fromFile(File(app.cacheDir, "missing.jpg")))
        assertEquals(CropActivity.RESULT_ERROR, answerCrop(profile))
        assertEquals(app.getString(R.string.image_crop_error), toast())
        assertNull(me.avatar)
    }

    @Test
    fun verificationChecksTheFormThenSubmitsAndLaterUpdatesTheHealthCert() {
        signIn()
        val form = start(VerificationActivity::class.java)
        // Opening the form with no record on the server shows a toast saying nothing has been
        // submitted yet.
        idleUntil { toast() != null }
        assertEquals("尚未提交实名认证信息", toast())
        val steps = listOf(R.id.realName to "张三", R.id.idCardNo to "330101199001011234", R.id.post to "配送员", R.id.emergencyContact to "13900000000")
        val tips = listOf(R.string.real_name_empty_tip, R.string.id_card_number_empty_tip, R.string.current_post_empty_tip, R.string.emergency_contact_empty_tip)
        // Each press of submit, with one more field filled, must show the tip for the first empty
        // field. Steps and tips are therefore zipped in the form's check order; filling a field
        // out of order would show a different tip.
        for ((step, tip) in steps.zip(tips)) {
            click(form, R.id.btnSubmit)
            assertEquals(app.getString(tip), toast())
            type(form, step.first, step.second)
        }
        // The three ID images are then checked the same way, each set through the gallery and crop
        // before the next press.
        for ((image, tip) in listOf(R.id.frontImage to R.string.id_card_front_empty_tip, R.id.backImage to R.string.id_card_back_empty_tip, R.id.handImage to R.string.id_card_in_hand_empty_tip)) {
            click(form, R.id.btnSubmit)
            assertEquals(app.getString(tip), toast())
            click(form, image)
            choose(1)
            answerPicker(form)
            answerCrop(form)
        }
        click(form, R.id.btnSubmit)
        idleUntil { form.isFinishing }
        // Submitting saves the four text fields and finishes the form. No health certificate is
        // sent yet, and the worker's status is expected to become 2.
        val record = server.store.certifications.getValue(me.id)
        assertEquals(listOf("张三", "330101199001011234", "配送员", "13900000000"), listOf(record.realName, record.idCardNo, record.post, record.emergencyContact))
        assertNull(record.healthCert)
        assertEquals(2, me.status)

        // Reopening loads the saved record into the form. Updating the health certificate alone
        // must leave its key naming a stored upload and move the status to 12.
        val again = start(VerificationActivity::class.java)
        idleUntil { text(again, R.id.realName) == "张三" }
        click(again, R.id.btnUpdateHealthCert)
        choose(1)
        answerPicker(again)
        answerCrop(again)
        idleUntil { again.isFinishing }
        assertNotNull(server.store.uploads[record.healthCert])
        assertEquals(12, me.status)
    }

    @Test
    fun resubmittingSendsOnlyNewImagesAndKeepsTheOthers() {
        signIn()
        val front = upload("front")
        // The saved record holds a real upload for the front image and the keys b and h for the
        // back and hand images, with no health certificate.
        server.store.certifications[me.id] = backend.Certification(me.id, "张三", "配送员", "139", "3301", front, "b", "h", null)
        val form = start(VerificationActivity::class.java)
        idleUntil { text(form, R.id.realName) == "张三" }
        type(form, R.id.post, "站长")
        click(form, R.id.backImage)
        choose(1)
        answerPicker(form)
        answerCrop(form)
        click(form, R.id.btnSubmit)
        idleUntil { form.isFinishing }
        val record = server.store.certifications.getValue(me.id)
        assertEquals("站长", record.post)
        // Only the image picked again is sent: front and hand keep their keys, the back gets a new
        // one, and the changed post is saved.
        assertEquals(listOf(front, "h"), listOf(record.idCardFront, record.idCardHand))
        assertNotEquals("b", record.idCardBack)
    }

    /**
     * Stores one byte under the given name and returns the name, so it can serve as an image key
     * that names stored bytes.
     */
    private fun upload(name: String) = name.also { server.store.uploads[it] = byteArrayOf(1) }

    @Test
    fun profilePhotoOpensTheCameraScreenAfterPermissionAndItsPictureIsCropped() {
        signIn()
        val profile = start(ProfileActivity::class.java)
        click(profile, R.id.itemAvatar)
        choose(0)
        val request = shadowOf(profile).nextStartedActivityForResult.intent
        // The camera choice sends an intent that resolves to the app's CameraActivity. The test
        // then starts that screen itself with copies of the intent.
        assertEquals(CameraActivity::class.java.name, app.packageManager.resolveActivity(request, 0)!!.activityInfo.name)
        val denied = start(CameraActivity::class.java, Intent(request))
        // Without the CAMERA permission the camera screen shows a dialog, and declining it
        // finishes the screen.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idleUntil()
        assertTrue(denied.isFinishing)

        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA)
        val camera = start(CameraActivity::class.java, Intent(request))
        click(camera, R.id.btnCapture)
        // The capture completes asynchronously. The photo view becomes visible only when the
        // picture is ready, and only then can it be used.
        idleUntil { camera.findViewById<View>(R.id.viewPhoto)!!.visibility == View.VISIBLE }
        click(camera, R.id.btnUsePhoto)
        // The camera screen's result is handed to the profile, which then starts the crop screen
        // just as for a gallery pick.
        shadowOf(profile).receiveResult(request, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        idleUntil()
        assertEquals(Activity.RESULT_OK, answerCrop(profile))
        idleUntil { me.avatar != null }
        assertTrue(server.store.uploads.getValue(me.avatar!!).isNotEmpty())
    }

    @Test
    fun walletShowsBalancePointsAndTheWithdrawableMultipleOf50() {
        signIn()
        me.balance = BigDecimal("175.5")
        me.point = 12
        val wallet = start(WalletActivity::class.java)
        idleUntil { text(wallet, R.id.textPoint) == "12" }
        assertEquals("175.5", text(wallet, R.id.textBalance))
        // 175.5 holds three whole 50s, so 150.0 is shown as withdrawable, while points and balance
        // are shown as stored.
        assertEquals("可提现 150.0 元", value(wallet, R.id.itemAvailableWithdraw))
        click(wallet, R.id.btnWithdraw)
        // The withdrawable amount is passed to the withdrawal screen as a string extra.
        assertEquals("150.0", shadowOf(wallet).nextStartedActivity.getStringExtra("available_amount"))
        click(wallet, R.id.itemBalanceDetail)
        assertEquals(BalanceDetailActivity::class.java.name, shadowOf(wallet).nextStartedActivity.component!!.className)
        click(wallet, R.id.itemWithdrawalHistory)
        assertEquals(WithdrawalHistoryActivity::class.java.name, shadowOf(wallet).nextStartedActivity.component!!.className)
    }

    @Test
    fun withdrawalChecksTheFormThenLowersTheBalanceAndRemembersTheAccount() {
        signIn()
        me.balance = BigDecimal("175")
        // The balance is 175, but the screen is told that only 150 may be taken, so the form
        // checks amounts against the extra.
        val form = start(WithdrawalActivity::class.java, Intent(app, WithdrawalActivity::class.java).putExtra("available_amount", "150"))
        val steps = listOf(R.id.etBank to "工商银行", R.id.etName to "张三", R.id.etAccount to "6222000011112222", R.id.etAmount to "200")
        val tips = listOf(R.string.bank_cannot_be_empty, R.string.name_cannot_be_empty, R.string.account_cannot_be_empty, R.string.amount_cannot_be_empty)
        for ((step, tip) in steps.zip(tips)) {
            click(form, R.id.btnWithdraw)
            assertEquals(app.getString(tip), toast())
            type(form, step.first, step.second)
        }
        click(form, R.id.btnWithdraw)
        // 200 is above the 150 allowed, so it is refused before the multiple check runs.
        assertEquals(app.getString(R.string.amount_cannot_more_than_available), toast())
        // "." is not a number and 120 is not a multiple of 50; both get the same multiple tip.
        for (amount in listOf(".", "120")) {
            type(form, R.id.etAmount, amount)
            click(form, R.id.btnWithdraw)
            assertEquals(app.getString(R.string.amount_must_be_times_of), toast())
        }
        type(form, R.id.etAmount, "100")
        click(form, R.id.btnWithdraw)
        idleUntil { form.isFinishing }
        // 175 minus 100 leaves 75 on the server, and exactly one withdrawal of 100 is recorded.
        assertEquals(BigDecimal("75"), me.balance)
        assertEquals(BigDecimal("100"), server.store.withdrawals.single().money)

        val next = start(WithdrawalActivity::class.java, Intent(app, WithdrawalActivity::class.java).putExtra("available_amount", "50"))
        // A new form is prefilled with the bank and account of the last withdrawal.
        assertEquals("6222000011112222", text(next, R.id.etAccount))
        assertEquals("工商银行", text(next, R.id.etBank))
    }

    @Test
    fun historyAndBalanceDetailListTheRecordsNewestFirstPageByPage() {
        signIn()
        me.balance = BigDecimal("5000")
        // Adds 25 withdrawals, each a day after the one before. n % 3 cycles the status through 1,
        // 2 and 3, and the account a$n marks each row's order.
        repeat(25) { n -> server.store.withdrawals += backend.Withdrawal(server.store.nextId(), me.id, java.time.LocalDateTime.of(2026, 1, 1, 8, 0).plusDays(n.toLong()), 2, null, "张三", "a$n", BigDecimal(50), status = 1 + n % 3) }
        val history = start(WithdrawalHistoryActivity::class.java)
        val list = history.findViewById<com.melvonex.runworker.ui.widget.XRecyclerView>(R.id.recyclerView)!!
        // The first page holds 20 rows, so the five oldest wait for the next page.
        idleUntil { list.adapter!!.itemCount == 20 }
        // Newest first: the last one added (n = 24) is row 0. Since 24 % 3 = 0, it has status 1,
        // the same as n = 0 at row 24 below.
        assertEquals(listOf("支付宝 a24", "审核中"), row(list, 0))
        list.onScrolled(0, 10) // the end of the list shows: the next page loads
        idleUntil { list.adapter!!.itemCount == 25 }
        assertEquals(listOf("支付宝 a0", "审核中"), row(list, 24))

        server.store.balanceDetails += backend.BalanceDetail(server.store.nextId(), me.id, java.time.LocalDateTime.now(), 3, BigDecimal(20), BigDecimal(5020), "订单收入")
        server.store.balanceDetails += backend.BalanceDetail(server.store.nextId(), me.id, java.time.LocalDateTime.now(), 4, BigDecimal(-50), BigDecimal(4970), "提现申请")
        val details = start(BalanceDetailActivity::class.java)
        val rows = details.findViewById<com.melvonex.runworker.ui.widget.XRecyclerView>(R.id.recyclerView)!!
        idleUntil { rows.adapter!!.itemCount == 2 }
        // The detail added last is listed first, and each row pairs a title with the note stored
        // on the record.
        assertEquals(listOf("提现", "提现申请"), row(rows, 0))
        assertEquals(listOf("收入", "订单收入"), row(rows, 1))
    }

    /** The title and status of a laid-out list row. */
    private fun row(list: androidx.recyclerview.widget.RecyclerView, position: Int): List<String> {
        // Holders exist only for laid-out rows, so the list is measured and laid out tall enough
        // for every row before the lookup. The cast fails if the adapter uses another holder type.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 100000)
        val holder = list.findViewHolderForAdapterPosition(position) as app.adapters.RecordHolder
        return listOf(holder.title.text.toString(), holder.status.text.toString())
    }
}
