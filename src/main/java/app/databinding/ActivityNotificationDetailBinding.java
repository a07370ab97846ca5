/*
 * Keeps the three text views of activity_notification_detail and their ScrollView root. inflate
 * creates the tree and bind wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_notification_detail (NotificationDetailActivity).
 */
public final class ActivityNotificationDetailBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView textTitle;
    public final TextView textTime;
    public final TextView textContent;

    private ActivityNotificationDetailBinding(ScrollView rootView, TextView textTitle, TextView textTime,
            TextView textContent) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.textTime = textTime;
        this.textContent = textContent;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root is not attached and its layout_ attributes are not applied
     * here.
     */
    public static ActivityNotificationDetailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_notification_detail, null, false));
    }

    public static ActivityNotificationDetailBinding bind(View root) {
        // All three lookups are TextViews, so their order against the constructor alone decides
        // which field gets which view. A failed lookup is stored as null, and a non-ScrollView
        // root fails the cast.
        return new ActivityNotificationDetailBinding((ScrollView) root,
                ViewBindings.findChildViewById(root, R.id.textTitle),
                ViewBindings.findChildViewById(root, R.id.textTime),
                ViewBindings.findChildViewById(root, R.id.textContent));
    }
}
