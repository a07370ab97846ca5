/*
 * Receives two kinds of activity result for the profile screen, chosen by action. Action 0 takes a
 * picked image Uri and starts cropping it; any other value takes the crop result and uploads the
 * cropped file. The upload wraps the file in a multipart part named "avatarFile" and, after
 * showLoading, runs uploadAvatarCoroutine through CoroutineLauncher.
 */
package app.coroutines;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.yalantis.ucrop.UCrop;
import com.melvonex.runworker.App;
import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.activity.ProfileActivity;

import java.io.File;

import async.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ProfileResultCallback2 implements ActivityResultCallback {
    public final int action;
    public final ProfileActivity activity;

    public ProfileResultCallback2(ProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object p0) {
        switch (action) {
            case 0: {
                ProfileActivity activity = this.activity;
                Uri uri = (Uri) p0;
                int tag = ProfileActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null Uri is ignored without a message, so no crop starts.
                if (uri != null) {
                    activity.startCrop(uri);
                    return;
                }

                return;
            }

            default: {
                ProfileActivity activity = this.activity;
                ActivityResult activityResult = (ActivityResult) p0;
                int tag = ProfileActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int resultCode = activityResult.getResultCode();
                // -1 is Activity.RESULT_OK. Even with it, a missing Intent or a null UCrop output
                // ends the callback silently.
                if (resultCode == -1) {
                    Intent intent = activityResult.getData();
                    Uri resultUri = intent != null ? UCrop.getOutput(intent) : null;
                    if (resultUri != null) {
                        activity.showLoading();
                        String path = resultUri.getPath();
                        // Throws if the output Uri has no path, before any file or request is
                        // built.
                        Intrinsics.checkNotNull(path);
                        File file = new File(path);
                        // The null second argument leaves the body without a media type.
                        RequestBody requestBody = RequestBody.create(file, null);
                        MultipartBody.Part multipartBodyPart = MultipartBody.Part.createFormData(
                            "avatarFile",
                            file.getName(),
                            requestBody
                        );
                        // The coroutine receives the File, the activity and the multipart part
                        // built here.
                        CoroutineLauncher.launch(activity, (scope, continuation) -> UploadAvatarCoroutineKt.uploadAvatarCoroutine(scope, file, activity, multipartBodyPart, continuation));
                        return;
                    }
                    return;
                }

                // 96 is UCrop.RESULT_ERROR and is shown as a long toast. Any other code, such as 0
                // (RESULT_CANCELED), does nothing.
                if (resultCode == 96) {
                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.image_crop_error, 1).show();
                    return;
                }

                return;
            }
        }
    }
}
