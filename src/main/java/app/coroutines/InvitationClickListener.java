/*
 * Serves the invitation screen's click targets, with the index fixed at construction choosing the
 * action. Index 0 shares the worker's registration link as plain text through the system chooser.
 * Any other index asks the activity to show its invitation dialog with the argument 1.
 */
package app.coroutines;

import android.content.Intent;
import android.view.View;

import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.activity.InvitationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InvitationClickListener implements View.OnClickListener {
    public final InvitationActivity activity;
    public final int caseIndex;

    public InvitationClickListener(InvitationActivity invitationActivity, int index) {
        this.caseIndex = index;
        this.activity = invitationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent createChooser;
        switch (this.caseIndex) {
            case 0:
                InvitationActivity invitationActivity = this.activity;
                int requestCode = InvitationActivity.requestCode;
                Intrinsics.checkNotNullParameter(invitationActivity, "this$0");
                Intent intent = new Intent("android.intent.action.SEND");
                // registerUrl must be assigned on the activity before this click. If it is still
                // null, this branch throws UninitializedPropertyAccessException and no share sheet
                // opens.
                String str = invitationActivity.registerUrl;
                if (str != null) {
                    // The link fills the placeholder of the share_text string resource, so the
                    // text sent is that template with the URL inserted.
                    intent.putExtra("android.intent.extra.TEXT", invitationActivity.getString(R.string.share_text, str));
                    intent.setType("text/plain");
                    // The chooser is titled from share_to and is started only after the Intent is
                    // fully built.
                    createChooser = Intent.createChooser(intent, invitationActivity.getString(R.string.share_to));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("registerUrl");
                    throw null;
                }
                invitationActivity.startActivity(createChooser);
                return;
            default:
                InvitationActivity invitationActivity2 = this.activity;
                int requestCode2 = InvitationActivity.requestCode;
                Intrinsics.checkNotNullParameter(invitationActivity2, "this$0");
                invitationActivity2.showInvitationDialog(1);
                return;
        }
    }
}
