/*
 * Gives the update screen typed access to its views: inflate builds the tree from activity_update,
 * then bind casts the root and looks up the info text and the button once, so the activity reads
 * them from fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_update (UpdateActivity).
 */
public final class ActivityUpdateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textUpdateInfo;
    public final MaterialButton btnUpdate;

    private ActivityUpdateBinding(LinearLayout rootView, TextView textUpdateInfo, MaterialButton btnUpdate) {
        this.rootView = rootView;
        this.textUpdateInfo = textUpdateInfo;
        this.btnUpdate = btnUpdate;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUpdateBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied until the view is
        // placed, as by setContentView.
        return bind(inflater.inflate(R.layout.activity_update, null, false));
    }

    public static ActivityUpdateBinding bind(View root) {
        return new ActivityUpdateBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.textUpdateInfo),
                ViewBindings.findChildViewById(root, R.id.btnUpdate));
    }
}
