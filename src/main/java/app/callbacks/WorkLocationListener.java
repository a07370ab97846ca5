/*
 * Handles location fixes for the work service. A successful fix starts an upload of its longitude
 * and latitude in a coroutine tied to the service. A failed fix is logged and sent to analytics
 * along with device details. The service's uploadingLocation flag guards the upload, so fixes that
 * arrive while it is set are dropped rather than queued.
 */
package app.callbacks;

import async.CoroutineLauncher;

import android.os.Build;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.microsoft.appcenter.analytics.Analytics;
import com.melvonex.runworker.service.WorkService;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WorkLocationListener implements AMapLocationListener {
    public final WorkService service;

    public WorkLocationListener(WorkService service) {
        this.service = service;
    }

    @Override
    public final void onLocationChanged(AMapLocation location) {
        // Error code 0 marks a usable fix; any other code counts as a failure.
        if (location.getErrorCode() == 0) {
            // Success message; not logged
            String message = new StringBuilder("got location: ")
                    .append(location.getLongitude())
                    .append(", ")
                    .append(location.getLatitude())
                    .toString();

            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            if (!service.uploadingLocation) {
                // The flag is set before the launch, so fixes handled after this point skip the
                // upload until something clears it.
                service.uploadingLocation = true;
                CoroutineLauncher.launch(service, (scope, continuation) -> new LocationUploadTask(service, longitude, latitude).invoke(continuation));
            }
        } else {
            String message = new StringBuilder("location failed ")
                    .append(location.getErrorCode())
                    .append(": ")
                    .append(location.getErrorInfo())
                    .toString();
            Log.e("WorkService", message);

            // The event name carries the code, e.g. code 12 gives locationFailCode12, so each
            // failure code is counted as a separate event.
            String event = "locationFailCode" + location.getErrorCode();
            Map<String, String> properties = new LinkedHashMap<>();
            properties.put("manufacturer", Build.MANUFACTURER);
            properties.put("model", Build.MODEL);
            // Device maker, model and SDK level go with each failure event so failures can be
            // grouped by device.
            properties.put("android", String.valueOf(Build.VERSION.SDK_INT));
            Analytics.trackEvent(event, properties);
        }
    }
}
