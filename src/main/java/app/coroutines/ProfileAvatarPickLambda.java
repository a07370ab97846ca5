package app.coroutines;

import com.melvonex.runworker.ui.activity.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileAvatarPickLambda extends Lambda implements Function1 {
    public final ProfileActivity activity;

    public ProfileAvatarPickLambda(ProfileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p0) {
        // The argument must be a Number or the cast throws ClassCastException. For example, 0 and
        // 2 both go to takePhoto.
        if (((Number) p0).intValue() == 1) {
            this.activity.pickImageLauncher.launch(new String[]{"image/*"}, null);
        } else {
            ProfileActivity activity = this.activity;
            int tag = ProfileActivity.classInitMarker;
            activity.takePhoto();
        }
        return Unit.INSTANCE;
    }
}
