package callbacks

import android.Manifest
import com.melvonex.runworker.ui.activity.CameraActivity

/** The camera permission dialog's buttons: 0 asks for the permission, 1 gives up and closes. */
class PermissionDialogAction(private val activity: CameraActivity, private val which: Int) : () -> Unit {
    override fun invoke() {
        if (which == 0) activity.permissionLauncher.launch(Manifest.permission.CAMERA) else activity.finish()
    }
}
