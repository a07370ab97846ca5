/*
 * Ties a checkable control to a button's enabled state: each change enables the button when
 * checked and disables it when unchecked. Action 0 drives the agree button on the agreement
 * screen. Any other action drives the confirm button on the account cancellation screen.
 */
package app.coroutines;

import android.widget.CompoundButton;

import com.google.android.material.button.MaterialButton;
import com.melvonex.runworker.ui.activity.AgreementActivity;
import com.melvonex.runworker.ui.activity.CancelAccountActivity;

import base.BaseActivity;
import app.binding.FragmentBinding;
import app.databinding.CancelAccountBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleEnableListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    /**
     * Stored as Object and cast on each change, so the activity passed must match the action. It
     * must be an AgreementActivity for 0 and a CancelAccountActivity otherwise, or the cast throws
     * ClassCastException.
     */
    public final Object activity;

    public ToggleEnableListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
            AgreementActivity agreementActivity = (AgreementActivity) this.activity;
            Intrinsics.checkNotNullParameter(agreementActivity, "this$0");
            FragmentBinding binding = agreementActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((MaterialButton) binding.agreeButton).setEnabled(z);
               break;
            default:
            CancelAccountActivity cancelAccountActivity = (CancelAccountActivity) this.activity;
            Intrinsics.checkNotNullParameter(cancelAccountActivity, "this$0");
            CancelAccountBinding binding2 = cancelAccountActivity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.confirmButton.setEnabled(z);
                break;

        }
    }
}
