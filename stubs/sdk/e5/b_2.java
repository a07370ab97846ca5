/*
 * Stand-in for the QQ share SDK (Tencent open SDK), which is not served by the package registry; the app calls it
 * under the SDK's own shrunk names, kept here. e5.b_2 is the callback of the local-image
 * compression (e5.e_2 via e5.d_2); it finishes the share the same way as e5.a_2.
 */
package e5;

import android.app.Activity;
import android.os.Bundle;

import k5.IUiListener;

public class b_2 extends a_2 {
    public b_2(c_2 share, Bundle params, String title, String summary, IUiListener listener, Activity activity) {
        super(share, params, title, summary, listener, activity);
    }
}
