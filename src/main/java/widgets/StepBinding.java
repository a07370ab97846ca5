package widgets;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of the order-confirm step screens, built by the activity from its own lookups:
 * kind 8 = R.layout.activity_order_confirm_buy (card, photo, photo frame, add-photo view),
 * kind 9 = R.layout.activity_order_confirm_delivery_alt (two chips, photo list, description).
 */
public final class StepBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialButton actionButton;
    public final View firstChild;
    public final View secondChild;
    public final View content;
    public final View extra;

    public StepBinding(FrameLayout rootView, MaterialButton actionButton, View firstChild, View secondChild,
            View content, View extra, int kind) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.content = content;
        this.extra = extra;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
