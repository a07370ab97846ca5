/*
 * Holds a ScrollView root, one action button and a code view passed in by the code that builds it.
 * Nothing is looked up by id, so each field is exactly its argument, and getRoot returns that
 * root.
 */
package forms;

import android.view.View;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of R.layout.activity_order_confirm_delivery (built by the activity; kind 6).
 */
public final class CodeStepBinding implements ViewBinding {
    public final ScrollView rootView;
    public final MaterialButton actionButton;
    public final View codeView;

    public CodeStepBinding(ScrollView rootView, MaterialButton actionButton, View codeView, int kind) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.codeView = codeView;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
