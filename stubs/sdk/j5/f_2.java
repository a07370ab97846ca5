/*
 * Stand-in for the QQ share SDK (Tencent open SDK), which is not served by the package registry; the app calls it
 * under the SDK's own shrunk names, kept here. j5.f_2.a() is the SDK's application context,
 * set when the app creates its k5.b_2.
 */
package j5;

import android.content.Context;

public class f_2 {
    private static Context context;

    public static Context a() {
        return context;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }
}
