/*
 * Stand-in for CameraX's androidx.camera.view.PreviewView (CameraX is not served by the package
 * registry; the camera is a device). The viewfinder: given a controller it follows the controller's
 * state and shows the simulated camera picture (a flat grey frame) while the camera is open, black
 * otherwise.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

public class PreviewView extends FrameLayout {
    private final Observer<Integer> stateObserver = state -> setBackgroundColor(
            state != null && state == LifecycleCameraController.STATE_OPEN ? Color.DKGRAY : Color.BLACK);
    private LifecycleCameraController controller;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public LifecycleCameraController getController() {
        return controller;
    }

    public void setController(LifecycleCameraController controller) {
        if (this.controller != null) this.controller.getStateData().removeObserver(stateObserver);
        this.controller = controller;
        if (controller != null) controller.getStateData().observeForever(stateObserver);
        else setBackgroundColor(Color.BLACK);
    }
}
