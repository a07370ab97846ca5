package app.coroutines;

import com.melvonex.runworker.ui.activity.MyActivity;

import a6.Unit;
import k6.Function0;
import l6.Lambda;

/**
 * Runs when the logout dialog is confirmed. It shows the loading indicator first, so progress is
 * visible before the logout coroutine starts.
 */
public final class LogoutLambda extends Lambda implements Function0<Object> {
    public final MyActivity activity;

    public LogoutLambda(MyActivity myActivity) {
        super(0);
        this.activity = myActivity;
    }

    @Override
    public Object invoke() {
        MyActivity myActivity = this.activity;
        int i = MyActivity.REQUEST_CODE;
        myActivity.showLoading();
        a7.q_2.a1(myActivity, null, 0, new LogoutCoroutine(myActivity, null), 3, null);
        return Unit.INSTANCE;
    }
}
