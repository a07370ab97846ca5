/*
 * Stand-in for the QQ share SDK (Tencent open SDK), which is not served by the package registry; the app calls it
 * under the SDK's own shrunk names, kept here. e5.a_2 is the callback of the remote-image
 * loader (j5.c_2): b(0, localPath) puts the downloaded image in the share params (imageLocalUrl)
 * and goes on with the share; any other code ends the share with an error to the listener.
 * title and summary are also in the params; they are kept for the log.
 */
package e5;

import android.app.Activity;
import android.os.Bundle;

import k5.IUiListener;

public class a_2 {
    private final c_2 share;
    private final Bundle params;
    private final String title;
    private final String summary;
    private final IUiListener listener;
    private final Activity activity;

    public a_2(c_2 share, Bundle params, String title, String summary, IUiListener listener, Activity activity) {
        this.share = share;
        this.params = params;
        this.title = title;
        this.summary = summary;
        this.listener = listener;
        this.activity = activity;
    }

    public void b(int code, String path) {
        if (code == 0 && path != null) {
            i5.a_2.f("openSDK_LOG.QQShare", "image ready for '" + title + "': " + path);
            params.putString("imageLocalUrl", path);
            share.c(activity, params, listener);
        } else {
            i5.a_2.c("openSDK_LOG.QQShare", "image failed (" + code + ") for '" + title + "' / " + summary);
            if (listener != null) listener.a(new k5.c_2(-6, "image could not be prepared", "code " + code));
        }
    }
}
