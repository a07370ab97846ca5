/*
 * Runs in the select-city screen's coroutine. It asks the server for the cities; on status 0 it
 * refills the screen's three lists and calls refreshCityList. Otherwise it toasts the server's
 * message or a network error. Either way it then hides the loading dialog.
 */
package callbacks

import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.SelectCityActivity
import kotlinx.coroutines.CancellationException

/**
 * Loads the cities: all of them under a title, and above them, under their own title, the city of
 * the worker's region.
 */
suspend fun SelectCityActivity.LoadCitiesTask() {
    runCatching { ApiClient.instance.apiService.getCities() }.onSuccess {
        if (it.status == 0) {
            val cities = it.data.orEmpty()
            sourceCities.clear()
            sourceCities.addAll(cities)
            topCities.clear()
            // Two title strings come before all the cities, so 3 cities give 5 entries; a worker
            // with no saved region, or no saved worker at all, matches no city.
            topCities.addAll(listOf(getString(R.string.nearby_cities), getString(R.string.all_cities)))
            topCities.addAll(cities)
            nearbyCities.clear()
            nearbyCities.addAll(cities.filter { city -> city.name == App.prefs.worker?.region })
            refreshCityList()
        } else {
            Toast.makeText(App.instance.applicationContext, it.msg ?: getString(R.string.server_unknown_error), Toast.LENGTH_LONG).show()
        }
    }.onFailure {
        // Cancellation is rethrown so the job ends without a toast, which also skips hideLoading.
        if (it is CancellationException) throw it
        Log.e("SelectCityActivity", "load cities request failed", it)
        Toast.makeText(App.instance.applicationContext, R.string.network_request_failed, Toast.LENGTH_LONG).show()
    }
    hideLoading()
}
