/*
 * Gives the forgot-password screen typed access to its views: inflate builds
 * activity_forget_password with no parent and passes the root to bind. bind casts the root to
 * ScrollView, then finds the mobile, code and new-password fields and the get-code and submit
 * buttons by id. The object stores these references only.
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
 * View binding of R.layout.activity_forget_password (ForgetPasswordActivity).
 */
public final class ForgetPasswordBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextInputEditText etMobile;
    public final TextInputEditText etCode;
    public final MaterialButton btnGetCode;
    public final TextInputEditText etPassword;
    public final MaterialButton btnSubmit;

    private ForgetPasswordBinding(ScrollView rootView, TextInputEditText etMobile, TextInputEditText etCode,
            MaterialButton btnGetCode, TextInputEditText etPassword, MaterialButton btnSubmit) {
        this.rootView = rootView;
        this.etMobile = etMobile;
        this.etCode = etCode;
        this.btnGetCode = btnGetCode;
        this.etPassword = etPassword;
        this.btnSubmit = btnSubmit;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ForgetPasswordBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_forget_password, null, false));
    }

    public static ForgetPasswordBinding bind(View root) {
        // The five lookups feed the constructor in its parameter order. Swapping two of the same
        // type, such as etMobile and etCode, would still compile and cross the fields. A missing
        // id gives null.
        return new ForgetPasswordBinding((ScrollView) root,
                ViewBindings.findChildViewById(root, R.id.etMobile),
                ViewBindings.findChildViewById(root, R.id.etCode),
                ViewBindings.findChildViewById(root, R.id.btnGetCode),
                ViewBindings.findChildViewById(root, R.id.etPassword),
                ViewBindings.findChildViewById(root, R.id.btnSubmit));
    }
}
