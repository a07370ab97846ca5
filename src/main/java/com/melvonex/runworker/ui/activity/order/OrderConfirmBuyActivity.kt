/*
 * Lets the user attach one product photo, taken with the camera or picked from the gallery, and
 * only then shows the next-step button. onCreate inflates the layout, looks up each required child
 * and wraps them in a StepBinding. The add-photo view opens a chooser dialog, and each of its two
 * entries starts one of the two result launchers. Both launcher callbacks write photoUri, show the
 * image, reveal the action button and hide the add-photo view.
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

import androidx.core.view.isVisible

import base.BaseActivity

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.melvonex.runworker.R

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import androidx.viewbinding.ViewBindings

import widgets.StepBinding

class OrderConfirmBuyActivity : BaseActivity() {
    private lateinit var binding: StepBinding
    private var photoUri: Uri? = null
    /** Where the camera was asked to write its photo; a camera app answers without a uri. */
    private var cameraUri: Uri? = null

    /**
     * Read from the "order_id" extra in onCreate; it stays 0 when the extra is absent.
     */
    private var orderId = 0L

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed and before it is started, as the Activity Result API requires.
     */
    private val cameraLauncher =
        registerForActivityResult(StartActivityForResult()) { // 照片拍摄成功回调
                result ->
            if (result.resultCode == RESULT_OK) {
                photoUri = result.data?.data ?: cameraUri
                (binding.actionButton as MaterialButton).isVisible = true
                (binding.secondChild as ImageView).setImageURI(photoUri)
                (binding.extra as View).isVisible = false
            }
        }

    private val galleryLauncher = registerForActivityResult( // 相册选图
        StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Unlike the camera path there is no fallback here: a result without a uri sets
            // photoUri to null and the image view is cleared.
            photoUri = result.data?.data
            (binding.secondChild as ImageView).setImageURI(photoUri)
            (binding.actionButton as MaterialButton).isVisible = true
            (binding.extra as View).isVisible = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(2131886259)
        enableBackNavigation()
        val view = layoutInflater.inflate(2131492908, null, false)
        // Returns Nothing, so it can sit on the right of the elvis operators below; the exception
        // message carries the resource name of the missing ID.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val button = ViewBindings.findChildViewById(view, R.id.btnNextStep) as MaterialButton? ?: missingView(R.id.btnNextStep)
        val card = ViewBindings.findChildViewById(view, R.id.cardStepBar1) as MaterialCardView? ?: missingView(R.id.cardStepBar1)
        val image = ViewBindings.findChildViewById(view, R.id.imagePhoto) as ImageView? ?: missingView(R.id.imagePhoto)
        val layout = ViewBindings.findChildViewById(view, R.id.layoutPhoto) as RelativeLayout? ?: missingView(R.id.layoutPhoto)
        val plus = ViewBindings.findChildViewById(view, R.id.viewAddPhoto) as View? ?: missingView(R.id.viewAddPhoto)
        binding = StepBinding(view as ScrollView, button, card, image, layout, plus, 8)
        setContentView(view)

        orderId = intent.getLongExtra("order_id", 0L)

        (binding.content as RelativeLayout).clipToOutline = true

        (binding.extra as View).setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("上传商品图片")
                .setItems(
                    arrayOf("拍照", "从相册选择")
                ) { _, which ->
                    when (which) {
                        // The target uri is saved in cameraUri before the launch, because the
                        // camera callback falls back to it.
                        0 -> cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, newPhotoUri().also { cameraUri = it }))
                        // The gallery picker on this screen only offers JPEG files, while the
                        // other photo screens accept any image type.
                        1 -> galleryLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/jpeg"))
                    }
                }
                .show()
        }

        (binding.actionButton as MaterialButton).setOnClickListener {
        }
    }
}
