/*
 * Stand-in for JPush's cn.jpush.android.service.JCommonService; JPush is not served by the package
 * registry. The app's PushService subclasses it unchanged. Here it is the push connection: when
 * started it gives this installation a registration id (made once per process and kept in memory)
 * and hands it to the app's JPush receivers and message services (ACTION_REGISTRATION) on every start.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.UUID;

public class JCommonService extends Service {
    private static String registrationId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        }
        // Every (re)connection confirms the id to the app, as a fresh registration would.
        Intent registration = new Intent(JPushMessageReceiver.ACTION_REGISTRATION)
                .setPackage(getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, registrationId);
        sendBroadcast(registration);
        for (ResolveInfo info : getPackageManager().queryIntentServices(registration, 0)) {
            startService(new Intent(registration).setComponent(
                    new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name)));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
