/*
 * Runs one background-running fix for the troubleshooting screen, picked by `action`. Branch 0
 * checks the battery-optimization exemption through the activity's powerManager and either updates
 * its button or asks the system for the exemption. The other branches start a vendor settings
 * screen through openComponent or a package launch intent. Every start is wrapped in try/catch, so
 * a failure shows an unsupported toast rather than propagating. Only branch 0 reads or changes the
 * activity's fields.
 */
package app.coroutines;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.melvonex.runworker.App;
import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.activity.TroubleshootBgActivity;
import databinding.TroubleshootBgBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TroubleshootBgClickListener implements View.OnClickListener {
    /**
     * 0 to 2 each select a branch; every other value reaches the last branch, which tries two
     * package names.
     */
    public final int action;

    public final TroubleshootBgActivity activity;

    public TroubleshootBgClickListener(TroubleshootBgActivity troubleshootBgActivity, int action) {
        this.action = action;
        this.activity = troubleshootBgActivity;
    }

    // Action 0 asks to ignore battery optimizations; the others open vendor startup or security managers.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                TroubleshootBgActivity troubleshootBgActivity = this.activity;
                // Reading this static field makes sure TroubleshootBgActivity's static
                // initialization has run before its members are used.
                int clinit = TroubleshootBgActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(troubleshootBgActivity, "this$0");
                // powerManager must be assigned on the activity before this tap, or the else
                // branch throws UninitializedPropertyAccessException.
                PowerManager powerManager = troubleshootBgActivity.powerManager;
                if (powerManager != null) {
                    // If the package is already exempt, no settings screen opens; instead the
                    // button is disabled and its label changed, so it cannot start the request
                    // again.
                    if (powerManager.isIgnoringBatteryOptimizations(troubleshootBgActivity.getPackageName())) {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.troubleshoot_bg_ignore_battery_opt_already_set, 1).show();
                        TroubleshootBgBinding troubleshootBgBinding = troubleshootBgActivity.binding;
                        if (troubleshootBgBinding != null) {
                            MaterialButton materialButton = (MaterialButton) troubleshootBgBinding.btnSetIgnoreBatteryOpt;
                            Intrinsics.checkNotNullExpressionValue(materialButton, "binding.btnSetIgnoreBatteryOpt");
                            materialButton.setEnabled(false);
                            // The binding is read again for the label update, with its own
                            // unassigned check.
                            TroubleshootBgBinding currentBinding = troubleshootBgActivity.binding;
                            if (currentBinding != null) {
                                ((MaterialButton) currentBinding.btnSetIgnoreBatteryOpt).setText(R.string.already_set);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        try {
                            // Requests the exemption for this app through a package: URI built
                            // from its own package name; if no activity handles the action, the
                            // start throws and the catch shows the unsupported toast.
                            troubleshootBgActivity.startActivity(new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + troubleshootBgActivity.getPackageName())));
                            return;
                        } catch (Exception e1) {
                            Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.troubleshoot_bg_ignore_battery_opt_unsupported, 1).show();
                            return;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("powerManager");
                    throw null;
                }
            }
            case 1: {
                TroubleshootBgActivity troubleshootBgActivity = this.activity;
                int clinit = TroubleshootBgActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(troubleshootBgActivity, "this$0");
                try {
                    // Any exception thrown while opening the component ends in the unsupported
                    // toast rather than reaching the caller.
                    troubleshootBgActivity.openComponent("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                    return;
                } catch (Exception e1) {
                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.troubleshoot_bg_oem_go_unsupported, 1).show();
                    return;
                }
            }
            case 2: {
                Activity activity = this.activity;
                int clinit = TroubleshootBgActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // getLaunchIntentForPackage returns null for a package with no launch
                    // activity, and starting a null intent throws, so a missing package also
                    // reaches the catch.
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure"));
                    return;
                } catch (Exception e1) {
                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.troubleshoot_bg_oem_go_unsupported, 1).show();
                    return;
                }
            }
            default: {
                Activity activity = this.activity;
                int clinit = TroubleshootBgActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // The first package name is tried, then the second only if that start throws;
                    // the toast shows only when both fail.
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.samsung.android.sm_cn"));
                    return;
                } catch (Exception e1) {
                    try {
                        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.samsung.android.sm"));
                        return;
                    } catch (Exception e2) {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.troubleshoot_bg_oem_go_unsupported, 1).show();
                        return;
                    }
                }
            }
        }
    }
}
