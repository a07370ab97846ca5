package callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import com.melvonex.runworker.entity.City
import com.melvonex.runworker.ui.activity.SelectCityActivity
import listeners.OnItemClickListener

/** Callbacks of several screens; kind 0: a tapped city in SelectCityActivity is returned to the caller. */
class ActivityCallbacks(private val kind: Int, private val activity: Any) : OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        if (kind == 0) {
            val selectCity = activity as SelectCityActivity
            val city = selectCity.displayedCities[position] as City
            selectCity.setResult(Activity.RESULT_OK, Intent().putExtra("city", city.name))
            selectCity.finish()
        }
    }
}
