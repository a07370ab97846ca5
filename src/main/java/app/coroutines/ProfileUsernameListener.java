/*
 * Handles two profile clicks by a fixed index. Index 0 opens a single-input dialog prefilled with
 * the worker's current username and passes the entry to a ProfileUsernameCallback. Any other index
 * launches BindPhoneActivity through the activity's phoneLauncher, so its result goes to the
 * callback registered with that launcher.
 */
package app.coroutines;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvonex.runworker.R;
import com.melvonex.runworker.entity.run.Worker;
import com.melvonex.runworker.ui.activity.BindPhoneActivity;
import com.melvonex.runworker.ui.activity.ProfileActivity;

import dialog.SingleInputShowListener;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileUsernameListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int caseIndex;

    public ProfileUsernameListener(ProfileActivity profileActivity, int index) {
        this.caseIndex = index;
        this.activity = profileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                ProfileActivity profileActivity = this.activity;
                int requestCode = ProfileActivity.requestCode;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                String string = profileActivity.getString(R.string.modify_username);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.modify_username)");
                // worker is a late-set field. If it is still null, this branch throws
                // UninitializedPropertyAccessException and no dialog appears.
                Worker worker = profileActivity.worker;
                if (worker != null) {
                    String username = worker.getUsername();
                    ProfileUsernameCallback profileUsernameCallback = new ProfileUsernameCallback(profileActivity);
                    // A null username throws NullPointerException here, so the dialog is only
                    // built with a non-null default text.
                    Intrinsics.checkNotNullParameter(username, "defValue");
                    AlertDialog.Builder builder = new AlertDialog.Builder(profileActivity);
                    builder.setTitle(string);
                    builder.setView(R.layout.dialog_single_input);
                    // Both buttons get null listeners here. The dialog and its input handling are
                    // passed to SingleInputShowListener, which runs once the dialog is shown.
                    builder.setPositiveButton(R.string.ok, null);
                    builder.setNegativeButton(R.string.cancel, null);
                    AlertDialog alertDialog = builder.create();
                    // The show listener runs after AlertDialog has inflated dialog_single_input,
                    // so the input view exists by the time it is used.
                    alertDialog.setOnShowListener(new SingleInputShowListener(alertDialog, username, profileUsernameCallback));
                    alertDialog.show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("worker");
                throw null;
            default:
                ProfileActivity profileActivity2 = this.activity;
                int requestCode2 = ProfileActivity.requestCode;
                Intrinsics.checkNotNullParameter(profileActivity2, "this$0");
                Intent intent = new Intent(profileActivity2, BindPhoneActivity.class);
                // The null options argument launches with default activity options.
                profileActivity2.phoneLauncher.launch(intent, null);
                return;
        }
    }
}
