/*
 * Holds activity_refresh_list's FrameLayout root, its SwipeRefreshLayout, the XRecyclerView named
 * xRecycler and layoutEmptyTip. bind is the only way to build it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.widget.XRecyclerView;

/**
 * View binding of R.layout.activity_refresh_list (MyRatingActivity, InvitationHistoryActivity).
 */
public final class ActivityRefreshListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Bound from R.id.xRecycler, where FragmentBinding uses R.id.recyclerView. Code moved between
     * the two layouts must switch the field name.
     */
    public final XRecyclerView xRecycler;
    public final LinearLayout layoutEmptyTip;

    private ActivityRefreshListBinding(FrameLayout rootView, SwipeRefreshLayout swipeRefresh,
            XRecyclerView xRecycler, LinearLayout layoutEmptyTip) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.xRecycler = xRecycler;
        this.layoutEmptyTip = layoutEmptyTip;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityRefreshListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_refresh_list, null, false));
    }

    public static ActivityRefreshListBinding bind(View root) {
        // A root that is not a FrameLayout fails the cast. Missing ids leave their fields null,
        // with no error here.
        return new ActivityRefreshListBinding((FrameLayout) root,
                ViewBindings.findChildViewById(root, R.id.swipeRefresh),
                ViewBindings.findChildViewById(root, R.id.xRecycler),
                ViewBindings.findChildViewById(root, R.id.layoutEmptyTip));
    }
}
