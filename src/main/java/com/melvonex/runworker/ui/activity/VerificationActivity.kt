package com.melvonex.runworker.ui.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.coroutines.MixedCallbackListener
import app.coroutines.VerificationClickListener
import app.coroutines.VerificationClickListener2
import app.coroutines.VerificationResultCallback
import app.coroutines.loadVerificationInfoCoroutine
import base.BaseActivity
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Worker
import com.melvonex.runworker.entity.run.WorkerCertification
import com.yalantis.ucrop.UCrop
import databinding.ActivityVerificationBinding
import java.io.File
import kotlinx.coroutines.launch

/**
 * Real-name verification: name, ID number, post, emergency contact and the ID card, hand-held and
 * health certificate photos. Each photo is taken or picked, cropped, then stored by captureStep.
 */
class VerificationActivity : BaseActivity() {
    lateinit var binding: ActivityVerificationBinding
    /** The record on the server, when there is one. */
    @JvmField
    var certification: WorkerCertification? = null
    /**
     * Which photo the next crop is for: 0 front, 1 back, 2 hand-held, 3 health certificate, 10 health
     * certificate sent at once.
     */
    @JvmField
    var captureStep = 0
    /** Where the camera writes the photo. */
    @JvmField
    var imageUri: Uri? = null
    @JvmField
    var frontUri: Uri? = null
    @JvmField
    var backUri: Uri? = null
    @JvmField
    var handUri: Uri? = null
    @JvmField
    var healthCertUri: Uri? = null

    private val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(), MixedCallbackListener(this, 2)::onActivityResult
    )
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(), VerificationResultCallback(this, 0)::onActivityResult
    )
    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), VerificationResultCallback(this, 1)::onActivityResult
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.frontImage.setOnClickListener(VerificationClickListener2(this, 0))
        binding.handImage.setOnClickListener(VerificationClickListener2(this, 1))
        binding.btnSubmit.setOnClickListener(VerificationClickListener2(this, 2))
        binding.backImage.setOnClickListener(VerificationClickListener(this, 0))
        binding.healthCertImage.setOnClickListener(VerificationClickListener(this, 1))
        binding.btnUpdateHealthCert.setOnClickListener(VerificationClickListener(this, 2))
        showHealthCert(null)

        showLoading()
        launch { loadVerificationInfoCoroutine(this@VerificationActivity) }
    }

    /** Shows the health certificate part when there is one or the worker still has to upload it. */
    fun showHealthCert(healthCert: String?) {
        val show = healthCert != null || App.prefs.worker?.status == Worker.PENDING_UPLOAD_HEALTH_CERT
        binding.layoutHealthCert.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun choosePhoto(title: String) {
        pickImage(title)
    }

    /** Lets the user take the photo or pick it from the gallery. */
    fun pickImage(title: String) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setItems(resources.getStringArray(R.array.choose_image_options)) { _, which ->
                if (which == 1) pickImageLauncher.launch("image/*") else takePhoto()
            }
            .show()
    }

    fun takePhoto() {
        imageUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(cacheDir, "verification.jpg"))
        takePhotoLauncher.launch(imageUri)
    }

    /** Takes the photo the camera wrote on to cropping. */
    fun upload(uri: Uri) {
        startCrop(uri)
    }

    fun startCrop(uri: Uri) {
        val intent = UCrop.of(uri, Uri.fromFile(File(cacheDir, "verification_crop_$captureStep.jpg")))
            .withOptions(UCrop.Options())
            .getIntent(this)
        intent.setClass(this, CropActivity::class.java)
        cropLauncher.launch(intent)
    }

    /** Called just before the form or the health certificate is sent. */
    fun prepareUpload() {
        showLoading()
    }

    companion object {
        const val REQUEST_CODE = 0
        const val requestCode = 0
        const val clinitTrigger = 0
    }
}
