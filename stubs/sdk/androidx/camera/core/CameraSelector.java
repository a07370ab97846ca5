/*
 * Stand-in for CameraX's androidx.camera.core.CameraSelector (CameraX is not served by the package
 * registry; the camera is a device). Picks which lens the controller opens; the app only uses the
 * default, the back lens, and the front one.
 */
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector defaultSelector = new CameraSelector(1);
    /** The front lens. */
    public static final CameraSelector frontSelector = new CameraSelector(0);

    /** 1 = back lens. */
    final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
