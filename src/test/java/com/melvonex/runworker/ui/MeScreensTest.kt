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
    private val me get() = server.store.workers.values.first()

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idleUntil() }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idleUntil()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
    private fun value(activity: Activity, id: Int) = activity.findViewById<CustomSettingItem>(id)!!.getValue().toString()
    private fun type(activity: Activity, id: Int, value: String) = activity.findViewById<EditText>(id)!!.setText(value)
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Picks entry [which] of the latest list dialog. */
    private fun choose(which: Int) {
        dialog().listView.performItemClick(null, which, which.toLong())
        idleUntil()
    }

    /** A small solid picture, as the device's camera or gallery would hold it. */
    private fun picture(file: File): Uri {
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /** Answers the activity's pending gallery request with a picture. */
    private fun answerPicker(activity: Activity) {
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picture(File(app.cacheDir, "gallery.jpg"))))
        idleUntil()
    }

    /** Runs the crop screen the activity started and hands its answer back. */
    private fun answerCrop(activity: Activity): Int {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropActivity::class.java.name, request.intent.component!!.className)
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
        idleUntil { text(my, R.id.textUsername) == "王师傅" && value(my, R.id.balance) == "88.50 元" }
        assertEquals("王师傅", text(my, R.id.textUsername))
        assertEquals("88.50 元", value(my, R.id.balance))
        click(my, R.id.balance)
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
        App.crashHandled = true
        click(my, R.id.btnLogout)
        assertEquals(app.getString(R.string.please_stop_work_to_logout), toast())
        assertNull(ShadowDialog.getLatestDialog())

        App.crashHandled = false
        click(my, R.id.btnLogout)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { server.store.tokens.isEmpty() && shadowOf(my).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(my).nextStartedActivity.component!!.className)
        assertTrue(server.store.tokens.isEmpty())
        assertNull(App.prefs.token)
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
            idleUntil { App.prefs.worker!!.avatar != before }
            assertNotEquals(before, me.avatar)
            assertTrue(server.store.uploads.getValue(me.avatar!!).isNotEmpty())
            assertEquals(me.avatar, App.prefs.worker!!.avatar)
        }

        click(profile, R.id.itemUsername)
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
        choose(1)
        idleUntil { value(profile, R.id.itemSex) == "女" }
        assertEquals(1, me.sex)

        click(profile, R.id.itemMobile)
        assertEquals(BindPhoneActivity::class.java.name, shadowOf(profile).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun failedCropShowsTheCropError() {
        signIn()
        val profile = start(ProfileActivity::class.java)
        profile.startCrop(Uri.fromFile(File(app.cacheDir, "missing.jpg")))
        assertEquals(CropActivity.RESULT_ERROR, answerCrop(profile))
        assertEquals(app.getString(R.string.image_crop_error), toast())
        assertNull(me.avatar)
    }
}
