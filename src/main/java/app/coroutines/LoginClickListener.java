/*
 * Handles two login-screen clicks chosen by action. Action 0 validates the agreement box, phone
 * and password read through the activity's binding, then either launches LoginTask in a coroutine
 * or shows exactly one toast. Any other value opens ForgetPasswordActivity.
 */
package app.coroutines;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.melvonex.runworker.App;
import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.activity.ForgetPasswordActivity;
import com.melvonex.runworker.ui.activity.LoginActivity;

import databinding.ActivityLoginBinding;
import app.util.PhoneNumberUtils;
import async.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

/**
 * onClick switches on action, so one class covers both clicks, and every non-zero action opens the
 * reset screen.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                LoginActivity activity = this.activity;
                int tag = LoginActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                int messageResId;
                ActivityLoginBinding activityLoginBinding = activity.binding;
                if (activityLoginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Checks run in order: agreement box, non-empty phone, PhoneNumberUtils, non-empty
                // password. The first failure picks the toast text, and nothing is sent.
                if (!((CheckBox) activityLoginBinding.agreementCheckBox).isChecked()) {
                    messageResId = R.string.please_confirm_agreement;
                } else {
                    // binding is reread before each use. If it is null, the click throws
                    // UninitializedPropertyAccessException naming "binding".
                    ActivityLoginBinding activityLoginBinding2 = activity.binding;
                    if (activityLoginBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String phone = String.valueOf(activityLoginBinding2.phoneEdit.getText());
                    ActivityLoginBinding activityLoginBinding3 = activity.binding;
                    if (activityLoginBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String password = String.valueOf(activityLoginBinding3.passwordEdit.getText());

                    // 验证输入参数
                    if (!(phone.length() == 0)) {
                        if (PhoneNumberUtils.isValid(phone)) {
                            if (!(password.length() == 0)) {
                                // showLoading runs before the launch. The lambda captures phone
                                // and password, so LoginTask gets the values read at click time,
                                // and the return skips the toast.
                                activity.showLoading();
                                CoroutineLauncher.launch(activity, (scope, continuation) -> LoginTaskKt.LoginTask(activity, phone, password, continuation));
                                return;
                            } else {
                                messageResId = R.string.password_cant_be_empty;
                            }
                        } else {
                            messageResId = R.string.phone_number_invalid;
                        }
                    } else {
                        messageResId = R.string.mobile_cant_be_empty;
                    }
                }
                // Duration 1 is Toast.LENGTH_LONG. Every path that reaches this line has set
                // messageResId.
                Toast.makeText(App.Companion.getInstance().getApplicationContext(), messageResId, 1).show();
                return;
            }

            default: {
                Activity activity = this.activity;
                int tag = LoginActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The activity serves as the Context for the Intent, and the login screen stays on
                // the back stack.
                activity.startActivity(new Intent(activity, ForgetPasswordActivity.class));
                return;
            }
        }
    }
}
