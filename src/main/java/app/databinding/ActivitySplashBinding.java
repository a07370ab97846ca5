/*
 * Gives activity_splash's LinearLayout root, its progress bar and a retry button as typed fields.
 * inflate builds the tree without a parent and hands it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_splash (SplashActivity).
 */
public final class ActivitySplashBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final MaterialButton btnRetry;

    /**
     * Private: instances come from bind alone.
     */
    private ActivitySplashBinding(LinearLayout rootView, ProgressBar progressBar, MaterialButton btnRetry) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.btnRetry = btnRetry;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_splash, null, false));
    }

    public static ActivitySplashBinding bind(View root) {
        // The cast requires a LinearLayout root. progressBar and btnRetry are stored as found, so
        // they are null when their ids are absent.
        return new ActivitySplashBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.progressBar),
                ViewBindings.findChildViewById(root, R.id.btnRetry));
    }
}
