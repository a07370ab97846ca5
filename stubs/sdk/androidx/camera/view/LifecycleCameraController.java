/*
 * Stand-in for CameraX's androidx.camera.view.LifecycleCameraController (CameraX is not served by
 * the package registry; the camera is a device), with the members CameraActivity calls. The
 * simulated camera is open while the bound lifecycle owner is at least STARTED and the enabled use
 * cases are a valid mask (bits 1, 2, 4);
 * stateData reports STATE_CLOSED (0) / STATE_OPEN (1) / STATE_ERROR (2). A restart with an invalid
 * mask fails: the state becomes STATE_ERROR and the given restore task runs. takePicture writes the
 * simulated picture (a small solid JPEG) while the camera is open.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.CameraSelector;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class LifecycleCameraController {
    static final int STATE_CLOSED = 0;
    static final int STATE_OPEN = 1;
    static final int STATE_ERROR = 2;
    private static final int ALL_USE_CASES = 1 | 2 | 4;

    private final MutableLiveData<Integer> state = new MutableLiveData<>(STATE_CLOSED);
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> update();
    private int enabledUseCases = 1 | 2;
    private LifecycleOwner lifecycleOwner;
    private CameraSelector lensSelector = CameraSelector.defaultSelector;

    public LifecycleCameraController(Context context) {
        // The simulated camera needs nothing from the context.
    }

    public int getEnabledUseCases() {
        return enabledUseCases;
    }

    public void setEnabledUseCases(int enabledUseCases) {
        this.enabledUseCases = enabledUseCases;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        lifecycleOwner = owner;
        if (owner != null) owner.getLifecycle().addObserver(lifecycleObserver);
        else update();
    }

    /** (Re)starts the camera with the current settings; restoreOnFailure runs if that fails. */
    public void restartCamera(Runnable restoreOnFailure) {
        if (lifecycleOwner == null) return;
        if (enabledUseCases == 0 || (enabledUseCases & ~ALL_USE_CASES) != 0) {
            state.setValue(STATE_ERROR);
            if (restoreOnFailure != null) restoreOnFailure.run();
            return;
        }
        update();
    }

    private int imageCaptureFlashMode = 2;

    /** 0 auto, 1 on, 2 off. */
    public int getImageCaptureFlashMode() {
        return imageCaptureFlashMode;
    }

    public void setImageCaptureFlashMode(int mode) {
        imageCaptureFlashMode = mode;
    }

    public CameraSelector getLensSelector() {
        return lensSelector;
    }

    /** Writes the picture to output (then closes it) and runs onSaved on the main thread. */
    public void takePicture(java.io.OutputStream output, Runnable onSaved) {
        if (!Integer.valueOf(STATE_OPEN).equals(state.getValue())) throw new IllegalStateException("Camera is not open");
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(imageCaptureFlashMode == 1 ? Color.WHITE : Color.GRAY);
        try (java.io.OutputStream out = output) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(onSaved);
    }

    public void setLensSelector(CameraSelector selector) {
        lensSelector = selector;
        restartCamera(null);
    }

    public LiveData<Integer> getStateData() {
        return state;
    }

    private void update() {
        Lifecycle.State current = lifecycleOwner == null
                ? Lifecycle.State.DESTROYED : lifecycleOwner.getLifecycle().getCurrentState();
        if (current == Lifecycle.State.DESTROYED && lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
            lifecycleOwner = null;
        }
        boolean valid = enabledUseCases != 0 && (enabledUseCases & ~ALL_USE_CASES) == 0;
        int next = current.isAtLeast(Lifecycle.State.STARTED) && valid && lensSelector != null
                ? STATE_OPEN : STATE_CLOSED;
        Integer now = state.getValue();
        if (now == null || now != next) state.setValue(next);
    }
}
