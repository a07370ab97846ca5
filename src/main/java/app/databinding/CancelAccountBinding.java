/*
 * Gives the cancel-account screen typed access to its views: inflate builds
 * activity_cancel_account and bind casts the root to ScrollView and looks up seven children by id.
 * Besides the requirement text, code field, get-code button, check box and confirm button, the
 * layout holds two LinearLayout blocks, tipNotSatisfied and layoutCancelForm. Lookups search the
 * whole tree below the root, so a view nested inside either block is still found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_cancel_account (CancelAccountActivity).
 */
public final class CancelAccountBinding implements ViewBinding {
    public final ScrollView rootView;
    public final LinearLayout tipNotSatisfied;
    public final TextView tvRequirement;
    public final LinearLayout layoutCancelForm;
    public final TextInputEditText etCode;
    public final MaterialButton btnGetCode;
    public final CheckBox cbConfirm;
    public final MaterialButton confirmButton;

    /**
     * Only stores references and runs no checks, so a null from a failed lookup in bind passes
     * straight into its field.
     */
    private CancelAccountBinding(ScrollView rootView, LinearLayout tipNotSatisfied, TextView tvRequirement,
            LinearLayout layoutCancelForm, TextInputEditText etCode, MaterialButton btnGetCode,
            CheckBox cbConfirm, MaterialButton confirmButton) {
        this.rootView = rootView;
        this.tipNotSatisfied = tipNotSatisfied;
        this.tvRequirement = tvRequirement;
        this.layoutCancelForm = layoutCancelForm;
        this.etCode = etCode;
        this.btnGetCode = btnGetCode;
        this.cbConfirm = cbConfirm;
        this.confirmButton = confirmButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static CancelAccountBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_cancel_account, null, false));
    }

    public static CancelAccountBinding bind(View root) {
        // The cast throws ClassCastException for any root type other than ScrollView; the seven
        // lookups then run in the constructor's parameter order.
        return new CancelAccountBinding((ScrollView) root,
                ViewBindings.findChildViewById(root, R.id.tipNotSatisfied),
                ViewBindings.findChildViewById(root, R.id.tvRequirement),
                ViewBindings.findChildViewById(root, R.id.layoutCancelForm),
                ViewBindings.findChildViewById(root, R.id.etCode),
                ViewBindings.findChildViewById(root, R.id.btnGetCode),
                ViewBindings.findChildViewById(root, R.id.cbConfirm),
                ViewBindings.findChildViewById(root, R.id.confirmButton));
    }
}
