/*
 * Receives activity results for the profile screen, with one instance per launcher and the index
 * fixed at construction. Index 0 takes an ActivityResult and reloads the profile on success. Any
 * other index takes a Boolean and, when it is true, sends the stored photo Uri to cropAvatar.
 */
package app.coroutines;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.melvonex.runworker.ui.activity.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileResultCallback implements ActivityResultCallback {
    public final int caseIndex;
    public final ProfileActivity activity;

    public ProfileResultCallback(ProfileActivity profileActivity, int index) {
        this.caseIndex = index;
        this.activity = profileActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ProfileActivity profileActivity = this.activity;
                // The cast must match the launcher's contract. Pairing this index with a launcher
                // of another result type fails with ClassCastException.
                ActivityResult activityResult = (ActivityResult) obj;
                int requestCode = ProfileActivity.requestCode;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                // Only RESULT_OK reloads the account (the new mobile); other result codes leave
                // the screen as it is.
                if (activityResult.getResultCode() == -1) {
                    profileActivity.loadProfile();
                    return;
                }
                return;
            default:
                ProfileActivity profileActivity2 = this.activity;
                Boolean bool = (Boolean) obj;
                int requestCode2 = ProfileActivity.requestCode;
                Intrinsics.checkNotNullParameter(profileActivity2, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // A false result leaves the avatar unchanged and starts no crop.
                if (bool.booleanValue()) {
                    Uri uri = profileActivity2.photoUri;
                    // photoUri must be set on the activity before the launcher runs. If it is
                    // null, this throws NullPointerException instead of cropping.
                    Intrinsics.checkNotNull(uri);
                    profileActivity2.cropAvatar(uri);
                    return;
                }
                return;
        }
    }
}
