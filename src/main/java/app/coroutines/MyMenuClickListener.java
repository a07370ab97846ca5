/*
 * Dispatches clicks on the menu of a MyActivity screen by the action code given at construction.
 * Codes 0 to 3 open profile, my orders, invitation and settings, and every other code is the
 * logout entry. Logout first checks App.working. If work is not running, it asks for confirmation
 * in a dialog whose confirm action is a LogoutLambda bound to the same activity; that lambda shows
 * loading and runs the logout coroutine.
 */
package app.coroutines;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melvonex.runworker.App;
import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.activity.InvitationActivity;
import com.melvonex.runworker.ui.activity.MyActivity;
import com.melvonex.runworker.ui.activity.MyOrderActivity;
import com.melvonex.runworker.ui.activity.ProfileActivity;
import com.melvonex.runworker.ui.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;
import util.DateFormatter;

public final class MyMenuClickListener implements View.OnClickListener {
    /**
     * Every value outside 0 to 3 lands on logout, so a new menu entry needs its own case placed
     * before default.
     */
    public final int action;
    public final MyActivity activity;

    public MyMenuClickListener(MyActivity Activity, int action) {
        this.action = action;
        this.activity = Activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
            Activity Activity = this.activity;
            Intrinsics.checkNotNullParameter(Activity, "this$0");
            Activity.startActivity(new Intent(Activity, ProfileActivity.class));
                break;
            case 1:
            Activity Activity2 = this.activity;
            Intrinsics.checkNotNullParameter(Activity2, "this$0");
            Activity2.startActivity(new Intent(Activity2, MyOrderActivity.class));
                break;
            case 2:
            Activity Activity3 = this.activity;
            Intrinsics.checkNotNullParameter(Activity3, "this$0");
            Activity3.startActivity(new Intent(Activity3, InvitationActivity.class));
               break;
            case 3:
            Activity Activity4 = this.activity;
            Intrinsics.checkNotNullParameter(Activity4, "this$0");
            Activity4.startActivity(new Intent(Activity4, SettingsActivity.class));
                break;
            default:
            MyActivity Activity5 = this.activity;
            Intrinsics.checkNotNullParameter(Activity5, "this$0");
                // While App.working is set, logout is refused. A long toast tells the user to
                // stop work first, and no dialog is shown.
                if (App.working) {
                    // The toast uses the application context rather than the activity.
                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.please_stop_work_to_logout, 1).show();
                } else {
                    // The dialog's title and message are read from string resources before the
                    // call. DateFormatter.showConfirmDialog receives the LogoutLambda as the
                    // action to run on confirmation.
                    String string = Activity5.getString(R.string.logout);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.logout)");
                    String string2 = Activity5.getString(R.string.logout_confirm_message);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.logout_confirm_message)");
                    DateFormatter.showConfirmDialog(Activity5, string, string2, new LogoutLambda(Activity5));
                }
        }
    }
}
