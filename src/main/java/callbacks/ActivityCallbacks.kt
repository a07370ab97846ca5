package callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.City
import com.melvonex.runworker.ui.activity.CameraActivity
import com.melvonex.runworker.ui.activity.SelectCityActivity
import listeners.OnItemClickListener

/**
 * Callbacks of several screens; [kind] picks the screen. Kind 0: a tapped city in SelectCityActivity
 * is returned to the caller. Kind 21: the camera permission answer; granted starts the camera,
 * refused closes the screen.
 */
class ActivityCallbacks(private val kind: Int, private val activity: Any) : OnItemClickListener, ActivityResultCallback<Boolean> {
    override fun onItemClick(view: View, position: Int) {
        if (kind == 0) {
            val selectCity = activity as SelectCityActivity
            val city = selectCity.displayedCities[position] as City
            selectCity.setResult(Activity.RESULT_OK, Intent().putExtra("city", city.name))
            selectCity.finish()
        }
    }

    override fun onActivityResult(granted: Boolean) {
        val camera = activity as CameraActivity
        if (granted) camera.startCamera()
        else {
            Toast.makeText(camera, R.string.camera_permission_message, Toast.LENGTH_LONG).show()
            camera.finish()
        }
    }
}
