/*
 * Stand-in for the QQ share SDK (Tencent open SDK), which is not served by the package registry; the app calls it
 * under the SDK's own shrunk names, kept here. g5.d_2 is the SDK's report channel: j() is
 * the single reporter, k(...) reports one failed share check. With no Tencent server here, each
 * report is written to the log.
 */
package g5;

import android.util.Log;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 j() {
        return INSTANCE;
    }

    public void k(int type, String event, String code, String appId, String retCode, long time,
                  int count, int rate, String message) {
        Log.i("openSDK_LOG.Report", event + " type=" + type + " code=" + code + " appid=" + appId
                + " ret=" + retCode + " time=" + time + " count=" + count + " rate=" + rate + " " + message);
    }
}
