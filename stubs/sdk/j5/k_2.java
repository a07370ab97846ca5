/*
 * Stand-in for the QQ share SDK (Tencent open SDK), which is not served by the package registry; the app calls it
 * under the SDK's own shrunk names, kept here. j5.k_2 holds the SDK's device checks:
 * q(context, v) whether the installed QQ is older than v (or missing), h() whether external
 * storage is mounted, o(context) whether the device is a tablet, n() whether the app may write
 * external storage, v(path) whether a path is in the app's own directories, i(from, to) copies a
 * file, b(text, max, charset, suffix) shortens a text to max characters.
 */
package j5;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class k_2 {
    public static boolean q(Context context, String version) {
        return i_2.a(i_2.b(context, "com.tencent.mobileqq"), version) < 0;
    }

    public static boolean h() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean o(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600
                || (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean n() {
        Context context = f_2.a();
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean v(String path) {
        Context context = f_2.a();
        if (context == null || path == null) return false;
        String target = new File(path).getAbsolutePath();
        File[] own = {context.getFilesDir(), context.getCacheDir(), context.getExternalFilesDir(null),
                context.getExternalCacheDir()};
        for (File dir : own) {
            if (dir != null && target.startsWith(dir.getAbsolutePath() + File.separator)) return true;
        }
        return false;
    }

    public static boolean i(String from, String to) {
        File target = new File(to);
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** text cut to max characters; suffix (if any) replaces the end of a cut text. */
    public static String b(String text, int max, String charset, String suffix) {
        if (text == null || text.codePointCount(0, text.length()) <= max) return text;
        String end = suffix == null ? "" : suffix;
        int keep = Math.max(0, max - end.length());
        return text.substring(0, text.offsetByCodePoints(0, keep)) + end;
    }
}
