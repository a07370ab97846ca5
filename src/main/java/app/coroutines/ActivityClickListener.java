/*
 * Handles button clicks for many screens through one listener: the action number given at
 * construction picks a branch, and that branch casts target to the screen type it expects. Most
 * branches read text from the screen's binding fields and check it in a fixed order, showing a
 * toast for the first failed check. When every check passes, the branch calls showLoading and
 * hands the request to a coroutine through CoroutineLauncher, scoped to that screen. The
 * work-toggle branch keeps the in-memory App.working flag, the saved prefs flag and the running
 * WorkService in step. A binding or lateinit field that is still unset makes the branch throw
 * UninitializedPropertyAccessException.
 */
package app.coroutines;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.iflytek.cloud.SpeechSynthesizer;
import com.melvonex.runworker.App;
import com.melvonex.runworker.R;
import com.melvonex.runworker.entity.run.Worker;
import com.melvonex.runworker.service.WorkService;
import com.melvonex.runworker.ui.activity.BalanceDetailActivity;
import com.melvonex.runworker.ui.activity.BindPhoneActivity;
import com.melvonex.runworker.ui.activity.CancelAccountActivity;
import com.melvonex.runworker.ui.activity.ChangePasswordActivity;
import com.melvonex.runworker.ui.activity.ForgetPasswordActivity;
import com.melvonex.runworker.ui.activity.GrabOrderActivity;
import com.melvonex.runworker.ui.activity.MainActivity;
import com.melvonex.runworker.ui.activity.RegisterActivity;
import com.melvonex.runworker.ui.activity.SplashActivity;
import com.melvonex.runworker.ui.activity.VoiceDebugActivity;
import com.melvonex.runworker.ui.activity.WalletActivity;
import com.melvonex.runworker.ui.activity.WithdrawalActivity;

import java.io.File;
import java.math.BigDecimal;

import app.databinding.ActivityLoginBinding;
import app.databinding.BindPhoneActivityBinding;
import app.databinding.CancelAccountBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.ForgetPasswordBinding;
import app.databinding.CurrentBinding;
import app.databinding.RegisterBinding;
import app.fragment.CurrentFragment;
import app.fragment.StopWorkCoroutineKt;
import app.fragment.VerifyDialogListener;
import async.CoroutineLauncher;
import app.util.PhoneNumberUtils;
import app.viewbinding.SplashActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import util.DateFormatter;

