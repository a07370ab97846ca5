/*
 * Gives the registration screen typed access to its views: inflate builds activity_register with
 * no parent and bind casts the root to ScrollView. bind then finds the region dropdown, the
 * mobile, code and password fields, the agreement check box, and the get-code and register buttons
 * by id. The constructor takes eight views but fills nine fields, because one field is set from an
 * existing argument rather than looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_register (RegisterActivity). The region dropdown is held as
 * regionInput and, for the code that reads the chosen name, as tvRegion.
 */
public final class RegisterBinding implements ViewBinding {
    public final ScrollView rootView;
    public final AutoCompleteTextView regionInput;
    public final TextInputEditText etMobile;
    public final TextInputEditText etCode;
    public final MaterialButton btnGetCode;
    public final TextInputEditText etPassword;
    public final CheckBox cbAgreement;
    public final MaterialButton btnRegister;
    /** The same view as regionInput. */
    public final AutoCompleteTextView tvRegion;

    private RegisterBinding(ScrollView rootView, AutoCompleteTextView regionInput, TextInputEditText etMobile,
            TextInputEditText etCode, MaterialButton btnGetCode, TextInputEditText etPassword,
            CheckBox cbAgreement, MaterialButton btnRegister) {
        this.rootView = rootView;
        this.regionInput = regionInput;
        this.etMobile = etMobile;
        this.etCode = etCode;
        this.btnGetCode = btnGetCode;
        this.etPassword = etPassword;
        this.cbAgreement = cbAgreement;
        this.btnRegister = btnRegister;
        // Assigned from the regionInput parameter, not looked up again, so both fields point at
        // one object. Text or an adapter set through either shows in the same dropdown, and if
        // regionInput is null, so is tvRegion.
        this.tvRegion = regionInput;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static RegisterBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_register, null, false));
    }

    public static RegisterBinding bind(View root) {
        // Each missing id yields null in its matching field; a root that is not a ScrollView
        // throws ClassCastException.
        return new RegisterBinding((ScrollView) root, ViewBindings.findChildViewById(root, R.id.regionInput),
                ViewBindings.findChildViewById(root, R.id.etMobile),
                ViewBindings.findChildViewById(root, R.id.etCode),
                ViewBindings.findChildViewById(root, R.id.btnGetCode),
                ViewBindings.findChildViewById(root, R.id.etPassword),
                ViewBindings.findChildViewById(root, R.id.cbAgreement),
                ViewBindings.findChildViewById(root, R.id.btnRegister));
    }
}
