/*
 * Handles clicks on account and form screens through one listener: action chooses the branch, and
 * target is cast to the screen type that branch expects. Form branches read binding fields, check
 * them in a fixed order with a toast for the first failure, then call showLoading and start the
 * request through CoroutineLauncher. Navigation branches only start another activity. Any binding
 * or lateinit field still unset at click time makes the branch throw
 * UninitializedPropertyAccessException.
 */
package app.coroutines;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.melvonex.runworker.App;
import com.melvonex.runworker.R;
import com.melvonex.runworker.entity.run.Worker;
import com.melvonex.runworker.ui.activity.BindPhoneActivity;
import com.melvonex.runworker.ui.activity.CancelAccountActivity;
import com.melvonex.runworker.ui.activity.FeedbackActivity;
import com.melvonex.runworker.ui.activity.ForgetPasswordActivity;
import com.melvonex.runworker.ui.activity.HeatMapActivity;
import com.melvonex.runworker.ui.activity.LoginActivity;
import com.melvonex.runworker.ui.activity.RegisterActivity;
import com.melvonex.runworker.ui.activity.WalletActivity;
import com.melvonex.runworker.ui.activity.WithdrawalActivity;

import java.util.Iterator;
import java.util.Map;

import app.databinding.BindPhoneActivityBinding;
import app.databinding.CancelAccountBinding;
import app.databinding.ForgetPasswordBinding;
import app.databinding.RegisterBinding;
import app.fragment.NearbyOrderFragment;
import async.CoroutineLauncher;
import app.util.PhoneNumberUtils;
import app.viewbinding.SplashActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Click listener for form screens; {@code action} selects which screen
 * {@code target} is and how the click is handled.
 */
