/*
 * Starts a verification photo pick: each button's `action` writes a step number into the
 * activity's captureStep and then opens the chooser with a title from string resources. The
 * listener holds no state beyond the action and the activity.
 */
package app.coroutines;

import android.view.View;

import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.activity.VerificationActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves several image buttons. `action` picks both the stored captureStep and
 * the chooser title.
 */
public final class VerificationClickListener implements View.OnClickListener {
    /**
     * 0 maps to captureStep 1 with the id_card_back title; 1 maps to step 3 and every other value
     * to step 10, both with the health_cert title.
     */
    public final int action;

    public final VerificationActivity activity;

    public VerificationClickListener(VerificationActivity verificationActivity, int action) {
        this.action = action;
        this.activity = verificationActivity;
    }

    // Each action selects which verification image is picked next.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                VerificationActivity verificationActivity = this.activity;
                // Reading this static field makes sure VerificationActivity's static
                // initialization has run first.
                int clinit = VerificationActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(verificationActivity, "this$0");
                // Set before choosePhoto so the step already holds its new value when the chooser
                // opens.
                verificationActivity.captureStep = 1;
                String string = verificationActivity.getString(R.string.id_card_back);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.id_card_back)");
                verificationActivity.choosePhoto(string);
                return;
            }
            case 1: {
                VerificationActivity verificationActivity = this.activity;
                int clinit = VerificationActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(verificationActivity, "this$0");
                verificationActivity.captureStep = 3;
                String string = verificationActivity.getString(R.string.health_cert);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.health_cert)");
                verificationActivity.choosePhoto(string);
                return;
            }
            default: {
                VerificationActivity verificationActivity = this.activity;
                int clinit = VerificationActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(verificationActivity, "this$0");
                // Shares the chooser title with action 1, so only captureStep, 10 against 3, tells
                // the two picks apart.
                verificationActivity.captureStep = 10;
                String string = verificationActivity.getString(R.string.health_cert);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.health_cert)");
                verificationActivity.choosePhoto(string);
                return;
            }
        }
    }
}
