/*
 * Gives typed access to activity_container's root and its container frame. inflate builds the tree
 * and hands it to bind, the only place an instance is made.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_container, one empty frame (SettingsActivity, HeatMapActivity, CropActivity).
 */
public final class ActivityContainerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout container;

    private ActivityContainerBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the caller attaches getRoot() itself.
     */
    public static ActivityContainerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_container, null, false));
    }

    public static ActivityContainerBinding bind(View root) {
        // Throws ClassCastException unless root is a FrameLayout. container is stored as found, so
        // it is null if the id is absent.
        return new ActivityContainerBinding((FrameLayout) root,
                ViewBindings.findChildViewById(root, R.id.container));
    }
}
