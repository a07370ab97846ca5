/*
 * Stand-in for the QQ share SDK (Tencent open SDK), which is not served by the package registry; the app calls it
 * under the SDK's own shrunk names, kept here. e5.d_2 is the Handler that brings the result
 * of the image compression (what = code, obj = path) back to its e5.b_2 on the given looper.
 */
package e5;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class d_2 extends Handler {
    private final b_2 callback;

    public d_2(Looper looper, b_2 callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message message) {
        callback.b(message.what, (String) message.obj);
    }
}
