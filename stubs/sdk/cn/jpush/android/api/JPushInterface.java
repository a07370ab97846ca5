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

    /** Starts push: the app's push connection services (JCommonService) register the device. */
    public static void init(Context context) {
        stopped = false;
        forEachPushService(context, name -> context.startService(new Intent().setClassName(context, name)));
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        if (debugMode) Log.d(TAG, "setAlias seq=" + sequence + " alias=" + newAlias);
        alias = newAlias;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        if (debugMode) Log.d(TAG, "setTags seq=" + sequence + " tags=" + newTags);
        tags.clear();
        tags.addAll(newTags);
    }

    /** What the push server knows this device by, for a run or test to read. */
    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }

    public static boolean isPushStopped() {
        return stopped;
    }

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
        forEachPushService(context, name -> context.stopService(new Intent().setClassName(context, name)));
    }

    private static void forEachPushService(Context context, java.util.function.Consumer<String> action) {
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
                if (JCommonService.class.isAssignableFrom(type)) action.accept(service.name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "own package not found", e);
        }
    }
}
