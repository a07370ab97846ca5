/*
 * Routes clicks on the help screen to one of three actions, chosen by the index given at
 * construction. Index 0 opens the worker agreement page through ViewUtils.openUrl, and 1 opens the
 * customer-service contact page. Any other value starts CancelAccountActivity. One class serves
 * several views, and each view gets its own instance with a different index.
 */
package app.coroutines;

import android.content.Intent;
import android.view.View;

import com.melvonex.runworker.ui.activity.CancelAccountActivity;
import com.melvonex.runworker.ui.activity.HelpActivity;

import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

public final class HelpLinkListener implements View.OnClickListener {
    public final HelpActivity activity;
    /**
     * Fixed per instance, and only 0 and 1 are special, so 2, 7 or -1 all lead to the
     * account-cancel screen.
     */
    public final int caseIndex;

    public HelpLinkListener(HelpActivity helpActivity, int index) {
        this.caseIndex = index;
        this.activity = helpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                HelpActivity helpActivity = this.activity;
                int requestCode = HelpActivity.requestCode;
                // A listener built with a null activity throws NullPointerException here, before
                // any page is opened.
                Intrinsics.checkNotNullParameter(helpActivity, "this$0");
                ViewUtils.openUrl(helpActivity, "https://docs.example/document/view/agreement-coop-worker");
                return;
            case 1:
                HelpActivity helpActivity2 = this.activity;
                int requestCode2 = HelpActivity.requestCode;
                Intrinsics.checkNotNullParameter(helpActivity2, "this$0");
                ViewUtils.openUrl(helpActivity2, "https://docs.example/document/view/customer-service-contact");
                return;
            default:
                HelpActivity helpActivity3 = this.activity;
                int requestCode3 = HelpActivity.requestCode;
                Intrinsics.checkNotNullParameter(helpActivity3, "this$0");
                helpActivity3.startActivity(new Intent(helpActivity3, CancelAccountActivity.class));
                return;
        }
    }
}
