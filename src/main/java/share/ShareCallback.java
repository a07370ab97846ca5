package share;

import com.melvonex.runworker.App;

import common.ToastUtils;
import k5.IUiListener;
import k5.c_2;

/** Hears how a QQ share ended: the SDK's error text is shown to the user. */
public final class ShareCallback implements IUiListener {
    @Override
    public void a(c_2 error) {
        ToastUtils.showText(App.Companion.getInstance(), error.message, 1);
    }
}
