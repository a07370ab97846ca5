/*
 * Gives the nearby-orders fragment typed access to fragment_nearby_order. bind is the only entry
 * point. It takes a root already inflated from that layout, such as a fragment's view, and casts
 * it to FrameLayout. It then fetches the refresh container, the list, the empty-tip block, a tip
 * text and the heat-map button by id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.fragment_nearby_order (NearbyOrderFragment).
 */
public final class NearbyOrderBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final LinearLayout layoutEmptyTip;
    public final TextView textTip;
    public final MaterialButton btnViewHeatMap;

    private NearbyOrderBinding(FrameLayout rootView, SwipeRefreshLayout swipeRefresh,
            RecyclerView recyclerView, LinearLayout layoutEmptyTip, TextView textTip,
            MaterialButton btnViewHeatMap) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.layoutEmptyTip = layoutEmptyTip;
        this.textTip = textTip;
        this.btnViewHeatMap = btnViewHeatMap;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static NearbyOrderBinding bind(View root) {
        // A root inflated from another layout fails the FrameLayout cast with ClassCastException
        // if its type differs, or leaves fields null where the ids are absent.
        return new NearbyOrderBinding((FrameLayout) root,
                ViewBindings.findChildViewById(root, R.id.swipeRefresh),
                ViewBindings.findChildViewById(root, R.id.recyclerView),
                ViewBindings.findChildViewById(root, R.id.layoutEmptyTip),
                ViewBindings.findChildViewById(root, R.id.textTip),
                ViewBindings.findChildViewById(root, R.id.btnViewHeatMap));
    }
}
