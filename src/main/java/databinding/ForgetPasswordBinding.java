/*
 * Carries the views of one order row: a MaterialCardView root, a divider View, and seven TextViews
 * for order number, status, time, business type, address, brief and indicator. Nothing is looked
 * up here, and there is no inflate or bind. The public constructor stores the views passed in, so
 * the caller must give the seven TextViews in parameter order, since swapped ones still compile.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the R.layout.item_my_order row (OrderListAdapter builds it from its own lookups).
 */
public final class ForgetPasswordBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final View divider;
    public final TextView textAddress;
    public final TextView textBusinessType;
    public final TextView textOrderBrief;
    public final TextView textOrderIndicator;
    public final TextView textOrderNumber;
    public final TextView textOrderStatus;
    public final TextView textOrderTime;

    public ForgetPasswordBinding(MaterialCardView rootView, View divider, TextView textAddress,
            TextView textBusinessType, TextView textOrderBrief, TextView textOrderIndicator,
            TextView textOrderNumber, TextView textOrderStatus, TextView textOrderTime) {
        this.rootView = rootView;
        this.divider = divider;
        this.textAddress = textAddress;
        this.textBusinessType = textBusinessType;
        this.textOrderBrief = textOrderBrief;
        this.textOrderIndicator = textOrderIndicator;
        this.textOrderNumber = textOrderNumber;
        this.textOrderStatus = textOrderStatus;
        this.textOrderTime = textOrderTime;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
