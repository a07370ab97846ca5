/*
 * Stand-in for the QQ share SDK (Tencent open SDK), which is not served by the package registry; the app calls it
 * under the SDK's own shrunk names, kept here. j5.c_2 loads a remote image for a share: the
 * caller fills a (the URL), b (the callback) and the static folder g, then runs f on a thread; f
 * downloads the image into g and reports to b on the main thread: b(0, localPath) or b(3, null).
 */
package j5;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class c_2 {
    public static String g;

    public final WeakReference<Activity> e;
    public long c_4;
    public String a;
    public e5.a_2 b;
    public final Runnable f = this::download;

    public c_2(Activity activity) {
        this.e = new WeakReference<>(activity);
    }

    private void download() {
        String url = a;
        e5.a_2 callback = b;
        String path = null;
        HttpURLConnection connection = null;
        try {
            File dir = new File(g);
            dir.mkdirs();
            File target = new File(dir, Integer.toHexString(url.hashCode()) + ".img");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                path = target.getAbsolutePath();
            }
        } catch (Exception e) {
            i5.a_2.d("AsynLoadImg", "download failed: " + url, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
        String result = path;
        new Handler(Looper.getMainLooper()).post(() -> callback.b(result == null ? 3 : 0, result));
    }
}
