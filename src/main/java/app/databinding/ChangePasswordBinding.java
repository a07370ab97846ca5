/*
 * Gives the change-password screen typed access to its views: inflate builds
 * activity_change_password without a parent, and bind casts the root to ScrollView, then finds the
 * old and new password fields and the confirm button by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_change_password (ChangePasswordActivity).
 */
public final class ChangePasswordBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextInputEditText etOldPassword;
    public final TextInputEditText etNewPassword;
    public final MaterialButton btnConfirm;

    private ChangePasswordBinding(ScrollView rootView, TextInputEditText etOldPassword,
            TextInputEditText etNewPassword, MaterialButton btnConfirm) {
        this.rootView = rootView;
        this.etOldPassword = etOldPassword;
        this.etNewPassword = etNewPassword;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ChangePasswordBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_change_password, null, false));
    }

    public static ChangePasswordBinding bind(View root) {
        // findChildViewById looks only below the root, searching each child's subtree, and returns
        // null when an id is absent, so a field can be null without any error at bind time.
        return new ChangePasswordBinding((ScrollView) root,
                ViewBindings.findChildViewById(root, R.id.etOldPassword),
                ViewBindings.findChildViewById(root, R.id.etNewPassword),
                ViewBindings.findChildViewById(root, R.id.btnConfirm));
    }
}
