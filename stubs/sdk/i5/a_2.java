/*
 * Stand-in for the QQ share SDK (Tencent open SDK), which is not served by the package registry; the app calls it
 * under the SDK's own shrunk names, kept here. i5.a_2 is the SDK's log: each call writes
 * one line to android.util.Log (b debug, c error, d error with a throwable, f info, g verbose,
 * h warning).
 */
package i5;

import android.util.Log;

public class a_2 {
    public static void b(String tag, String message) {
        Log.d(tag, message);
    }

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }

    public static void d(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void f(String tag, String message) {
        Log.i(tag, message);
    }

    public static void g(String tag, String message) {
        Log.v(tag, message);
    }

    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
