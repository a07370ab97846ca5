/*
 * Receives the sex value chosen on the profile screen. Only when it differs from the worker's
 * current value does it show loading and launch ModifySexTask with the new value. For example,
 * choosing 1 when worker.getSex() is already 1 does nothing.
 */
package app.coroutines;

import com.melvonex.runworker.entity.run.Worker;
import com.melvonex.runworker.ui.activity.ProfileActivity;

import async.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileSexLambda extends Lambda implements Function1 {
    public final ProfileActivity activity;

    public ProfileSexLambda(ProfileActivity profileActivity) {
        super(1);
        this.activity = profileActivity;
    }

    @Override
    public Object invoke(Object num) {
        // The argument arrives as an untyped Object and must be a Number, or the cast throws
        // ClassCastException.
        int intValue = ((Number) num).intValue();
        ProfileActivity profileActivity = this.activity;
        Worker worker = profileActivity.worker;
        if (worker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("worker");
            throw null;
        } else if (intValue != worker.getSex()) {
            profileActivity.showLoading();
            CoroutineLauncher.launch(profileActivity, (scope, continuation) -> ModifySexTaskKt.ModifySexTask(profileActivity, intValue, continuation));
        }
        return Unit.INSTANCE;
    }
}
