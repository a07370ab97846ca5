/*
 * Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushClient, which is not served by the package
 * registry. The app only names it: MiPushClientHook targets its checkPermission(Context), so that
 * method is here and does its check for real: whether the context holds READ_PHONE_STATE.
 */
package com.xiaomi.mipush.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class MiPushClient {
    public static boolean checkPermission(Context context) {
        return context.checkPermission(Manifest.permission.READ_PHONE_STATE,
                android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
