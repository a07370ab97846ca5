/*
 * Stand-in for AMap's com.amap.api.location.AMapLocationClient. AMap location is served, but under
 * Robolectric it asks AMap's servers (unknown hosts here) and never gets a fix. This
 * client reads the device position from Android's LocationManager instead (a run sets it through
 * Robolectric): the newest last-known fix of the GPS, network and passive providers, then, unless
 * the option asks for a single fix, updates from requestLocationUpdates every `interval` ms. The
 * address comes from android.location.Geocoder (one per application, see geocoder()). Listeners
 * get AMapLocation objects on the main thread; with no fix the location carries a non-zero error
 * code.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_FIX = 13;
    private static final int ERROR_MOCK = 15;
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private static Geocoder geocoder;
    private static Context geocoderContext;

    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final LocationListener updates = fix -> deliver(convert(fix));
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Runnable firstFix;
    private boolean updating;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        stopLocation();
        AMapLocation first = currentFix();
        firstFix = () -> {
            firstFix = null;
            deliver(first);
        };
        main.post(firstFix);
        if (option.onceLocation) return;
        boolean requested = false;
        try {
            List<String> available = manager.getAllProviders();
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (available.contains(provider)) {
                    manager.requestLocationUpdates(provider, option.interval, 0f, updates, Looper.getMainLooper());
                    requested = true;
                }
            }
            if (!requested && available.contains(LocationManager.PASSIVE_PROVIDER)) {
                manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, option.interval, 0f, updates,
                        Looper.getMainLooper());
                requested = true;
            }
        } catch (SecurityException e) {
            // Without location permission only the failure above is delivered.
        }
        updating = requested;
    }

    public void stopLocation() {
        if (firstFix != null) main.removeCallbacks(firstFix);
        firstFix = null;
        if (updating) manager.removeUpdates(updates);
        updating = false;
    }

    /** The newest fix the device knows of now, with its address; null when there is none. */
    public AMapLocation getLastKnownLocation() {
        Location fix = newestFix();
        return fix == null ? null : convert(fix);
    }

    private AMapLocation currentFix() {
        try {
            Location fix = newestFix();
            return fix == null ? new AMapLocation(ERROR_NO_FIX, "no location fix from GPS or network") : convert(fix);
        } catch (SecurityException e) {
            return new AMapLocation(ERROR_NO_PERMISSION, "location permission missing");
        }
    }

    private Location newestFix() {
        Location newest = null;
        for (String provider : PROVIDERS) {
            Location fix;
            try {
                fix = manager.getLastKnownLocation(provider);
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) newest = fix;
        }
        return newest;
    }

    private AMapLocation convert(Location fix) {
        boolean mock = Build.VERSION.SDK_INT >= 31 ? fix.isMock() : fix.isFromMockProvider();
        if (mock && !option.mockEnable) return new AMapLocation(ERROR_MOCK, "mock location rejected");
        String city = "", district = "", street = "";
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    city = orEmpty(address.getLocality());
                    district = orEmpty(address.getSubLocality());
                    street = orEmpty(address.getThoroughfare());
                }
            } catch (IOException | IllegalArgumentException e) {
                // No address: the fix is still delivered, with empty address parts.
            }
        }
        return new AMapLocation(fix, city, district, street);
    }

    /**
     * The one Geocoder of this application, shared by every client. Robolectric keeps geocoding
     * results per Geocoder instance, so a run sets addresses on this one (shadowOf(geocoder(app))
     * from a helper in this package).
     */
    static synchronized Geocoder geocoder(Context appContext) {
        if (geocoder == null || geocoderContext != appContext) {
            geocoder = new Geocoder(appContext);
            geocoderContext = appContext;
        }
        return geocoder;
    }

    private void deliver(AMapLocation location) {
        for (AMapLocationListener listener : listeners) listener.onLocationChanged(location);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
