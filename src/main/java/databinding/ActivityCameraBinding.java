/*
 * Holds the views of the camera layout in final fields, so code can reach them without repeated
 * lookups. Unlike ActivityLoginBinding it has no inflate or bind. The caller finds each view
 * itself and passes it to the public constructor, and getRoot returns the ConstraintLayout it was
 * given.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of R.layout.activity_camera (CameraActivity builds it from its own lookups).
 */
public final class ActivityCameraBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton materialButton;
    public final FloatingActionButton floatingButton;
    public final ImageButton imageButton;
    public final ImageButton secondImageButton;
    public final FloatingActionButton secondFloatingButton;
    public final LinearLayout linearLayout;
    public final ProgressBar progressBar;
    /**
     * Declared as plain View, so only View's methods are available on it without a cast.
     */
    public final View previewView;
    public final ImageView imageView;

    /**
     * Stores each reference as given, with no null checks, so a view the caller did not find stays
     * null here.
     */
    public ActivityCameraBinding(ConstraintLayout rootView, MaterialButton materialButton,
            FloatingActionButton floatingButton, ImageButton imageButton, ImageButton secondImageButton,
            FloatingActionButton secondFloatingButton, LinearLayout linearLayout, ProgressBar progressBar,
            View previewView, ImageView imageView) {
        this.rootView = rootView;
        this.materialButton = materialButton;
        this.floatingButton = floatingButton;
        this.imageButton = imageButton;
        this.secondImageButton = secondImageButton;
        this.secondFloatingButton = secondFloatingButton;
        this.linearLayout = linearLayout;
        this.progressBar = progressBar;
        this.previewView = previewView;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
