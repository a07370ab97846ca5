/*
 * Stand-in for JPush's cn.jpush.android.service.JPushMessageService; JPush is not served by the
 * package registry. The service form of JPushMessageReceiver: each start intent carries one JPush
 * intent (same actions and extras as JPushMessageReceiver) and is turned into the callback the
 * app's PushMessageService overrides.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;

public abstract class JPushMessageService extends Service {
    private final JPushMessageReceiver relay = new JPushMessageReceiver() {
        @Override
        public void onRegister(Context context, String registrationId) {
            JPushMessageService.this.onRegister(context, registrationId);
        }

        @Override
        public void onMessage(Context context, CustomMessage customMessage) {
            JPushMessageService.this.onMessage(context, customMessage);
        }

        @Override
        public void onCommandResult(Context context, CmdMessage cmdMessage) {
            JPushMessageService.this.onCommandResult(context, cmdMessage);
        }
    };

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) relay.onReceive(this, intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
