/*
 * Stand-in for a CameraX internal thread check that CameraActivity calls under the name
 * threading.MainThreadGuard (CameraX is not served by the package registry; the internal
 * has no public name, so it keeps the caller's). check() fails unless called on the main thread.
 */
package threading;

import android.os.Looper;

public final class MainThreadGuard {
    private MainThreadGuard() {
    }

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
