/*
 * Does all its work inside onCreate and finishes at once, without waiting for the user. It decodes
 * the picture at the intent's input uri, scales it down to fit the ucrop.max_width and
 * ucrop.max_height extras, and writes it to the output uri in the requested format and quality.
 * The result is RESULT_OK carrying the output uri, or RESULT_ERROR with no data.
 */
package com.melvonex.runworker.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import app.databinding.ActivityContainerBinding
import base.BaseActivity
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.InputStream
import java.io.OutputStream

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
        // False when the output extra is missing or crop throws, for example on a missing input
        // uri, an undecodable picture or an unknown format name; the failure is logged.
        val cropped = output != null && runCatching { crop(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)!!, output) }.onFailure { Log.e("CropActivity", "crop failed", it) }.isSuccess
        if (cropped) setResult(Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        else setResult(RESULT_ERROR)
        finish()
    }

    /** Copies the input picture into the output, scaled down to the options' maximum size. */
    private fun crop(input: Uri, output: Uri) {
        // decodeStream gives null for data it cannot decode, and !! turns that into the exception
        // that onCreate reports as RESULT_ERROR.
        val source = openUriInput(input).use { BitmapFactory.decodeStream(it) }!!
        val maxWidth = intent.getIntExtra("ucrop.max_width", source.width)
        val maxHeight = intent.getIntExtra("ucrop.max_height", source.height)
        // Never enlarges: 4000×3000 with maxima of 1000×1000 gives min(1, 0.25, 0.333) = 0.25, so
        // the result is 1000×750; without the extras the scale is 1.
        val scale = minOf(1f, maxWidth.toFloat() / source.width, maxHeight.toFloat() / source.height)
        // maxOf keeps each side at least 1 pixel, because a tiny scale could round a side to 0.
        val bitmap = Bitmap.createScaledBitmap(source, maxOf(1, (source.width * scale).toInt()), maxOf(1, (source.height * scale).toInt()), true)
        // valueOf needs an exact constant name such as JPEG or PNG; any other name throws.
        val format = Bitmap.CompressFormat.valueOf(intent.getStringExtra("ucrop.compression_format") ?: "JPEG")
        openUriOutput(output).use { bitmap.compress(format, intent.getIntExtra("ucrop.compression_quality", 90), it) }
    }

    companion object {
        /** UCrop.RESULT_ERROR. */
        const val RESULT_ERROR = 96
    }
}

/** A file:// uri is opened as its file, any other through the content resolver. */
fun Context.openUriInput(uri: Uri): InputStream =
    if (uri.scheme == "file") File(uri.path!!).inputStream() else contentResolver.openInputStream(uri)!!

/**
 * The file stream replaces an existing file's content, and !! turns a null from the resolver into
 * an exception.
 */
fun Context.openUriOutput(uri: Uri): OutputStream =
    if (uri.scheme == "file") File(uri.path!!).outputStream() else contentResolver.openOutputStream(uri)!!
