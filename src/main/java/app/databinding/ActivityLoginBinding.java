/*
 * Holds the activity_withdrawal views as typed fields under a ScrollView root: one text for the
 * available amount, four text inputs and the withdraw button. inflate builds the tree for bind,
 * and bind is the only caller of the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_withdrawal (WithdrawalActivity).
 */
public final class ActivityLoginBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView textAvailableAmount;
    public final TextInputEditText etName;
    public final TextInputEditText etAccount;
    public final TextInputEditText etBank;
    public final TextInputEditText etAmount;
    public final MaterialButton btnWithdraw;

    private ActivityLoginBinding(ScrollView rootView, TextView textAvailableAmount, TextInputEditText etName,
            TextInputEditText etAccount, TextInputEditText etBank, TextInputEditText etAmount,
            MaterialButton btnWithdraw) {
        this.rootView = rootView;
        this.textAvailableAmount = textAvailableAmount;
        this.etName = etName;
        this.etAccount = etAccount;
        this.etBank = etBank;
        this.etAmount = etAmount;
        this.btnWithdraw = btnWithdraw;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * An id renamed in activity_withdrawal must be renamed in bind as well, because an R.id
     * reference no layout defines fails to compile.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_withdrawal, null, false));
    }

    public static ActivityLoginBinding bind(View root) {
        // Each TextInputEditText lookup takes its type from the parameter it fills, so two of the
        // four inputs could be swapped without a compile error. Keep them in constructor order.
        return new ActivityLoginBinding((ScrollView) root,
                ViewBindings.findChildViewById(root, R.id.textAvailableAmount),
                ViewBindings.findChildViewById(root, R.id.etName),
                ViewBindings.findChildViewById(root, R.id.etAccount),
                ViewBindings.findChildViewById(root, R.id.etBank),
                ViewBindings.findChildViewById(root, R.id.etAmount),
                ViewBindings.findChildViewById(root, R.id.btnWithdraw));
    }
}
