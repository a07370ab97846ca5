/*
 * Stand-in for JPush's command result, cn.jpush.android.api.CmdMessage; JPush is not served by the
 * package registry. It reports the outcome of one JPush command (code 0 = success) to the app's
 * receiver, which only logs it.
 */
package cn.jpush.android.api;

public class CmdMessage {
    private final int cmd;
    private final int errorCode;
    private final String msg;

    public CmdMessage(int cmd, int errorCode, String msg) {
        this.cmd = cmd;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
