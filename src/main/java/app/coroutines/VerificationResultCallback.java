/*
 * Receives the two activity results of the verification image flow, chosen by the index given at
 * construction. Index 0 gets the picked Uri and passes it to startCrop. Any other index gets the
 * crop result, reads the output Uri with UCrop.getOutput and stores it in the field selected by
 * the activity's captureStep. It also loads that image into the matching preview with Glide. Step
 * 10 uploads the health certificate at once, while the other steps only keep the Uri for the later
 * form submission.
 */
package app.coroutines;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yalantis.ucrop.UCrop;
import com.melvonex.runworker.App;
import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.activity.VerificationActivity;

import java.io.File;

import async.CoroutineLauncher;
import databinding.ActivityVerificationBinding;
import com.bumptech.glide.signature.ObjectKey;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import kotlin.jvm.internal.Intrinsics;

public final class VerificationResultCallback implements ActivityResultCallback {
    public final int caseIndex;
    public final VerificationActivity activity;

    public VerificationResultCallback(VerificationActivity verificationActivity, int index) {
        this.caseIndex = index;
        this.activity = verificationActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        Uri output;
        switch (this.caseIndex) {
            case 0:
                VerificationActivity verificationActivity = this.activity;
                // The cast expects the picker's Uri result. The crop launcher must use the other
                // index, because its ActivityResult would fail this cast.
                Uri uri = (Uri) obj;
                int requestCode = VerificationActivity.requestCode;
                Intrinsics.checkNotNullParameter(verificationActivity, "this$0");
                // A null Uri starts no crop and leaves any earlier image in place.
                if (uri != null) {
                    verificationActivity.startCrop(uri);
                    return;
                }
                return;
            default:
                VerificationActivity verificationActivity2 = this.activity;
                ActivityResult activityResult = (ActivityResult) obj;
                int requestCode2 = VerificationActivity.requestCode;
                Intrinsics.checkNotNullParameter(verificationActivity2, "this$0");
                int resultCode = activityResult.getResultCode();
                // Only RESULT_OK (-1) continues. Result code 96 shows the crop-error toast, and
                // every other code is dropped without a message.
                if (resultCode != -1) {
                    if (resultCode == 96) {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.image_crop_error, 1).show();
                        return;
                    }
                    return;
                }
                Intent intent = activityResult.getData();
                // A missing data Intent or a null output stops processing without touching any
                // stored Uri.
                if (intent != null) {
                    output = UCrop.getOutput(intent);
                } else {
                    output = null;
                }
                if (output != null) {
                    // Step 0 is the front, 1 the back, 2 the hand-held card, and 3 and 10 the
                    // health certificate. Any other value drops the cropped image.
                    int step = verificationActivity2.captureStep;
                    if (step != 0) {
                        if (step != 1) {
                            if (step != 2) {
                                if (step != 3) {
                                    // Step 10 differs from step 3 by sending the image right away.
                                    // It stores the Uri, refreshes the preview and launches
                                    // UpdateHealthCertCoroutine with the single part.
                                    if (step == 10) {
                                        verificationActivity2.healthCertUri = output;
                                        // The ObjectKey built from the current time differs on
                                        // every crop, so a new image shown from a Uri used before
                                        // still gets a distinct key.
                                        RequestBuilder<Drawable> requestBuilder = Glide.with(verificationActivity2).load(output).signature(new ObjectKey(System.currentTimeMillis()));
                                        ActivityVerificationBinding binding = verificationActivity2.binding;
                                        // healthCertUri is already stored before this check, so a
                                        // null binding throws here with the new Uri kept but no
                                        // preview or upload.
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        requestBuilder.into(binding.healthCertView);
                                        // prepareUpload is called before the part is built and the
                                        // coroutine launched, the same order the full form
                                        // submission uses.
                                        verificationActivity2.prepareUpload();
                                        Uri uri2 = verificationActivity2.healthCertUri;
                                        MultipartBody.Part healthCertPart;
                                        // healthCertUri was just assigned from a non-null output,
                                        // so this branch builds a part. Its path must be non-null,
                                        // or checkNotNull throws.
                                        if (uri2 != null) {
                                            String path = uri2.getPath();
                                            Intrinsics.checkNotNull(path);
                                            File file = new File(path);
                                            healthCertPart = MultipartBody.Part.Companion.createFormData("healthCertImage", file.getName(), RequestBody.create(file, null));
                                        } else {
                                            healthCertPart = null;
                                        }
                                        // The launched coroutine runs on its own, and this
                                        // callback returns as soon as it is started.
                                        CoroutineLauncher.launch(verificationActivity2, (scope, continuation) -> new UpdateHealthCertCoroutine(verificationActivity2, healthCertPart).invokeSuspend(continuation));
                                        return;
                                    }
                                    return;
                                }
                                // Step 3 keeps the health certificate for the later form
                                // submission without uploading it now.
                                verificationActivity2.healthCertUri = output;
                                RequestBuilder<Drawable> requestBuilder = Glide.with(verificationActivity2).load(output).signature(new ObjectKey(System.currentTimeMillis()));
                                ActivityVerificationBinding binding = verificationActivity2.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                requestBuilder.into(binding.healthCertView);
                                return;
                            }
                            // Step 2 fills handUri, which the submit check accepts in place of an
                            // idCardHand on the certification.
                            verificationActivity2.handUri = output;
                            RequestBuilder<Drawable> requestBuilder = Glide.with(verificationActivity2).load(output).signature(new ObjectKey(System.currentTimeMillis()));
                            ActivityVerificationBinding binding = verificationActivity2.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            requestBuilder.into(binding.handView);
                            return;
                        }
                        // Step 1 fills backUri with the new back-of-card image.
                        verificationActivity2.backUri = output;
                        RequestBuilder<Drawable> requestBuilder = Glide.with(verificationActivity2).load(output).signature(new ObjectKey(System.currentTimeMillis()));
                        ActivityVerificationBinding binding = verificationActivity2.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        requestBuilder.into(binding.backView);
                        return;
                    }
                    // Step 0 fills frontUri, and a later crop with the same step replaces the
                    // earlier Uri.
                    verificationActivity2.frontUri = output;
                    RequestBuilder<Drawable> requestBuilder = Glide.with(verificationActivity2).load(output).signature(new ObjectKey(System.currentTimeMillis()));
                    ActivityVerificationBinding binding = verificationActivity2.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    requestBuilder.into(binding.frontView);
                    return;
                }
                return;
        }
    }
}
