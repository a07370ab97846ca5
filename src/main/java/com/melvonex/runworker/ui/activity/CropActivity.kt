package com.melvonex.runworker.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.databinding.ActivityContainerBinding
import base.BaseActivity
import com.yalantis.ucrop.UCrop

/**
 * The crop screen the UCrop intents are retargeted to (ActivityCallbacks, ProfileActivity,
 * VerificationActivity). It keeps the intent's UCrop extras.
 */
class CropActivity : BaseActivity() {
    lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.getBooleanExtra("crop_light_status_bar", false))
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        val cropped = output != null && runCatching { crop(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)!!, output) }.isSuccess
        if (cropped) setResult(Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        else setResult(RESULT_ERROR)
        finish()
    }

    /** Copies the input picture into the output, scaled down to the options' maximum size. */
    private fun crop(input: Uri, output: Uri) {
        val source = contentResolver.openInputStream(input)!!.use { BitmapFactory.decodeStream(it) }!!
        val maxWidth = intent.getIntExtra("ucrop.max_width", source.width)
        val maxHeight = intent.getIntExtra("ucrop.max_height", source.height)
        val scale = minOf(1f, maxWidth.toFloat() / source.width, maxHeight.toFloat() / source.height)
        val bitmap = Bitmap.createScaledBitmap(source, maxOf(1, (source.width * scale).toInt()), maxOf(1, (source.height * scale).toInt()), true)
        val format = Bitmap.CompressFormat.valueOf(intent.getStringExtra("ucrop.compression_format") ?: "JPEG")
        contentResolver.openOutputStream(output)!!.use { bitmap.compress(format, intent.getIntExtra("ucrop.compression_quality", 90), it) }
    }

    companion object {
        /** UCrop.RESULT_ERROR. */
        const val RESULT_ERROR = 96
    }
}
