/*
 * Handles two help-screen clicks with one class. An index of 0 opens the worker privacy policy
 * page through ViewUtils.openUrl, and any other index starts FeedbackActivity from the help
 * activity.
 */
package app.coroutines;

import android.content.Intent;
import android.view.View;

import com.melvonex.runworker.ui.activity.FeedbackActivity;
import com.melvonex.runworker.ui.activity.HelpActivity;

import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

public final class HelpPolicyListener implements View.OnClickListener {
    public final HelpActivity activity;
    /**
     * Set once in the constructor, and only 0 is special, so 1, 2 or -1 all open the feedback
     * screen.
     */
    public final int caseIndex;

    public HelpPolicyListener(HelpActivity helpActivity, int index) {
        this.caseIndex = index;
        this.activity = helpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                HelpActivity helpActivity = this.activity;
                int requestCode = HelpActivity.requestCode;
                Intrinsics.checkNotNullParameter(helpActivity, "this$0");
                ViewUtils.openUrl(helpActivity, "https://docs.example/document/view/privacy-policy-worker");
                return;
            default:
                HelpActivity helpActivity2 = this.activity;
                int requestCode2 = HelpActivity.requestCode;
                Intrinsics.checkNotNullParameter(helpActivity2, "this$0");
                // The explicit Intent names FeedbackActivity directly and uses the help activity
                // as the context it starts from.
                helpActivity2.startActivity(new Intent(helpActivity2, FeedbackActivity.class));
                return;
        }
    }
}
