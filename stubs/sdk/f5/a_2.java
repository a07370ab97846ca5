/*
 * Stand-in for the QQ share SDK (Tencent open SDK), which is not served by the package registry; the app calls it
 * under the SDK's own shrunk names, kept here. f5.a_2 is the dialog shown when no QQ app can
 * take a share (TDialog): it shows the address of the page that offers QQ for download. The
 * listener (null from the app) hears a cancel as an error; the token names the app.
 */
package f5;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import k5.IUiListener;
import k5.b_2;

public class a_2 extends Dialog {
    public a_2(Activity activity, String action, String url, IUiListener listener, b_2.Token token) {
        super(activity);
        setTitle("QQ");
        TextView page = new TextView(activity);
        page.setText(url);
        page.setTextIsSelectable(true);
        setContentView(page);
        if (listener != null) {
            setOnCancelListener(dialog -> listener.a(new k5.c_2(-6, "share cancelled",
                    "appid " + token.a + ", action '" + action + "'")));
        }
    }
}
