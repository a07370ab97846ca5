/*
 * Holds the views that the activity hands in for the order-confirm layout, and getRoot returns the
 * ScrollView.
 */
package inputs;

import android.view.View;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of R.layout.activity_order_confirm_do (built by the activity; kind 11).
 */
public final class CodeBinding implements ViewBinding {
    public final ScrollView rootView;
    /**
     * This field is typed only as View, so callers cast it before using anything beyond View's
     * methods.
     */
    public final View codeView;

    public CodeBinding(ScrollView rootView, View codeView, int kind) {
        this.rootView = rootView;
        this.codeView = codeView;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
