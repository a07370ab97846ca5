/*
 * Turns clicks on a MyActivity screen into navigation. Each listener is built with the activity
 * and an action code, and onClick uses that code to choose which screen to start, with the
 * activity as the Intent's context. Codes 0, 1 and 2 open the wallet, rating and verification
 * screens, and every other code opens help.
 */
package app.coroutines;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvonex.runworker.ui.activity.HelpActivity;
import com.melvonex.runworker.ui.activity.MyActivity;
import com.melvonex.runworker.ui.activity.MyRatingActivity;
import com.melvonex.runworker.ui.activity.VerificationActivity;
import com.melvonex.runworker.ui.activity.WalletActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityNavListener implements View.OnClickListener {
    /**
     * Fixed at construction. Any value outside 0 to 2 falls through to the help screen, so a
     * mistyped code opens help instead of failing.
     */
    public final int action;
    public final MyActivity activity;

    public ActivityNavListener(MyActivity Activity, int action) {
        this.action = action;
        this.activity = Activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
            Activity Activity = this.activity;
            // The null check on the held activity fails before any Intent is built. The same check
            // repeats in every case.
            Intrinsics.checkNotNullParameter(Activity, "this$0");
            Activity.startActivity(new Intent(Activity, WalletActivity.class));
                break;
            case 1:
            Activity Activity2 = this.activity;
            Intrinsics.checkNotNullParameter(Activity2, "this$0");
            Activity2.startActivity(new Intent(Activity2, MyRatingActivity.class));
                break;
            case 2:
            Activity Activity3 = this.activity;
            Intrinsics.checkNotNullParameter(Activity3, "this$0");
            Activity3.startActivity(new Intent(Activity3, VerificationActivity.class));
              break;
            default:
            Activity Activity4 = this.activity;
            Intrinsics.checkNotNullParameter(Activity4, "this$0");
            Activity4.startActivity(new Intent(Activity4, HelpActivity.class));
               break;

        }
    }
}