/**
 * Click listener shared by several screens; {@code action} selects which screen
 * {@code target} is and how the click is handled.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 9 each select one screen, and any other value
     * falls to the default branch, which treats target as a CurrentFragment.
     */
    public final int action;
    /**
     * The screen the chosen branch works on. It must be of the exact type that action expects, or
     * the cast in onClick throws ClassCastException.
     */
    public final Object target;

    /**
     * Takes target first and action second. A caller that swaps them gets a branch that casts the
     * wrong object.
     */
    public ActivityClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Each branch returns or throws, so only one branch runs per click and no case falls through
     * into the next.
     */
    @Override
    public final void onClick(View view) {
        // The default label is written before cases 7, 8, 9 and 0, but Java matches cases by
        // value. Those four values still reach their own branches, and only unlisted values reach
        // default.
        switch (this.action) {
            case 6:
                // The splash branch checks no input and leaves the next screen to navigateNext.
                final SplashActivity splashActivity = (SplashActivity) target;
                int splashRequestCode = SplashActivity.REQUEST_CODE;
                // Throws at once if target is null, before any field of the screen is read.
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                splashActivity.navigateNext();
                return;
            case 1:
                CancelAccountActivity cancelAccountActivity = (CancelAccountActivity) target;
                int cancelAccountRequestCode = CancelAccountActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cancelAccountActivity, "this$0");
                CancelAccountBinding cancelAccountBinding = cancelAccountActivity.binding;
                if (cancelAccountBinding != null) {
                    // isBlank rejects both empty text and whitespace-only text, so a code of "   "
                    // gets the same toast as an empty field.
                    final String code = String.valueOf(cancelAccountBinding.etCode.getText());
                    if (StringsKt.isBlank(code)) {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.code_cant_be_empty, 1).show();
                    } else {
                        // The loading indicator goes up before the coroutine is launched, so it is
                        // already showing while the confirm request runs.
                        cancelAccountActivity.showLoading();
                        // The trimmed-of-nothing code string is captured by the lambda, so later
                        // edits to the field do not change the request already sent.
                        CoroutineLauncher.launch(cancelAccountActivity, (scope, continuation) -> new ConfirmCancelAccountTask(cancelAccountActivity, code).confirm(continuation));
                    }
                    return;
                } else {
                    // Throws UninitializedPropertyAccessException naming "binding" when the
                    // screen's view binding has not been set yet. The throw null on the next line
                    // is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) target;
                int changePasswordRequestCode = ChangePasswordActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(changePasswordActivity, "this$0");
                ChangePasswordBinding changePasswordBinding = changePasswordActivity.binding;
                if (changePasswordBinding != null) {
                    // Both password fields are read before either is checked. These checks use
                    // length() == 0 instead of isBlank, so a password of spaces passes them.
                    String oldPassword = String.valueOf(((TextInputEditText) changePasswordBinding.etOldPassword).getText());
                    ChangePasswordBinding changePasswordBinding2 = changePasswordActivity.binding;
                    if (changePasswordBinding2 != null) {
                        String newPassword = String.valueOf(((TextInputEditText) changePasswordBinding2.etNewPassword).getText());
                        // The old password is checked first. With both fields empty, only the
                        // old-password toast appears.
                        if (oldPassword.length() == 0) {
                            Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.old_password_empty, 1).show();
                        } else if (newPassword.length() != 0) {
                            changePasswordActivity.showLoading();
                            // Both passwords are passed as typed, with no trimming, to
                            // changePasswordCoroutine.
                            CoroutineLauncher.launch(changePasswordActivity, (scope, continuation) -> ChangePasswordCoroutineKt.changePasswordCoroutine(changePasswordActivity, oldPassword, newPassword, continuation));
                        } else {
                            Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.new_password_empty, 1).show();
                        }
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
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
                    // The check order is empty first, then PhoneNumberUtils.isValid. An empty
                    // field therefore shows the "can't be empty" toast, not the "invalid" one.
                    final String mobile = String.valueOf(((TextInputEditText) forgetPasswordBinding.etMobile).getText());
                    if (mobile.length() == 0) {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.mobile_cant_be_empty, 1).show();
                    } else if (!PhoneNumberUtils.isValid(mobile)) {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.phone_number_invalid, 1).show();
                    } else {
                        ForgetPasswordBinding forgetPasswordBinding2 = forgetPasswordActivity.binding;
                        if (forgetPasswordBinding2 != null) {
                            ((MaterialButton) forgetPasswordBinding2.btnGetCode).setEnabled(false);
                            forgetPasswordActivity.showLoading();
                            // GetCodeCoroutine2 receives the launch scope along with the screen
                            // and the checked mobile number.
                            CoroutineLauncher.launch(forgetPasswordActivity, (scope, continuation) -> GetCodeCoroutine2.INSTANCE.invoke(scope, forgetPasswordActivity, mobile, continuation));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                GrabOrderActivity grabOrderActivity = (GrabOrderActivity) target;
                int grabOrderRequestCode = GrabOrderActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(grabOrderActivity, "this$0");
                // Grabbing an order reads no input, so every click shows loading and launches
                // GrabOrderTask.
                grabOrderActivity.showLoading();
                CoroutineLauncher.launch(grabOrderActivity, (scope, continuation) -> GrabOrderTaskKt.GrabOrderTask(grabOrderActivity, continuation));
                return;
            case 5:
                RegisterActivity registerActivity = (RegisterActivity) target;
                final int registerRequestCode = RegisterActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                RegisterBinding binding = registerActivity.binding;
                if (binding != null) {
                    // Uses the same empty-then-valid mobile check as the forgot-password branch,
                    // then disables the register screen's get-code button before requesting a
                    // code.
                    final String mobile2 = String.valueOf(binding.etMobile.getText());
                    if (mobile2.length() == 0) {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.mobile_cant_be_empty, 1).show();
                    } else if (!PhoneNumberUtils.isValid(mobile2)) {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.phone_number_invalid, 1).show();
                    } else {
                        RegisterBinding checkcode = registerActivity.binding;
                        if (checkcode != null) {
                            checkcode.btnGetCode.setEnabled(false);
                            registerActivity.showLoading();
                            // Unlike the forgot-password branch, this branch calls
                            // getCodeCoroutine, which also receives the launch scope.
                            CoroutineLauncher.launch(registerActivity, (scope, continuation) -> GetCodeCoroutineKt.getCodeCoroutine(scope, registerActivity, mobile2, continuation));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                // App.working is the working flag. This branch sets it to true on start
                // and false on stop, and keeps prefs.setWorking in step with it.
                CurrentFragment currentFragment = (CurrentFragment) target;
                int currentFragmentValue = CurrentFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(currentFragment, "this$0");
                App.Companion companion = App.Companion;
                // The shared App.working flag decides whether this click stops work, when it is
                // true, or starts work, when it is false.
                if (App.working) {
                    // Stopping is refused while the fragment's orders list still has entries. In
                    // that case the service, the flags and the button are all left unchanged.
                    if (!currentFragment.orders.isEmpty()) {
                        Toast.makeText(companion.getInstance().getApplicationContext(), R.string.tip_has_ongoing_orders, 1).show();
                    } else {
                        // The service is stopped first. Both flags are then cleared before
                        // refreshAppHome runs, so the refresh already sees the not-working state.
                        Intent intent = new Intent(currentFragment.requireContext(), WorkService.class);
                        currentFragment.requireContext().stopService(intent);
                        App.working = false;
                        companion.getPrefs().setWorking(false);
                        currentFragment.refreshAppHome();
                        CurrentBinding binding2 = currentFragment.binding;
                        if (binding2 != null) {
                            // Resets the toggle button's text and icon to the start-work state.
                            binding2.btnWork.setText(R.string.start_work);
                            CurrentBinding binding3 = currentFragment.binding;
                            if (binding3 != null) {
                                binding3.btnWork.setIconResource(R.drawable.ic_play_arrow_24);
                                // stopWorkCoroutine runs in the fragment's scope. The screen has
                                // already switched to the stopped state and refreshMain runs
                                // without waiting for it.
                                CoroutineLauncher.launch(currentFragment, (scope, continuation) -> StopWorkCoroutineKt.stopWorkCoroutine(continuation));
                                // The cast assumes the fragment is hosted by MainActivity. Any
                                // other host throws ClassCastException.
                                MainActivity mainActivity = (MainActivity) currentFragment.requireActivity();
                                mainActivity.refreshMain();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    // A saved worker is required. checkNotNull throws if prefs holds none.
                    Worker worker = companion.getPrefs().getWorker();
                    Intrinsics.checkNotNull(worker);
                    // Only verified workers (status 3) may start working
                    if (worker.getStatus() != 3) {
                        Context requireContext = currentFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        String string = currentFragment.getString(R.string.my_verification);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.my_verification)");
                        String string2 = currentFragment.getString(R.string.not_verified_message);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.not_verified_message)");
                        DateFormatter.showConfirmDialog(requireContext, string, string2, new VerifyDialogListener(currentFragment));
                    } else {
                        // Both flags are set before the service is started and the home screen
                        // refreshed, so those later steps observe the working state.
                        App.working = true;
                        companion.getPrefs().setWorking(true);
                        Intent intent = new Intent(currentFragment.requireContext(), WorkService.class);
                        currentFragment.requireContext().startService(intent);
                        currentFragment.refreshAppHome();
                        CurrentBinding binding4 = currentFragment.binding;
                        if (binding4 != null) {
                            binding4.btnWork.setText(R.string.stop_work);
                            CurrentBinding binding5 = currentFragment.binding;
                            if (binding5 != null) {
                                binding5.btnWork.setIconResource(R.drawable.ic_stop_24);
                                MainActivity mainActivity2 = (MainActivity) currentFragment.requireActivity();
                                mainActivity2.refreshMain();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                return;
            case 7:
                VoiceDebugActivity voiceDebugActivity = (VoiceDebugActivity) target;
                int voiceDebugRequestCode = VoiceDebugActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(voiceDebugActivity, "this$0");
                SplashActivityBinding splashActivityBinding = voiceDebugActivity.binding;
                if (splashActivityBinding != null) {
                    // The text is passed to the synthesizer with no blank check, so an empty field
                    // is spoken as an empty string.
                    String text = ((EditText) splashActivityBinding.etContent).getText().toString();
                    // The synthesizer is created with the application context, not the activity,
                    // and with VoiceInitListener.voiceDebug as its init listener.
                    SpeechSynthesizer ttsSpeechObject = SpeechSynthesizer.createSynthesizer(voiceDebugActivity.getApplicationContext(), VoiceInitListener.voiceDebug);
                    ttsSpeechObject.setParameter("audio_format", "wav");
                    StringBuilder sb = new StringBuilder();
                    File externalCacheDir = voiceDebugActivity.getExternalCacheDir();
                    // Builds the output path from the external cache directory, a slash, the
                    // number 1 and ".wav". For a cache dir of /cache this gives "/cache/1.wav",
                    // the same name on every click.
                    StringBuilder append = sb.append(externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null).append("/");
                    ttsSpeechObject.setParameter("tts_audio_path", append.append(1).append(".wav").toString());
                    ttsSpeechObject.setParameter("volume", "80");
                    ttsSpeechObject.setParameter("speed", "75");
                    // Passing null as the listener means this branch gets no callbacks about the
                    // speaking.
                    ttsSpeechObject.startSpeaking(text, null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 8:
                WalletActivity walletActivity = (WalletActivity) target;
                int walletRequestCode = WalletActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(walletActivity, "this$0");
                // The wallet branch only opens the balance detail screen and passes no extras.
                walletActivity.startActivity(new Intent(walletActivity, BalanceDetailActivity.class));
                return;
            case 9:
                WithdrawalActivity withdrawalActivity = (WithdrawalActivity) target;
                int withdrawalRequestCode = WithdrawalActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(withdrawalActivity, "this$0");
                ActivityLoginBinding activityLoginBinding = withdrawalActivity.binding;
                if (activityLoginBinding != null) {
                    // All four withdrawal fields are read before any check. The checks then run in
                    // the order bank, name, account, amount.
                    final String name = String.valueOf(((TextInputEditText) activityLoginBinding.etName).getText());
                    ActivityLoginBinding activityLoginBinding2 = withdrawalActivity.binding;
                    if (activityLoginBinding2 != null) {
                        final String account = String.valueOf(activityLoginBinding2.etAccount.getText());
                        ActivityLoginBinding activityLoginBinding3 = withdrawalActivity.binding;
                        if (activityLoginBinding3 != null) {
                            String amount = String.valueOf(((TextInputEditText) activityLoginBinding3.etAmount).getText());
                            ActivityLoginBinding activityLoginBinding4 = withdrawalActivity.binding;
                            if (activityLoginBinding4 != null) {
                                final String bank = String.valueOf(activityLoginBinding4.etBank.getText());
                                // The bank uses length() == 0 while the other three fields use
                                // isBlank, so a bank of only spaces passes this check.
                                boolean bankEmpty = bank.length() == 0;
                                if (bankEmpty) {
                                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.bank_cannot_be_empty, 1).show();
                                } else if (StringsKt.isBlank(name)) {
                                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.name_cannot_be_empty, 1).show();
                                } else if (StringsKt.isBlank(account)) {
                                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.account_cannot_be_empty, 1).show();
                                } else if (StringsKt.isBlank(amount)) {
                                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.amount_cannot_be_empty, 1).show();
                                } else if (StringsKt.toBigDecimalOrNull(amount.trim()) == null) {
                                    // Text that is no number, such as a lone ".", is no multiple of 50.
                                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.amount_must_be_times_of, 1).show();
                                } else {
                                    // Parses the same trimmed text that toBigDecimalOrNull
                                    // accepted just above, so this constructor cannot fail on bad
                                    // input here.
                                    final BigDecimal bigDecimal = new BigDecimal(amount.trim());
                                    // availableAmount must already be set on the screen, or the
                                    // branch throws with that field's name.
                                    final BigDecimal availableAmount = withdrawalActivity.availableAmount;
                                    if (availableAmount != null) {
                                        // Only an amount strictly above the available balance is
                                        // refused. With 150 available, 150 passes this check and
                                        // 200 is refused.
                                        if (bigDecimal.compareTo(availableAmount) > 0) {
                                            Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.amount_cannot_more_than_available, 1).show();
                                        } else {
                                            // The amount has to be a multiple of 50
                                            BigDecimal remainder = bigDecimal.remainder(new BigDecimal(50));
                                            Intrinsics.checkNotNullExpressionValue(remainder, "this.remainder(other)");

                                            // Worked numbers: 150 leaves remainder 0 and is
                                            // accepted; 120 leaves 20 and is refused; "100.00"
                                            // leaves 0.00, which compareTo treats as zero, so it
                                            // is accepted. Zero and negative amounts are refused.
                                            if (bigDecimal.signum() > 0 && remainder.compareTo(BigDecimal.ZERO) == 0) {
                                                // The checked BigDecimal is passed on as is, along
                                                // with the raw name, account and bank strings.
                                                withdrawalActivity.showLoading();
                                                CoroutineLauncher.launch(withdrawalActivity, (scope, continuation) -> WithdrawCoroutine.INSTANCE.invoke(scope, withdrawalActivity, name, account, bigDecimal, bank, continuation));
                                            } else {
                                                Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.amount_must_be_times_of, 1).show();
                                            }
                                        }
                                    } else {
                                        // Throws UninitializedPropertyAccessException naming
                                        // "availableAmount". The throw null after it is never
                                        // reached.
                                        Intrinsics.throwUninitializedPropertyAccessException("availableAmount");
                                        throw null;
                                    }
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
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 0:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) target;
                int bindPhoneRequestCode = BindPhoneActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(bindPhoneActivity, "this$0");
                BindPhoneActivityBinding bindPhoneActivityBinding = bindPhoneActivity.binding;
                if (bindPhoneActivityBinding != null) {
                    // Both the mobile and the code are read before checking. The checks run in the
                    // order empty mobile, invalid mobile, same as current mobile, empty code.
                    final String mobile3 = String.valueOf(bindPhoneActivityBinding.etMobile.getText());
                    BindPhoneActivityBinding bindPhoneActivityBinding2 = bindPhoneActivity.binding;
                    if (bindPhoneActivityBinding2 != null) {
                        final String code2 = String.valueOf(bindPhoneActivityBinding2.etCode.getText());
                        if (mobile3.length() == 0) {
                            Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.mobile_cant_be_empty, 1).show();
                        } else if (!PhoneNumberUtils.isValid(mobile3)) {
                            Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.phone_number_invalid, 1).show();
                        } else {
                            App.Companion companion2 = App.Companion;
                            Worker worker2 = companion2.getPrefs().getWorker();
                            Intrinsics.checkNotNull(worker2);
                            // areEqual is an exact string match, so the same number typed with
                            // different spacing or formatting counts as a new number.
                            if (Intrinsics.areEqual(mobile3, worker2.getMobile())) {
                                Toast.makeText(companion2.getInstance().getApplicationContext(), R.string.mobile_same_as_current, 1).show();
                            } else if (code2.length() == 0) {
                                Toast.makeText(companion2.getInstance().getApplicationContext(), R.string.code_cant_be_empty, 1).show();
                            } else {
                                bindPhoneActivity.showLoading();
                                // BindPhoneTask receives the new mobile and the code, and its
                                // invoke runs inside the bind-phone screen's scope.
                                CoroutineLauncher.launch(bindPhoneActivity, (scope, continuation) -> new BindPhoneTask(bindPhoneActivity, mobile3, code2).invoke(continuation));
                            }
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
