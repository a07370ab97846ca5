/*
 * Holds the views of the feedback layout: its LinearLayout root, a text box and a submit button.
 * inflate inflates that layout and hands the root to bind, which casts it to LinearLayout and
 * looks each child up by id; the constructor is private and only stores them, so bind is the one
 * way to build the object.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_feedback: a text box and one button (FeedbackActivity, VoiceDebugActivity).
 */
public final class SplashActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etContent;
    public final MaterialButton btnSubmit;

    private SplashActivityBinding(LinearLayout rootView, EditText etContent, MaterialButton btnSubmit) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.btnSubmit = btnSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SplashActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is not attached and gets no layout params from a container.
        return bind(inflater.inflate(R.layout.activity_feedback, null, false));
    }

    public static SplashActivityBinding bind(View root) {
        return new SplashActivityBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.etContent),
                ViewBindings.findChildViewById(root, R.id.btnSubmit));
    }
}
