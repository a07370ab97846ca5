/*
 * Gives the current-work fragment typed access to its views: inflate builds fragment_current and
 * may add it to a parent, and bind casts the root to LinearLayout and fetches ten child views by
 * id. These are the avatar, the location text and its refresh button, today's count and profit
 * texts, and the work button. They also include a SwipeRefreshLayout, a RecyclerView, and an
 * empty-tip block with a tip text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.fragment_current (CurrentFragment).
 */
public final class CurrentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imageAvatar;
    public final TextView textLocation;
    public final ImageButton btnRefreshLocation;
    public final TextView textTodayCount;
    public final TextView textTodayProfit;
    public final MaterialButton btnWork;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout layoutEmptyTip;
    public final TextView textTip;

    private CurrentBinding(LinearLayout rootView, ImageView imageAvatar, TextView textLocation,
            ImageButton btnRefreshLocation, TextView textTodayCount, TextView textTodayProfit,
            MaterialButton btnWork, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView,
            LinearLayout layoutEmptyTip, TextView textTip) {
        this.rootView = rootView;
        this.imageAvatar = imageAvatar;
        this.textLocation = textLocation;
        this.btnRefreshLocation = btnRefreshLocation;
        this.textTodayCount = textTodayCount;
        this.textTodayProfit = textTodayProfit;
        this.btnWork = btnWork;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.layoutEmptyTip = layoutEmptyTip;
        this.textTip = textTip;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CurrentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching gives the root layout params suited to that parent
        // and leaves adding to the caller. A fragment's onCreateView passes false, since the
        // fragment manager adds the view itself.
        View root = inflater.inflate(R.layout.fragment_current, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException; the root is added as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CurrentBinding bind(View root) {
        // The cast throws ClassCastException unless the layout's root is a LinearLayout; lookups
        // that miss return null.
        return new CurrentBinding((LinearLayout) root, ViewBindings.findChildViewById(root, R.id.imageAvatar),
                ViewBindings.findChildViewById(root, R.id.textLocation),
                ViewBindings.findChildViewById(root, R.id.btnRefreshLocation),
                ViewBindings.findChildViewById(root, R.id.textTodayCount),
                ViewBindings.findChildViewById(root, R.id.textTodayProfit),
                ViewBindings.findChildViewById(root, R.id.btnWork),
                ViewBindings.findChildViewById(root, R.id.swipeRefreshLayout),
                ViewBindings.findChildViewById(root, R.id.recyclerView),
                ViewBindings.findChildViewById(root, R.id.layoutEmptyTip),
                ViewBindings.findChildViewById(root, R.id.textTip));
    }
}
