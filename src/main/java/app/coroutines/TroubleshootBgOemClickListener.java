/*
 * Opens a device maker's own startup or security manager, one maker per `action`. Each branch
 * tries its known targets in order inside nested try/catch blocks, stops at the first start that
 * does not throw, and shows the same unsupported toast when all fail. Branch 0 goes through the
 * activity's openComponent helper with explicit component names. The other branches use package
 * launch intents, and no activity field is changed.
 */
package app.coroutines;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.melvonex.runworker.App;
import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.activity.TroubleshootBgActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TroubleshootBgOemClickListener implements View.OnClickListener {
    /**
     * 0 to 2 each select one maker; any other value reaches the last branch.
     */
    public final int action;

    public final TroubleshootBgActivity activity;

    public TroubleshootBgOemClickListener(TroubleshootBgActivity troubleshootBgActivity, int action) {
        this.action = action;
        this.activity = troubleshootBgActivity;
    }

    // Each action opens one vendor's startup or security manager, trying known package names in turn.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                TroubleshootBgActivity troubleshootBgActivity = this.activity;
                // Reading this static field makes sure the activity class's static initialization
                // has run before it is used.
                int clinit = TroubleshootBgActivity.clinitTrigger;
                // Throws a NullPointerException when the activity reference is null.
                Intrinsics.checkNotNullParameter(troubleshootBgActivity, "this$0");
                try {
                    // Two component names in the same package are tried in order; the second runs
                    // only if the first throws.
                    troubleshootBgActivity.openComponent("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                    return;
                } catch (Exception e1) {
                    try {
                        troubleshootBgActivity.openComponent("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
                        return;
                    } catch (Exception e2) {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.troubleshoot_bg_oem_go_unsupported, 1).show();
                        return;
                    }
                }
            }
            case 1: {
                Activity activity = this.activity;
                int clinit = TroubleshootBgActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // A null launch intent for a missing package makes startActivity throw, which
                    // moves on to the next candidate; four packages are tried before the toast.
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.coloros.phonemanager"));
                    return;
                } catch (Exception e1) {
                    try {
                        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.oppo.safe"));
                        return;
                    } catch (Exception e2) {
                        try {
                            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.coloros.oppoguardelf"));
                            return;
                        } catch (Exception e3) {
                            try {
                                activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.coloros.safecenter"));
                                return;
                            } catch (Exception e4) {
                                Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.troubleshoot_bg_oem_go_unsupported, 1).show();
                                return;
                            }
                        }
                    }
                }
            }
            case 2: {
                Activity activity = this.activity;
                int clinit = TroubleshootBgActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // Only one package is tried for this maker, so a single failed start goes
                    // straight to the toast.
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.meizu.safe"));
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
                    // One package only, handled like branch 2.
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.smartisanos.security"));
                    return;
                } catch (Exception e1) {
                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.troubleshoot_bg_oem_go_unsupported, 1).show();
                    return;
                }
            }
        }
    }
}
