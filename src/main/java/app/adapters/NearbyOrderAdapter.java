/*
 * Shows nearby orders in a RecyclerView, one card per Order. onCreateViewHolder inflates the card,
 * checks that each required child view exists and wraps them in a binding, which the view holder
 * unpacks into fields. onBindViewHolder then fills those fields from the order at the given
 * position, choosing labels, indicator styles and address lines by business type. The orders list
 * and context are kept for the adapter's lifetime, and the click listener is read only when a card
 * is tapped.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvonex.runworker.R;
import com.melvonex.runworker.entity.run.Order;

import java.util.List;

import databinding.NearbyOrderItemBinding;
import listeners.OnItemClickListener;
import util.DateFormatter;

/**
 * Reads straight from the shared orders list, so changes to that list appear only after the usual
 * RecyclerView notify calls.
 */
public final class NearbyOrderAdapter extends RecyclerView.Adapter<NearbyOrderAdapter.NearbyOrderViewHolder> {
    public final List<Order> orders;
    public final Context context;
    /**
     * Optional tap callback; it may stay null, and it may be set at any time because every click
     * reads it anew.
     */
    public OnItemClickListener listener;

    public NearbyOrderAdapter(List<Order> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    @NonNull
    @Override
    public NearbyOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's stored context and not attached to the parent, since
        // RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_nearby_order, parent, false);
        // missingId is moved to each ID just before that view is looked up, so a null lookup
        // leaves it naming the absent view; if textAddress2 were missing, the chain would stop
        // there and the exception below would name R.id.textAddress2.
        int missingId = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {
            missingId = R.id.textAddress;
            TextView textAddress = ViewBindings.findChildViewById(view, R.id.textAddress);
            if (textAddress != null) {
                missingId = R.id.textAddress2;
                TextView textAddress2 = ViewBindings.findChildViewById(view, R.id.textAddress2);
                if (textAddress2 != null) {
                    missingId = R.id.textBusinessType;
                    TextView textBusinessType = ViewBindings.findChildViewById(view, R.id.textBusinessType);
                    if (textBusinessType != null) {
                        missingId = R.id.textOrderIndicator;
                        TextView textOrderIndicator = ViewBindings.findChildViewById(view, R.id.textOrderIndicator);
                        if (textOrderIndicator != null) {
                            missingId = R.id.textOrderIndicator2;
                            TextView textOrderIndicator2 = ViewBindings.findChildViewById(view, R.id.textOrderIndicator2);
                            if (textOrderIndicator2 != null) {
                                missingId = R.id.textOrderNumber;
                                TextView textOrderNumber = ViewBindings.findChildViewById(view, R.id.textOrderNumber);
                                if (textOrderNumber != null) {
                                    missingId = R.id.textOrderStatus;
                                    TextView textOrderStatus = ViewBindings.findChildViewById(view, R.id.textOrderStatus);
                                    if (textOrderStatus != null) {
                                        missingId = R.id.textOrderTime;
                                        TextView textOrderTime = ViewBindings.findChildViewById(view, R.id.textOrderTime);
                                        if (textOrderTime != null) {
                                            // Reached only when all nine children were found; the
                                            // root is cast to MaterialCardView, so the layout root
                                            // must be that type.
                                            NearbyOrderItemBinding binding = new NearbyOrderItemBinding((MaterialCardView) view,
                                                    divider, textAddress, textAddress2, textBusinessType, textOrderIndicator,
                                                    textOrderIndicator2, textOrderNumber, textOrderStatus, textOrderTime);
                                            return new NearbyOrderViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing child ends here, so a broken layout fails when the holder is created rather
        // than later during binding.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull NearbyOrderViewHolder holder, int position) {
        // Position must lie within the list; get throws otherwise.
        var order = orders.get(position);

        // Business type codes 1 to 4 select their names; every other code shows the unknown
        // string.
        holder.businessTypeText.setText(switch (order.getBusinessType()) {
            case 1 -> R.string.business_buy;
            case 2 -> R.string.business_send;
            case 3 -> R.string.business_pick;
            case 4 -> R.string.business_do;
            default -> R.string.unknown;
        });

        holder.orderNumberText.setText(order.getOrderNumber());
        holder.orderTimeText.setText(DateFormatter.format(order.getOrderTime()));

        // A reservation time is formatted into the reservation string; without one the order is
        // labelled real-time.
        if (order.getReservationTime() != null) {
            holder.statusText.setText(context.getString(R.string.reservation_time, DateFormatter.format(order.getReservationTime())));
        } else {
            holder.statusText.setText(R.string.realtime_order);
        }

        // Every branch sets both indicators, their backgrounds and both address lines, so a
        // recycled holder keeps nothing from its previous order. Type 1 puts the pickup address
        // and goods description on the first line. Type 4 uses the same indicator twice and puts
        // the goods description on the second line. Types 2 and 3, and unknown codes, fall to the
        // pick and delivery style.
        switch (order.getBusinessType()) {
            case 1 -> {
                holder.indicatorText.setText(R.string.order_indicator_buy);
                holder.indicatorText.setBackground(ContextCompat.getDrawable(context, R.drawable.order_indicator_background_buy));

                holder.indicator2Text.setText(R.string.order_indicator_delivery);
                holder.indicator2Text.setBackground(ContextCompat.getDrawable(context, R.drawable.order_indicator_background_receive));

                holder.addressText.setText(order.getOrderAddress().getFullPickupAddress() + "\n" + order.getGoodsDescription());
                holder.address2Text.setText(order.getOrderAddress().getFullDeliveryAddress());
            }
            case 4 -> {
                holder.indicatorText.setText(R.string.order_indicator_do);
                holder.indicatorText.setBackground(ContextCompat.getDrawable(context, R.drawable.order_indicator_background_do));

                holder.indicator2Text.setText(R.string.order_indicator_do);
                holder.indicator2Text.setBackground(ContextCompat.getDrawable(context, R.drawable.order_indicator_background_do));

                holder.address2Text.setText(order.getGoodsDescription());
                holder.addressText.setText(order.getOrderAddress().getFullPickupAddress());
            }
            default -> {
                holder.indicatorText.setText(R.string.order_indicator_pick);
                holder.indicatorText.setBackground(ContextCompat.getDrawable(context, R.drawable.order_indicator_background_pick));

                holder.indicator2Text.setText(R.string.order_indicator_delivery);
                holder.indicator2Text.setBackground(ContextCompat.getDrawable(context, R.drawable.order_indicator_background_receive));

                holder.addressText.setText(order.getOrderAddress().getFullPickupAddress());
                holder.address2Text.setText(order.getOrderAddress().getFullDeliveryAddress());
            }
        }

        // The listener is checked when the tap happens, so a tap before any listener is set does
        // nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Holds the card's child views, looked up once at creation, so each bind writes to them
     * without searching the layout again.
     */
    public final class NearbyOrderViewHolder extends RecyclerView.ViewHolder {
        public final TextView businessTypeText;
        public final TextView statusText;
        public final View divider;
        public final TextView indicatorText;
        public final TextView addressText;
        public final TextView indicator2Text;
        public final TextView address2Text;
        public final TextView orderNumberText;
        public final TextView orderTimeText;

        public NearbyOrderViewHolder(NearbyOrderItemBinding binding) {
            super(binding.rootView);
            businessTypeText = binding.textBusinessType;
            statusText = binding.textOrderStatus;
            divider = binding.divider;
            indicatorText = binding.textOrderIndicator;
            addressText = binding.textAddress;
            indicator2Text = binding.textOrderIndicator2;
            address2Text = binding.textAddress2;
            orderNumberText = binding.textOrderNumber;
            orderTimeText = binding.textOrderTime;
        }
    }
}
