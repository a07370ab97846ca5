package util

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption

/**
 * The app's location helper (App.locationService): one AMapLocationClient that the screens and
 * WorkService share.
 */
class LocationHelper(context: Context) {
    val client = AMapLocationClient(context)

    /** The last fix the client has, or null before the first one. */
    fun getLastLocation(): AMapLocation? = client.lastKnownLocation

    /** Stops the client and sets it up for a single fix with its address, for a one-shot reading. */
    fun setUpSingleFix() {
        client.stopLocation()
        client.setLocationOption(AMapLocationClientOption().apply {
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            setNeedAddress(true)
            setOnceLocation(true)
        })
    }
}
