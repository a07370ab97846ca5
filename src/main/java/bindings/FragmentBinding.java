/*
 * Holds a row's root, a divider and four views whose meaning depends on the layout they came from.
 * inflate always inflates the system-message layout and passes its root to bind, which looks the
 * views up by id; rows of other layouts are built through the public constructor with views the
 * caller found itself.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melvonex.runworker.R;

/**
 * Row binding shared by the rating and message adapters, which read the four views under these names.
 * RatingListAdapter builds it for R.layout.item_my_rating (kind 3): rating bar, business type, comment, time.
 * inflate/bind use R.layout.item_system_message (kind 0): content, time, title, unread dot.
 */
public final class FragmentBinding implements ViewBinding {
    public final View rootView;
    public final View divider;
    public final View ratingOrContentView;
    public final View typeOrTimeView;
    public final View commentOrTitleView;
    public final View timeOrUnreadDotView;

    /**
     * kind is neither stored nor checked, so the views must arrive in the order of the field
     * names.
     */
    public FragmentBinding(View rootView, View divider, View ratingOrContentView, View typeOrTimeView,
            View commentOrTitleView, View timeOrUnreadDotView, int kind) {
        this.rootView = rootView;
        this.divider = divider;
        this.ratingOrContentView = ratingOrContentView;
        this.typeOrTimeView = typeOrTimeView;
        this.commentOrTitleView = commentOrTitleView;
        this.timeOrUnreadDotView = timeOrUnreadDotView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params even when it is not attached; attaching by hand
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_system_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBinding bind(View root) {
        // The views map in order to textContent, textTime, textTitle and unreadDot; a lookup that
        // finds no view leaves its field null.
        return new FragmentBinding((View) root, ViewBindings.findChildViewById(root, R.id.divider),
                ViewBindings.findChildViewById(root, R.id.textContent),
                ViewBindings.findChildViewById(root, R.id.textTime),
                ViewBindings.findChildViewById(root, R.id.textTitle),
                ViewBindings.findChildViewById(root, R.id.unreadDot), 0);
    }
}
