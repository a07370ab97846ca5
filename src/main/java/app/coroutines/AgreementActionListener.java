/*
 * Handles clicks on the agreement screen, keyed by the type given at construction. Type 0 passes
 * the cooperation agreement document URL to ViewUtils.openUrl, and any other type acts as the back
 * button.
 */
package app.coroutines;

import android.view.View;

import com.melvonex.runworker.ui.activity.AgreementActivity;

import util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AgreementActionListener implements View.OnClickListener {
    public final int type;
    public final AgreementActivity activity;

    public AgreementActionListener(AgreementActivity agreementActivity, int i) {
        this.type = i;
        this.activity = agreementActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AgreementActivity agreementActivity = this.activity;
                Intrinsics.checkNotNullParameter(agreementActivity, "this$0");
                ViewUtils.openUrl(agreementActivity, "https://company.example/document/view/agreement-coop-worker");
                return;
            default:
                AgreementActivity agreementActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(agreementActivity2, "this$0");
                // Goes through onBackPressed rather than finish, so any back handling the activity
                // defines still runs.
                agreementActivity2.onBackPressed();
                return;
        }
    }
}
