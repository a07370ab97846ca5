/*
 * Stand-in for the QQ share SDK (Tencent open SDK), which is not served by the package registry; the app calls it
 * under the SDK's own shrunk names, kept here. e5.e_2 compresses a local image for a share:
 * it scales the picture to at most 1024 px on its longer side, writes it as JPEG next to the
 * original (<name>_share.jpg) and sends (0, path) to the handler, or (3, null) when it cannot.
 */
package e5;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class e_2 implements Runnable {
    private static final int MAX_SIDE = 1024;

    private final String path;
    private final d_2 handler;

    public e_2(String path, d_2 handler) {
        this.path = path;
        this.handler = handler;
    }

    @Override
    public void run() {
        String result = null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE * 2) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            File source = new File(path);
            String name = source.getName().replaceFirst("\\.[^.]*$", "");
            File target = new File(source.getParentFile(), name + "_share.jpg");
            try (FileOutputStream out = new FileOutputStream(target)) {
                if (scaled.compress(Bitmap.CompressFormat.JPEG, 85, out)) result = target.getAbsolutePath();
            } catch (IOException e) {
                i5.a_2.d("openSDK_LOG.AsynScaleCompressImage", "cannot write " + target, e);
            }
        }
        handler.obtainMessage(result == null ? 3 : 0, result).sendToTarget();
    }
}
