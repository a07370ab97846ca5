/*
 * Gives fragments that use fragment_list typed access to it. inflate builds the layout against an
 * optional parent, and bind casts the FrameLayout root and fetches the SwipeRefreshLayout, the
 * XRecyclerView and the empty-tip block by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.widget.XRecyclerView;

/**
 * View binding of R.layout.fragment_list (OrderListFragment, SystemMessageFragment, SystemMessageWorkerFragment).
 */
public final class FragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final XRecyclerView recyclerView;
    public final LinearLayout layoutEmptyTip;

    private FragmentBinding(FrameLayout rootView, SwipeRefreshLayout swipeRefresh, XRecyclerView recyclerView,
            LinearLayout layoutEmptyTip) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.layoutEmptyTip = layoutEmptyTip;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then adding by hand keeps layout params from parent
        // while letting the caller skip adding. With attachToParent true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBinding bind(View root) {
        // recyclerView is typed as XRecyclerView, so a view of another type under that id fails
        // the call-site cast with ClassCastException.
        return new FragmentBinding((FrameLayout) root, ViewBindings.findChildViewById(root, R.id.swipeRefresh),
                ViewBindings.findChildViewById(root, R.id.recyclerView),
                ViewBindings.findChildViewById(root, R.id.layoutEmptyTip));
    }
}
