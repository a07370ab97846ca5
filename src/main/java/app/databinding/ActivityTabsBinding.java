/*
 * Keeps activity_tabs's LinearLayout root with its TabLayout and ViewPager for the screens that
 * share this layout. inflate creates the tree and bind wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_tabs (MyOrderActivity, NotificationActivity).
 */
public final class ActivityTabsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private ActivityTabsBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated with no parent and not attached, so the caller shows getRoot().
     */
    public static ActivityTabsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_tabs, null, false));
    }

    public static ActivityTabsBinding bind(View root) {
        // Fails the cast for a root that is not a LinearLayout. tabLayout and viewPager are null
        // if their ids are absent.
        return new ActivityTabsBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.tabLayout),
                ViewBindings.findChildViewById(root, R.id.viewPager));
    }
}
