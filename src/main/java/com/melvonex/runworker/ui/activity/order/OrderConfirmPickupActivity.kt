/*
 * Drives the pickup step: either a pickup code is shown and entered, or, when the caller says none
 * is needed, the screen switches to a photo-and-confirm layout. onCreate reads the "order_id" and
 * "need_pickup_code" extras, binds the views and wires each button. The photo launchers store
 * photoUri, which uploadImage later copies into a multipart part. With a code required, observing
 * pickupCode fills in the code text, and typing the matching code into the code view closes the
 * screen.
 */
package com.melvonex.runworker.ui.activity.order

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import base.BaseActivity

import com.melvonex.runworker.ui.activity.openUriInput

import com.fraggjkee.smsconfirmationview.SmsConfirmationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.melvonex.runworker.R

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import java.io.File

import kotlinx.coroutines.launch

import androidx.viewbinding.ViewBindings

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import pickup.PickupBinding

import util.ViewUtils

import viewmodels.PickupViewModel

/**
 * 取货 - 验证码 & 拍摄照片
 */
class OrderConfirmPickupActivity : BaseActivity() {
    private lateinit var binding: PickupBinding

    private var photoUri: Uri? = null
    /** Where the camera was asked to write its photo; a camera app answers without a uri. */
    private var cameraUri: Uri? = null

    private var orderId = 0L

    /**
     * Defaults to true, so a caller that omits the extra gets the code flow.
     */
    private var needPickupCode = true

