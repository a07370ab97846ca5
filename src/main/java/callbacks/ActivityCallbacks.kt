package callbacks

import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.CameraActivity

/** Kind 21: the camera permission answer; granted starts the camera, refused closes the screen. */
class ActivityCallbacks(private val kind: Int, private val activity: CameraActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) activity.startCamera()
        else {
            Toast.makeText(activity, R.string.camera_permission_message, Toast.LENGTH_LONG).show()
            activity.finish()
        }
    }
}
