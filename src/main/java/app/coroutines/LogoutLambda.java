/*
 * Runs once the user confirms logout. It shows the activity's loading indicator, then launches the
 * logout coroutine for that activity through CoroutineLauncher.
 */
package app.coroutines;

import com.melvonex.runworker.ui.activity.MyActivity;

import async.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LogoutLambda extends Lambda<Unit> implements Function0<Unit> {
    public final MyActivity activity;

    public LogoutLambda(MyActivity myActivity) {
        super(0);
        this.activity = myActivity;
    }

    @Override
    public Unit invoke() {
        MyActivity myActivity = this.activity;
        // Loading is shown before the launch, so it is already visible while the coroutine runs.
        myActivity.showLoading();
        CoroutineLauncher.launch(myActivity, (scope, continuation) -> LogoutCoroutineKt.logoutCoroutine(scope, myActivity, continuation));
        return Unit.INSTANCE;
    }
}