    /**
     * Lazy, so the view model is only created when the code flow observes it; ViewModelProvider
     * scopes it to this activity and keeps it across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[PickupViewModel::class.java] }

    private val cameraLauncher =
        registerForActivityResult(StartActivityForResult()) { // 照片拍摄成功回调
                result ->
            if (result.resultCode == RESULT_OK) {
                // Prefers a uri returned by the camera and otherwise uses the output uri stored
                // when the capture was launched.
                photoUri = result.data?.data ?: cameraUri
                (binding.imagePhoto as ImageView).setImageURI(photoUri)
                binding.viewAddPhoto.isVisible = false
            }
        }

    private val galleryLauncher = registerForActivityResult( // 相册选图
        StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // There is no fallback here: a result without a uri leaves photoUri null and clears
            // the image.
            photoUri = result.data?.data
            (binding.imagePhoto as ImageView).setImageURI(photoUri)
            binding.viewAddPhoto.isVisible = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(2131886273)
        enableBackNavigation()
        val view = layoutInflater.inflate(2131492912, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val button1 = ViewBindings.findChildViewById(view, R.id.btnConfirm) as MaterialButton? ?: missingView(R.id.btnConfirm)
        val button2 = ViewBindings.findChildViewById(view, R.id.btnNextStep) as MaterialButton? ?: missingView(R.id.btnNextStep)
        val button3 = ViewBindings.findChildViewById(view, R.id.btnSecondary) as MaterialButton? ?: missingView(R.id.btnSecondary)
        val card1 = ViewBindings.findChildViewById(view, R.id.cardStepBar1) as MaterialCardView? ?: missingView(R.id.cardStepBar1)
        val card2 = ViewBindings.findChildViewById(view, R.id.cardStepBar2) as MaterialCardView? ?: missingView(R.id.cardStepBar2)
        val card3 = ViewBindings.findChildViewById(view, R.id.cardStepBar3) as MaterialCardView? ?: missingView(R.id.cardStepBar3)
        val card4 = ViewBindings.findChildViewById(view, R.id.cardStepBar4) as MaterialCardView? ?: missingView(R.id.cardStepBar4)
        val image = ViewBindings.findChildViewById(view, R.id.imagePhoto) as ImageView? ?: missingView(R.id.imagePhoto)
        val layout = ViewBindings.findChildViewById(view, R.id.layoutPhoto) as RelativeLayout? ?: missingView(R.id.layoutPhoto)
        val codeView = ViewBindings.findChildViewById(view, R.id.smsCodeView) as SmsConfirmationView? ?: missingView(R.id.smsCodeView)
        val text1 = ViewBindings.findChildViewById(view, R.id.textDesc) as TextView? ?: missingView(R.id.textDesc)
        val text2 = ViewBindings.findChildViewById(view, R.id.textDescNoPickupCode) as TextView? ?: missingView(R.id.textDescNoPickupCode)
        val plus = ViewBindings.findChildViewById(view, R.id.viewAddPhoto) as View? ?: missingView(R.id.viewAddPhoto)
        binding = PickupBinding(
            view as ScrollView, button1, button2, button3, card1,
            card2, card3, card4, image, layout, codeView, text1,
            text2, plus, 1
        )
        setContentView(view)

        orderId = intent.getLongExtra("order_id", 0L)
        needPickupCode = intent.getBooleanExtra("need_pickup_code", true)

        (binding.layoutPhoto as RelativeLayout).clipToOutline = true

        (binding.btnNextStep as MaterialButton).setOnClickListener {
            // Shows the code text and turns the next-step button into a disabled label so it
            // cannot be pressed again; the observer below makes the same change with the code from
            // the view model.
            binding.textDesc.also {
                it.text = "提货码：E-214RHE6IJ"
                it.isVisible = true
            }
            (binding.btnNextStep as MaterialButton).apply {
                text = "9:00"
                isEnabled = false
            }
        }

        (binding.btnSecondary as MaterialButton).setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("重新联系")
                .setMessage("取货码有变更或过期时，您可以联系发单用户该取货码。点击确定，则会将用户来电重新转发到您的手机上。")
                .setPositiveButton("确定") { _, _ ->

                }
                .setNegativeButton("取消", null)
                .show()
        }

        binding.btnConfirmPickup.setOnClickListener { // 提交

        }


        (binding.codeView as SmsConfirmationView).onChangeListener =
            SmsConfirmationView.OnChangeListener { newCode, _ ->
                if (newCode == "111111") {
                    // The screen closes as soon as the entered code equals the string compared
                    // above.
                    finish()
                }
            }

        binding.viewAddPhoto.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("图片来源")
                .setItems(arrayOf("拍照", "从相册选取")) { _, which ->
                    when (which) {
                        // The output uri is saved in cameraUri before the camera starts, since the
                        // callback may need it.
                        0 -> cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, newPhotoUri().also { cameraUri = it }))
                        1 -> galleryLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
                    }
                }
                .show()
        }

        // Without a code, ViewUtils hides the pickup-code text, the next-step button and the first
        // step bar, and shows the no-code text and the confirm-pickup button.
        if (!needPickupCode) {
            // 无需取货码：隐藏取货码相关内容，直接确认取货
            ViewUtils.hide(binding.textDesc)
            ViewUtils.hide(binding.btnNextStep as MaterialButton)
            ViewUtils.show(binding.textDescNoPickupCode)
            ViewUtils.show(binding.btnConfirmPickup)
            ViewUtils.hide(binding.cardStepBar1 as MaterialCardView)
        } else {
            // Observed with this activity as the lifecycle owner, so updates arrive only while it
            // is at least started and stop when it is destroyed; each new code rewrites the text
            // and disables the button.
            viewModel.pickupCode.observe(this) { code ->
                binding.textDesc.also {
                    it.text = "提货码：$code"
                    it.isVisible = true
                }
                (binding.btnNextStep as MaterialButton).apply {
                    text = "9:00"
                    isEnabled = false
                }
            }
        }
    }

    /**
     * 上传商品照片
     */
    fun uploadImage(code: String) {
        // Without a photo the method returns before it shows the loading state.
        val uri = photoUri ?: return
        showLoading()
        // The photo is a content uri (camera or gallery): its bytes are copied into a file to send.
        val file = File(cacheDir, "pickup_photo.jpg").apply { openUriInput(uri).use { input -> outputStream().use { input.copyTo(it) } } }

        // The cache file has one fixed name, so each call overwrites the previous photo.
        // asRequestBody is called without a media type, so the part carries no Content-Type of its
        // own.
        val requestFile = file.asRequestBody()
        // The part is named "orderImage" and carries the cache file's name as its filename.
        val imagePart = MultipartBody.Part.createFormData(
            name = "orderImage",
            filename = file.name,
            body = requestFile
        )
        launch {
        }
    }
}
