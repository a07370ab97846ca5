package bindings;

import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of R.layout.activity_wx_bind (WxBindActivity builds it from its own lookups).
 * kind is the selector the caller passes (10); it picks nothing here.
 */
public final class PairBinding implements ViewBinding {
    public final ScrollView rootView;
    public final MaterialButton bindButton;
    public final TextView statusText;

    public PairBinding(ScrollView rootView, MaterialButton bindButton, TextView statusText, int kind) {
        this.rootView = rootView;
        this.bindButton = bindButton;
        this.statusText = statusText;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
