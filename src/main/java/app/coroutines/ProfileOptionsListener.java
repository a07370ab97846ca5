/*
 * Dispatches clicks on the profile screen by a fixed index. Index 0 shows a list dialog for
 * changing the avatar, 1 shows one for changing sex, and any other index opens
 * ChangePasswordActivity. Each dialog gets a title string, the items of a string-array resource
 * and a lambda built around the same activity.
 */
package app.coroutines;

import android.content.Intent;
import android.view.View;

import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.activity.ChangePasswordActivity;
import com.melvonex.runworker.ui.activity.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;
import util.DateFormatter;

public final class ProfileOptionsListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int caseIndex;

    public ProfileOptionsListener(ProfileActivity profileActivity, int index) {
        this.caseIndex = index;
        this.activity = profileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                ProfileActivity profileActivity = this.activity;
                int requestCode = ProfileActivity.requestCode;
                // A null activity throws NullPointerException here, before any resource lookup.
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                String string = profileActivity.getString(R.string.modify_avatar);
                // getString is a platform call treated as nullable, so its result is checked. A
                // null title throws NullPointerException instead of reaching the dialog.
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.modify_avatar)");
                // The dialog's entries are the choose_image_options array, listed in resource
                // order.
                String[] stringArray = profileActivity.getResources().getStringArray(R.array.choose_image_options);
                Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray…ray.choose_image_options)");
                // DateFormatter.showListDialog receives the activity as its context, so the dialog
                // belongs to the profile screen.
                DateFormatter.showListDialog(profileActivity, string, stringArray, new ProfileAvatarPickLambda(profileActivity));
                return;
            case 1:
                ProfileActivity profileActivity2 = this.activity;
                int requestCode2 = ProfileActivity.requestCode;
                Intrinsics.checkNotNullParameter(profileActivity2, "this$0");
                String string2 = profileActivity2.getString(R.string.modify_sex);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.modify_sex)");
                // Same pattern with sex_options and ProfileSexLambda. Both dialogs go through
                // DateFormatter.showListDialog with a title string.
                String[] stringArray2 = profileActivity2.getResources().getStringArray(R.array.sex_options);
                Intrinsics.checkNotNullExpressionValue(stringArray2, "resources.getStringArray(R.array.sex_options)");
                DateFormatter.showListDialog(profileActivity2, string2, stringArray2, new ProfileSexLambda(profileActivity2));
                return;
            default:
                ProfileActivity profileActivity3 = this.activity;
                int requestCode3 = ProfileActivity.requestCode;
                Intrinsics.checkNotNullParameter(profileActivity3, "this$0");
                // No result is read back from the password screen, so it is started with a plain
                // startActivity rather than a launcher.
                profileActivity3.startActivity(new Intent(profileActivity3, ChangePasswordActivity.class));
                return;
        }
    }
}
