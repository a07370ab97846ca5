/*
 * Gives the bind-phone screen typed access to its views: inflate builds activity_bind_phone with
 * no parent and hands the root to bind, which casts it to ScrollView and finds the mobile and code
 * fields and the two buttons by id.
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
 * View binding of R.layout.activity_bind_phone (BindPhoneActivity).
 */
public final class BindPhoneActivityBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextInputEditText etMobile;
    public final TextInputEditText etCode;
    public final MaterialButton btnGetCode;
    public final MaterialButton btnConfirm;

    private BindPhoneActivityBinding(ScrollView rootView, TextInputEditText etMobile, TextInputEditText etCode,
            MaterialButton btnGetCode, MaterialButton btnConfirm) {
        this.rootView = rootView;
        this.etMobile = etMobile;
        this.etCode = etCode;
        this.btnGetCode = btnGetCode;
        this.btnConfirm = btnConfirm;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static BindPhoneActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_bind_phone, null, false));
    }

    public static BindPhoneActivityBinding bind(View root) {
        // Each lookup is independent, so an id missing from the layout leaves only that field null
        // and fails later, when the field is used. A wrong root type fails at once in the cast.
        return new BindPhoneActivityBinding((ScrollView) root,
                ViewBindings.findChildViewById(root, R.id.etMobile),
                ViewBindings.findChildViewById(root, R.id.etCode),
                ViewBindings.findChildViewById(root, R.id.btnGetCode),
                ViewBindings.findChildViewById(root, R.id.btnConfirm));
    }
}
