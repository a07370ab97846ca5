/*
 * Wraps activity_main's LinearLayout root and the five views reached directly: btnMy, btnMessage,
 * textMessageCount, the tab strip and the view pager. bind builds the instance from an inflated
 * tree, and inflate supplies that tree with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_main (MainActivity).
 */
public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton btnMy;
    public final ImageButton btnMessage;
    public final TextView textMessageCount;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private ActivityMainBinding(LinearLayout rootView, ImageButton btnMy, ImageButton btnMessage,
            TextView textMessageCount, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.btnMy = btnMy;
        this.btnMessage = btnMessage;
        this.textMessageCount = textMessageCount;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * The LinearLayout return type narrows ViewBinding's View, so callers can use it without a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Null parent: the caller attaches the root.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View root) {
        // A root that is not a LinearLayout throws here. A missing id leaves its field null, with
        // no error at bind time.
        return new ActivityMainBinding((LinearLayout) root, ViewBindings.findChildViewById(root, R.id.btnMy),
                ViewBindings.findChildViewById(root, R.id.btnMessage),
                ViewBindings.findChildViewById(root, R.id.textMessageCount),
                ViewBindings.findChildViewById(root, R.id.tabLayout),
                ViewBindings.findChildViewById(root, R.id.viewPager));
    }
}
