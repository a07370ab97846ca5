/*
 * Handles the identity-verification screen's clicks by a fixed index. Indices 0 and 1 record which
 * image is being captured, 0 for the card front and 2 for the card held in hand, and then start
 * image picking. VerificationResultCallback later stores the cropped image according to that
 * captureStep. Any other index validates and submits the form. The four text fields must be
 * non-blank, and each required image must exist on the activity's loaded certification or as a
 * newly cropped Uri. Only then are multipart parts built and a submit coroutine launched.
 */
package app.coroutines;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.melvonex.runworker.App;
import com.melvonex.runworker.R;
import com.melvonex.runworker.entity.run.Worker;
import com.melvonex.runworker.entity.run.WorkerCertification;
import com.melvonex.runworker.ui.activity.VerificationActivity;

import java.io.File;

import async.CoroutineLauncher;
import databinding.ActivityVerificationBinding;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VerificationClickListener2 implements View.OnClickListener {
    public final VerificationActivity activity;
    public final int caseIndex;

    public VerificationClickListener2(VerificationActivity verificationActivity, int index) {
        this.caseIndex = index;
        this.activity = verificationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int intValue;
        int intValue2;
        int intValue3;
        int intValue4;
        switch (this.caseIndex) {
            case 0:
                VerificationActivity verificationActivity = this.activity;
                int requestCode = VerificationActivity.requestCode;
                Intrinsics.checkNotNullParameter(verificationActivity, "this$0");
                // captureStep must be written before pickImage, because the crop result reads it
                // to choose which Uri field and preview receive the image. Step 0 routes the
                // result to frontUri and frontView.
                verificationActivity.captureStep = 0;
                String string = verificationActivity.getString(R.string.id_card_front);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.id_card_front)");
                verificationActivity.pickImage(string);
                return;
            case 1:
                VerificationActivity verificationActivity2 = this.activity;
                int requestCode2 = VerificationActivity.requestCode;
                Intrinsics.checkNotNullParameter(verificationActivity2, "this$0");
                // Step 2 routes the cropped image to handUri and handView.
                verificationActivity2.captureStep = 2;
                String string2 = verificationActivity2.getString(R.string.id_card_in_hand);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.id_card_in_hand)");
                verificationActivity2.pickImage(string2);
                return;
            default:
                VerificationActivity verificationActivity3 = this.activity;
                int requestCode3 = VerificationActivity.requestCode;
                Intrinsics.checkNotNullParameter(verificationActivity3, "this$0");
                // binding is late-set and is read four times. Each read throws
                // UninitializedPropertyAccessException if it is still null, before any field is
                // validated.
                ActivityVerificationBinding activityVerificationBinding = verificationActivity3.binding;
                if (activityVerificationBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Texts are read untrimmed. Blankness is judged below, but the submitted values
                // keep any surrounding spaces.
                String valueOf = String.valueOf(activityVerificationBinding.nameInput.getText());
                ActivityVerificationBinding activityVerificationBinding2 = verificationActivity3.binding;
                if (activityVerificationBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String valueOf2 = String.valueOf(activityVerificationBinding2.idCardInput.getText());
                ActivityVerificationBinding activityVerificationBinding3 = verificationActivity3.binding;
                if (activityVerificationBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String valueOf3 = String.valueOf(activityVerificationBinding3.postInput.getText());
                ActivityVerificationBinding activityVerificationBinding4 = verificationActivity3.binding;
                if (activityVerificationBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String valueOf4 = String.valueOf(activityVerificationBinding4.contactInput.getText());
                // Fields are checked in screen order and only the first failure is reported, so a
                // blank name hides a blank ID number. isBlank treats whitespace-only input such as
                // three spaces as empty.
                if (StringsKt.isBlank(valueOf)) {
                    intValue4 = R.string.real_name_empty_tip;
                } else if (StringsKt.isBlank(valueOf2)) {
                    intValue4 = R.string.id_card_number_empty_tip;
                } else if (StringsKt.isBlank(valueOf3)) {
                    intValue4 = R.string.current_post_empty_tip;
                } else if (StringsKt.isBlank(valueOf4)) {
                    intValue4 = R.string.emergency_contact_empty_tip;
                } else {
                    // Each image is accepted if the loaded certification already holds it or a new
                    // one was cropped. For example, a record with idCardFront set and frontUri
                    // null passes, while a null certification needs all three Uris.
                    WorkerCertification workerCertification = verificationActivity3.certification;
                    if ((workerCertification != null ? workerCertification.getIdCardFront() : null) != null || verificationActivity3.frontUri != null) {
                        WorkerCertification workerCertification2 = verificationActivity3.certification;
                        if ((workerCertification2 != null ? workerCertification2.getIdCardBack() : null) != null || verificationActivity3.backUri != null) {
                            WorkerCertification workerCertification3 = verificationActivity3.certification;
                            if ((workerCertification3 != null ? workerCertification3.getIdCardHand() : null) != null || verificationActivity3.handUri != null) {
                                App.Companion app = App.Companion;
                                // The worker comes from the App preferences, not from this screen,
                                // and a missing worker throws NullPointerException here.
                                Worker worker = app.getPrefs().getWorker();
                                Intrinsics.checkNotNull(worker);
                                // Workers with status 11 must also provide a health certificate
                                if (worker.getStatus() == 11) {
                                    WorkerCertification workerCertification4 = verificationActivity3.certification;
                                    if ((workerCertification4 != null ? workerCertification4.getHealthCert() : null) == null && verificationActivity3.healthCertUri == null) {
                                        // The health certificate is required only for status 11.
                                        // For other workers a missing one neither blocks
                                        // submission nor produces a part unless a Uri was cropped.
                                        Toast.makeText(app.getInstance().getApplicationContext(), R.string.health_cert_empty_tip, 1).show();
                                        return;
                                    }
                                }
                                // prepareUpload is reached only after every check passes, so a
                                // failed validation never calls it.
                                verificationActivity3.prepareUpload();
                                Uri uri = verificationActivity3.frontUri;
                                MultipartBody.Part frontPart;
                                // Only newly cropped images become parts, and an image held only
                                // by the certification yields a null part. The Uri's path is
                                // opened as a local File, so a null path throws
                                // NullPointerException here.
                                if (uri != null) {
                                    String path = uri.getPath();
                                    Intrinsics.checkNotNull(path);
                                    File file = new File(path);
                                    // The form field name marks which image this part carries. The
                                    // filename is the file's own name, and a null media type
                                    // leaves the part without a Content-Type header.
                                    frontPart = MultipartBody.Part.Companion.createFormData("idCardFrontImage", file.getName(), RequestBody.create(file, null));
                                } else {
                                    frontPart = null;
                                }
                                Uri uri2 = verificationActivity3.backUri;
                                MultipartBody.Part backPart;
                                if (uri2 != null) {
                                    String path2 = uri2.getPath();
                                    Intrinsics.checkNotNull(path2);
                                    File file2 = new File(path2);
                                    backPart = MultipartBody.Part.Companion.createFormData("idCardBackImage", file2.getName(), RequestBody.create(file2, null));
                                } else {
                                    backPart = null;
                                }
                                Uri uri3 = verificationActivity3.handUri;
                                MultipartBody.Part handPart;
                                if (uri3 != null) {
                                    String path3 = uri3.getPath();
                                    Intrinsics.checkNotNull(path3);
                                    File file3 = new File(path3);
                                    handPart = MultipartBody.Part.Companion.createFormData("idCardHandImage", file3.getName(), RequestBody.create(file3, null));
                                } else {
                                    handPart = null;
                                }
                                Uri uri4 = verificationActivity3.healthCertUri;
                                MultipartBody.Part healthCertPart;
                                if (uri4 != null) {
                                    String path4 = uri4.getPath();
                                    Intrinsics.checkNotNull(path4);
                                    File file4 = new File(path4);
                                    healthCertPart = MultipartBody.Part.Companion.createFormData("healthCertImage", file4.getName(), RequestBody.create(file4, null));
                                } else {
                                    healthCertPart = null;
                                }
                                // The coroutine receives the four texts and the four parts, any of
                                // which may be null. onClick returns at once without waiting for
                                // the submission.
                                CoroutineLauncher.launch(verificationActivity3, (scope, continuation) -> SubmitCertCoroutineKt.submitCertCoroutine(verificationActivity3, valueOf, valueOf2, valueOf3, valueOf4, frontPart, backPart, handPart, healthCertPart, continuation));
                                return;
                            }
                            // Reached when the hand-held card image is missing from both the
                            // certification and handUri.
                            intValue3 = R.string.id_card_in_hand_empty_tip;
                            Toast.makeText(App.Companion.getInstance().getApplicationContext(), intValue3, 1).show();
                            return;
                        }
                        // Reached when neither the certification nor backUri has a back-of-card
                        // image.
                        intValue2 = R.string.id_card_back_empty_tip;
                        intValue3 = Integer.valueOf(intValue2).intValue();
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), intValue3, 1).show();
                        return;
                    }
                    // The front image is checked before the back and hand images, so only this tip
                    // is shown when several images are absent.
                    intValue = R.string.id_card_front_empty_tip;
                    intValue2 = Integer.valueOf(intValue).intValue();
                    intValue3 = Integer.valueOf(intValue2).intValue();
                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), intValue3, 1).show();
                    return;
                }
                // One of the four blank-field tips chosen above is shown as a long toast on the
                // application context.
                intValue = Integer.valueOf(intValue4).intValue();
                intValue2 = Integer.valueOf(intValue).intValue();
                intValue3 = Integer.valueOf(intValue2).intValue();
                Toast.makeText(App.Companion.getInstance().getApplicationContext(), intValue3, 1).show();
                return;
        }
    }
}
