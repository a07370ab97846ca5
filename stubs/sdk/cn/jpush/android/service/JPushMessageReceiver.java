/*
 * Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver; JPush is not served by the
 * package registry. A BroadcastReceiver that turns JPush intents (sent by JCommonService, or by a
 * run standing in for the push server) into the callbacks the app's PushReceiver overrides:
 *   ACTION_REGISTRATION    (EXTRA_REGISTRATION_ID)                  -> onRegister
 *   ACTION_MESSAGE         (EXTRA_TITLE, EXTRA_MESSAGE)              -> onMessage
 *   ACTION_COMMAND_RESULT  (EXTRA_CMD, EXTRA_ERROR_CODE, EXTRA_MSG)  -> onCommandResult
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    static final String ACTION_MESSAGE = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    static final String ACTION_COMMAND_RESULT = "cn.jpush.android.intent.COMMAND_RESULT";
    static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    static final String EXTRA_CMD = "cn.jpush.android.CMD";
    static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    static final String EXTRA_MSG = "cn.jpush.android.MSG";

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REGISTRATION.equals(action)) {
            String id = intent.getStringExtra(EXTRA_REGISTRATION_ID);
            if (id != null) onRegister(context, id);
        } else if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, new CustomMessage(
                    intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_MESSAGE)));
        } else if (ACTION_COMMAND_RESULT.equals(action)) {
            onCommandResult(context, new CmdMessage(intent.getIntExtra(EXTRA_CMD, 0),
                    intent.getIntExtra(EXTRA_ERROR_CODE, 0), intent.getStringExtra(EXTRA_MSG)));
        }
    }
}
