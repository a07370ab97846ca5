/*
 * Carries the views of one nearby-order row: a MaterialCardView root, a divider View and eight
 * TextViews, including second address and indicator texts beside the first ones. The public
 * constructor only stores what it gets, and getRoot returns the card. Whoever finds the views must
 * therefore pass them in parameter order, because eight TextView parameters let a swap compile
 * unnoticed.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the R.layout.item_nearby_order row (NearbyOrderAdapter builds it from its own lookups).
 */
public final class NearbyOrderItemBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final View divider;
    public final TextView textAddress;
    public final TextView textAddress2;
    public final TextView textBusinessType;
    public final TextView textOrderIndicator;
    public final TextView textOrderIndicator2;
    public final TextView textOrderNumber;
    public final TextView textOrderStatus;
    public final TextView textOrderTime;

    /**
     * Every argument is stored as given, null included, with no check.
     */
    public NearbyOrderItemBinding(MaterialCardView rootView, View divider, TextView textAddress,
            TextView textAddress2, TextView textBusinessType, TextView textOrderIndicator,
            TextView textOrderIndicator2, TextView textOrderNumber, TextView textOrderStatus,
            TextView textOrderTime) {
        this.rootView = rootView;
        this.divider = divider;
        this.textAddress = textAddress;
        this.textAddress2 = textAddress2;
        this.textBusinessType = textBusinessType;
        this.textOrderIndicator = textOrderIndicator;
        this.textOrderIndicator2 = textOrderIndicator2;
        this.textOrderNumber = textOrderNumber;
        this.textOrderStatus = textOrderStatus;
        this.textOrderTime = textOrderTime;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
