/*
 * Stand-in for JPush (cn.jpush.android.api.JPushInterface), which is not served by the package
 * registry. Here the push "account" lives in memory: the alias and tags the device is known by,
 * whether push is stopped, and the debug flag. Only the calls the app makes are present.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.service.JCommonService;

public class JPushInterface {
    private static final String TAG = "JPush";

    static boolean debugMode;
    static boolean stopped;
    static String alias;
    static final Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Drops the alias this device is known by; sequence only tags the request in the log. */
    public static void deleteAlias(Context context, int sequence) {
        if (debugMode) Log.d(TAG, "deleteAlias seq=" + sequence + " alias=" + alias);
        alias = null;
    }

    public static void cleanTags(Context context, int sequence) {
        if (debugMode) Log.d(TAG, "cleanTags seq=" + sequence + " tags=" + tags);
        tags.clear();
    }

    /** Stops push delivery: marks push stopped and stops the app's push connection services. */
    public static void stopPush(Context context) {
        stopped = true;
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) return;
            for (ServiceInfo service : info.services) {
                Class<?> type;
                try {
                    type = Class.forName(service.name, false, context.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (JCommonService.class.isAssignableFrom(type)) {
                    context.stopService(new Intent().setClassName(context, service.name));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "stopPush: own package not found", e);
        }
    }
}