public final class FormClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 pick a named screen. Every other value falls to the default branch, which
     * expects a NearbyOrderFragment.
     */
    public final int action;
    /**
     * Must match the type the chosen action casts to, or onClick throws ClassCastException.
     */
    public final Object target;

    public FormClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each branch ends in a return or a throw, so branches never run into one another.
        switch (this.action) {
            case 0:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) target;
                int bindPhoneRequestCode = BindPhoneActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(bindPhoneActivity, "this$0");
                BindPhoneActivityBinding bindPhoneActivityBinding = bindPhoneActivity.binding;
                if (bindPhoneActivityBinding != null) {
                    // Only the mobile field is read here. The code field is left for the later
                    // bind step, since this click requests the code.
                    String mobile = String.valueOf(bindPhoneActivityBinding.etMobile.getText());
                    if (mobile.length() == 0) {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.mobile_cant_be_empty, 1).show();
                    } else if (!PhoneNumberUtils.isValid(mobile)) {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.phone_number_invalid, 1).show();
                    } else {
                        App.Companion companion = App.Companion;
                        Worker worker = companion.getPrefs().getWorker();
                        Intrinsics.checkNotNull(worker);

                        // Requesting a code for the number already saved on the worker is refused
                        // before any network call. A saved worker must exist or checkNotNull
                        // throws.
                        if (Intrinsics.areEqual(mobile, worker.getMobile())) {
                            Toast.makeText(companion.getInstance().getApplicationContext(), R.string.mobile_same_as_current, 1).show();
                        } else {
                            BindPhoneActivityBinding bindPhoneActivityBinding2 = bindPhoneActivity.binding;
                            if (bindPhoneActivityBinding2 != null) {
                                // Disables the get-code button before the request so repeated taps
                                // cannot start more requests. This branch never re-enables it.
                                bindPhoneActivityBinding2.btnGetCode.setEnabled(false);
                                bindPhoneActivity.showLoading();

                                CoroutineLauncher.launch(bindPhoneActivity, (scope, continuation) -> new GetCodeTask(bindPhoneActivity, mobile).invoke(continuation));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    // Throws UninitializedPropertyAccessException naming "binding". The throw null
                    // after it is never reached.
                    throw null;
                }
            case 1:
                CancelAccountActivity cancelAccountActivity = (CancelAccountActivity) target;
                int cancelAccountRequestCode = CancelAccountActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cancelAccountActivity, "this$0");
                CancelAccountBinding cancelAccountBinding = cancelAccountActivity.binding;
                if (cancelAccountBinding != null) {
                    // The cancel-account code request reads no input. Every click with a bound
                    // screen disables the button and sends SendCancelCodeTask.
                    cancelAccountBinding.btnGetCode.setEnabled(false);
                    cancelAccountActivity.showLoading();

                    CoroutineLauncher.launch(cancelAccountActivity, (scope, continuation) -> new SendCancelCodeTask(cancelAccountActivity).send(continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                int feedbackRequestCode = FeedbackActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                SplashActivityBinding splashActivityBinding = feedbackActivity.binding;
                if (splashActivityBinding != null) {
                    String text = ((EditText) splashActivityBinding.etContent).getText().toString();
                    // isBlank rejects feedback that is empty or only whitespace. Text that passes
                    // is sent untrimmed.
                    if (StringsKt.isBlank(text)) {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.feedback_cannot_be_empty, 1).show();
                    } else {
                        feedbackActivity.showLoading();

                        CoroutineLauncher.launch(feedbackActivity, (scope, continuation) -> SendFeedbackCoroutineKt.sendFeedbackCoroutine(feedbackActivity, text, continuation));
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) target;
                int forgetPasswordRequestCode = ForgetPasswordActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(forgetPasswordActivity, "this$0");
                ForgetPasswordBinding forgetPasswordBinding = forgetPasswordActivity.binding;
                if (forgetPasswordBinding != null) {
                    // All three fields are read before any check. The checks run in the order
                    // empty mobile, invalid mobile, empty code, empty password.
                    String mobile = String.valueOf(((TextInputEditText) forgetPasswordBinding.etMobile).getText());
                    ForgetPasswordBinding forgetPasswordBinding2 = forgetPasswordActivity.binding;
                    if (forgetPasswordBinding2 != null) {
                        String code = String.valueOf(((TextInputEditText) forgetPasswordBinding2.etCode).getText());
                        ForgetPasswordBinding forgetPasswordBinding3 = forgetPasswordActivity.binding;
                        if (forgetPasswordBinding3 != null) {
                            String password = String.valueOf(((TextInputEditText) forgetPasswordBinding3.etPassword).getText());
                            if (mobile.length() == 0) {
                                Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.mobile_cant_be_empty, 1).show();
                            } else if (!PhoneNumberUtils.isValid(mobile)) {
                                Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.phone_number_invalid, 1).show();
                            } else if (code.length() == 0) {
                                Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.code_cant_be_empty, 1).show();
                            } else if (password.length() != 0) {
                                forgetPasswordActivity.showLoading();

                                // ForgotPasswordCoroutine is built with mobile, code and password
                                // in that order, and its invokeSuspend runs in the screen's scope.
                                CoroutineLauncher.launch(forgetPasswordActivity, (scope, continuation) -> new ForgotPasswordCoroutine(forgetPasswordActivity, mobile, code, password).invokeSuspend(continuation));
                            } else {
                                Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.password_cant_be_empty, 1).show();
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                LoginActivity loginActivity = (LoginActivity) target;
                int loginRequestCode = LoginActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // From the login screen, this branch only opens registration.
                loginActivity.startActivity(new Intent(loginActivity, RegisterActivity.class));
                return;
            case 5:
                RegisterActivity registerActivity = (RegisterActivity) target;
                int registerRequestCode = RegisterActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                RegisterBinding registerBinding = registerActivity.binding;
                if (registerBinding != null) {
                    // The agreement checkbox is checked first. Until it is ticked, none of the
                    // other fields, nor regionMap, are looked at.
                    if (registerBinding.cbAgreement.isChecked()) {
                        RegisterBinding registerBinding2 = registerActivity.binding;
                        if (registerBinding2 != null) {
                            String viewWithRegionName = registerBinding2.tvRegion.getText().toString();
                            Map<Integer, String> map = registerActivity.regionMap;
                            if (map != null) {
                                // Look up the region id by its displayed name
                                Iterator<Map.Entry<Integer, String>> it = map.entrySet().iterator();
                                Object regionId;
                                while (true) {
                                    if (!it.hasNext()) {
                                        regionId = null;
                                        break;
                                    }
                                    Map.Entry<Integer, String> next = it.next();
                                    if (Intrinsics.areEqual(viewWithRegionName, next.getValue())) {
                                        regionId = next.getKey();
                                        break;
                                    }
                                }
                                Integer region = (Integer) regionId;
                                // A null region, meaning no matching name, stops registration with
                                // the choose-a-region toast before the mobile, code or password
                                // are checked.
                                if (region == null) {
                                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.please_choose_a_region, 1).show();
                                } else {
                                    RegisterBinding registerBinding3 = registerActivity.binding;
                                    if (registerBinding3 != null) {
                                        String mobile = String.valueOf(registerBinding3.etMobile.getText());
                                        RegisterBinding registerBinding4 = registerActivity.binding;
                                        if (registerBinding4 != null) {
                                            String code = String.valueOf(registerBinding4.etCode.getText());
                                            RegisterBinding registerBinding5 = registerActivity.binding;
                                            if (registerBinding5 != null) {
                                                String password = String.valueOf(registerBinding5.etPassword.getText());
                                                // After the region check, the order is empty mobile,
                                                // invalid mobile, empty code, then empty password.
                                                // Code and password are checked only by length.
                                                if (mobile.length() == 0) {
                                                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.mobile_cant_be_empty, 1).show();
                                                } else if (!PhoneNumberUtils.isValid(mobile)) {
                                                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.phone_number_invalid, 1).show();
                                                } else if (code.length() == 0) {
                                                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.code_cant_be_empty, 1).show();
                                                } else if (password.length() != 0) {
                                                    registerActivity.showLoading();

                                                    // registerCoroutine takes the password before the
                                                    // code, which is the reverse of the order the fields
                                                    // were read.
                                                    CoroutineLauncher.launch(registerActivity, (scope, continuation) -> RegisterCoroutineKt.registerCoroutine(scope, registerActivity, region, mobile, password, code, continuation));
                                                } else {
                                                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.password_cant_be_empty, 1).show();
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                return;
                            }
                            // Throws UninitializedPropertyAccessException naming "regionMap" when
                            // the region list was never loaded. This only happens once the
                            // agreement is ticked.
                            Intrinsics.throwUninitializedPropertyAccessException("regionMap");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.please_confirm_agreement, 1).show();
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 6:
                WalletActivity walletActivity = (WalletActivity) target;
                int walletRequestCode = WalletActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(walletActivity, "this$0");
                Intent intent = new Intent(walletActivity, WithdrawalActivity.class);
                // The available balance travels as the text of its BigDecimal toString under the
                // "available_amount" extra.
                intent.putExtra("available_amount", walletActivity.availableAmount.toString());
                walletActivity.startActivity(intent);
                return;
            default:
                // Every action value not listed above lands here and opens the heat map from the
                // nearby-order fragment.
                NearbyOrderFragment nearbyOrderFragment = (NearbyOrderFragment) target;
                int nearbyOrderState = NearbyOrderFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(nearbyOrderFragment, "this$0");
                // getContext is used rather than requireContext, so no context check is made here.
                nearbyOrderFragment.startActivity(new Intent(nearbyOrderFragment.getContext(), HeatMapActivity.class));
                return;
        }
    }
}
