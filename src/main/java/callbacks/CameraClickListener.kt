/*
 * Handles the camera screen's buttons by the which value given at construction, reading the
 * activity's binding and camera controller on every tap. Capture writes the picture to an output
 * uri; once takePicture calls back, it shows the picture and keeps the uri in the image view's
 * tag, which the use-photo button later returns to the caller.
 */
package callbacks

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaActionSound
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.camera.core.CameraSelector
import com.melvonex.runworker.ui.activity.CameraActivity
import com.melvonex.runworker.ui.activity.openUriInput
import com.melvonex.runworker.ui.activity.openUriOutput
import java.io.File

/** The camera screen's buttons: 0 capture, 1 cancel, 2 use the photo, 3 flash, 4 switch lens. */
class CameraClickListener(private val activity: CameraActivity, private val which: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = activity.binding
        when (which) {
            0 -> {
                // Ignores taps while a capture is under way; the flag clears only in the
                // takePicture callback.
                if (activity.capturing) return
                activity.capturing = true
                binding.progressBar.visibility = View.VISIBLE
                activity.shutterSound.play(MediaActionSound.SHUTTER_CLICK)
                // Read on each tap: the intent's MediaStore.EXTRA_OUTPUT, else cache/camera.jpg,
                // which every such capture overwrites.
                val uri = outputUri()
                activity.cameraController.takePicture(activity.openUriOutput(uri)) {
                    activity.capturing = false
                    binding.progressBar.visibility = View.GONE
                    activity.openUriInput(uri).use { binding.imageView.setImageBitmap(BitmapFactory.decodeStream(it)) }
                    binding.imageView.visibility = View.VISIBLE
                    binding.imageView.tag = uri
                }
            }
            1 -> activity.finish()
            // Before any photo is taken the tag is null, so the tap does nothing.
            2 -> (binding.imageView.tag as Uri?)?.let {
                activity.setResult(Activity.RESULT_OK, Intent().setData(it))
                activity.finish()
            }
            3 -> {
                val controller = activity.cameraController
                // Flips 1 to 2 and 2 to 1; any other mode, such as 0, becomes 1, and the button
                // shows as selected while the mode is 1.
                controller.imageCaptureFlashMode = if (controller.imageCaptureFlashMode == 1) 2 else 1
                view.isSelected = controller.imageCaptureFlashMode == 1
            }
            else -> {
                // Reached for 4 and for any other value: the default selector switches to the
                // front one, and anything else switches back to the default.
                val controller = activity.cameraController
                controller.setLensSelector(
                    if (controller.lensSelector == CameraSelector.defaultSelector) CameraSelector.frontSelector
                    else CameraSelector.defaultSelector
                )
            }
        }
    }

    /** Where the caller asked the photo to go (MediaStore.EXTRA_OUTPUT), else a cache file. */
    private fun outputUri(): Uri = activity.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
        ?: Uri.fromFile(File(activity.cacheDir, "camera.jpg"))
}
