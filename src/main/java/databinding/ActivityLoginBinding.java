/*
 * Binds the login layout's views to final fields. inflate inflates R.layout.activity_login with no
 * parent and passes it to bind. bind looks up each child by id and hands the views to the private
 * constructor, and getRoot returns the ScrollView root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_login (LoginActivity).
 */
public final class ActivityLoginBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextInputEditText phoneEdit;
    public final TextInputEditText passwordEdit;
    public final CheckBox agreementCheckBox;
    public final MaterialButton btnLogin;
    public final MaterialButton btnRegister;
    public final MaterialButton btnForgetPassword;

    private ActivityLoginBinding(ScrollView rootView, TextInputEditText phoneEdit,
            TextInputEditText passwordEdit, CheckBox agreementCheckBox, MaterialButton btnLogin,
            MaterialButton btnRegister, MaterialButton btnForgetPassword) {
        this.rootView = rootView;
        this.phoneEdit = phoneEdit;
        this.passwordEdit = passwordEdit;
        this.agreementCheckBox = agreementCheckBox;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.btnForgetPassword = btnForgetPassword;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the caller attaches the root itself, for
        // example through setContentView. Layout parameters set on the root element are not
        // applied here.
        return bind(inflater.inflate(R.layout.activity_login, null, false));
    }

    public static ActivityLoginBinding bind(View root) {
        // findChildViewById returns null for a missing id, and the constructor does not check, so
        // a layout without one of these views gives a null field instead of an error. The root
        // must be a ScrollView, or the cast throws ClassCastException.
        return new ActivityLoginBinding((ScrollView) root,
                ViewBindings.findChildViewById(root, R.id.phoneEdit),
                ViewBindings.findChildViewById(root, R.id.passwordEdit),
                ViewBindings.findChildViewById(root, R.id.agreementCheckBox),
                ViewBindings.findChildViewById(root, R.id.btnLogin),
                ViewBindings.findChildViewById(root, R.id.btnRegister),
                ViewBindings.findChildViewById(root, R.id.btnForgetPassword));
    }
}
