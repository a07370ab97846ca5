/*
 * Stand-in for the QQ share SDK (Tencent open SDK), which is not served by the package registry; the app calls it
 * under the SDK's own shrunk names, kept here. e5.c_2 is the QQ share (QQShare) for one app
 * token (a; a.a is the app id) and share type (b). c(activity, params, listener) hands the share
 * to the installed QQ app (an ACTION_SEND intent carrying the title, summary, link and all share
 * params); without a QQ app, or when none takes the intent, the listener gets an error.
 * a(action) is the address of the page that offers QQ for download.
 */
package e5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import k5.IUiListener;
import k5.b_2;

public class c_2 {
    private static final String[] QQ_PACKAGES = {
            "com.tencent.mobileqq", "com.tencent.tim", "com.tencent.qqlite", "com.tencent.minihd.qq"};

    public b_2.Token a;
    public String b;

    public c_2(b_2.Token token) {
        this.a = token;
    }

    public String a(String action) {
        return "https://im.qq.com/download/?appid=" + Uri.encode(a.a) + "&action=" + Uri.encode(action);
    }

    public void c(Activity activity, Bundle params, IUiListener listener) {
        String qq = null;
        for (String candidate : QQ_PACKAGES) {
            if (j5.i_2.b(activity, candidate) != null) {
                qq = candidate;
                break;
            }
        }
        if (qq == null) {
            if (listener != null) listener.a(new k5.c_2(-6, "QQ is not installed", "no QQ package"));
            return;
        }
        String text = params.getString("summary", "");
        String link = params.getString("targetUrl");
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(qq)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getString("title"))
                .putExtra(Intent.EXTRA_TEXT, link == null ? text : text + "\n" + link)
                .putExtras(params)
                .putExtra("appid", a.a)
                .putExtra("share_type", b);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.a(new k5.c_2(-6, "QQ cannot share", e.getMessage()));
        }
    }
}
