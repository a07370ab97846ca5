/*
 * Shows the worker's own orders as cards whose detail rows depend on order status.
 * onCreateViewHolder inflates the card, verifies each required child view and passes them through
 * a binding into the holder's fields. onBindViewHolder fills business type, status, number and
 * time for every order. For ongoing orders it also reveals the divider, brief line, indicator and
 * address, filling them by the phase the status code marks. The orders list, context and click
 * listener are shared by all bindings.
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

import databinding.ForgetPasswordBinding;
import listeners.OnItemClickListener;
import util.DateFormatter;
import util.ViewUtils;

/**
 * Reads straight from the shared orders list; edits to it show only after RecyclerView is
 * notified.
 */
public final class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {
    public final List<Order> orders;
    public final Context context;
    public OnItemClickListener listener;

    public OrderListAdapter(List<Order> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context so the card takes the RecyclerView's theme, and left
        // unattached for RecyclerView to add.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false);
        // missingId tracks the ID about to be looked up; if textOrderBrief were absent, the chain
        // would stop there and the exception would name R.id.textOrderBrief.
        int missingId = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {
            missingId = R.id.textAddress;
            TextView textAddress = ViewBindings.findChildViewById(view, R.id.textAddress);
            if (textAddress != null) {
                missingId = R.id.textBusinessType;
                TextView textBusinessType = ViewBindings.findChildViewById(view, R.id.textBusinessType);
                if (textBusinessType != null) {
                    missingId = R.id.textOrderBrief;
                    TextView textOrderBrief = ViewBindings.findChildViewById(view, R.id.textOrderBrief);
                    if (textOrderBrief != null) {
                        missingId = R.id.textOrderIndicator;
                        TextView textOrderIndicator = ViewBindings.findChildViewById(view, R.id.textOrderIndicator);
                        if (textOrderIndicator != null) {
                            missingId = R.id.textOrderNumber;
                            TextView textOrderNumber = ViewBindings.findChildViewById(view, R.id.textOrderNumber);
                            if (textOrderNumber != null) {
                                missingId = R.id.textOrderStatus;
                                TextView textOrderStatus = ViewBindings.findChildViewById(view, R.id.textOrderStatus);
                                if (textOrderStatus != null) {
                                    missingId = R.id.textOrderTime;
                                    TextView textOrderTime = ViewBindings.findChildViewById(view, R.id.textOrderTime);
                                    if (textOrderTime != null) {
                                        // Reached only when all eight children were found; the
                                        // root must be a MaterialCardView for this cast.
                                        ForgetPasswordBinding binding = new ForgetPasswordBinding((MaterialCardView) view,
                                                divider, textAddress, textBusinessType, textOrderBrief, textOrderIndicator,
                                                textOrderNumber, textOrderStatus, textOrderTime);
                                        return new OrderViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A missing child fails at holder creation with the resource name in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        var order = orders.get(position);

        holder.businessTypeText.setText(switch (order.getBusinessType()) {
            case 1 -> R.string.business_buy;
            case 2 -> R.string.business_send;
            case 3 -> R.string.business_pick;
            case 4 -> R.string.business_do;
            default -> R.string.unknown;
        });

        // Status codes select their strings regardless of case order: 0 to 6, plus 11, 21 and -1
        // for cancelled. Any other code shows unknown.
        holder.statusText.setText(switch (order.getStatus()) {
            case 0 -> R.string.order_status_unpaid;
            case 1 -> R.string.order_status_paid;
            case 2 -> R.string.order_status_received;
            case 3 -> R.string.order_status_arrived;
            case 4 -> R.string.order_status_picked_up;
            case 21 -> R.string.order_status_arrived_at_delivery;
            case 5 -> R.string.order_status_delivered;
            case 6 -> R.string.order_status_ranked;
            case 11 -> R.string.order_status_need_ex_payment;
            case -1 -> R.string.order_status_canceled;
            default -> R.string.unknown;
        });

        holder.orderNumberText.setText(order.getOrderNumber());
        holder.orderTimeText.setText(DateFormatter.format(order.getOrderTime()));

        // Holders are recycled, so both branches set the visibility of all four detail views;
        // otherwise a finished order could show an earlier order's address.
        if (order.isOngoing()) {
            ViewUtils.show(holder.divider);
            ViewUtils.show(holder.briefText);
            ViewUtils.show(holder.indicatorText);
            ViewUtils.show(holder.addressText);

            // Status 2, 3 and 11 take the pickup-side branch. Status 4 and 21 take the
            // delivery-side branch.
            switch (order.getStatus()) {
                case 2, 3, 11 -> {
                    // In the pickup phase the business type picks the indicator: 1 is buy, 4 is
                    // do, and any other code is pick. Default is written before case 4, but Java
                    // still sends 4 to its own branch.
                    switch (order.getBusinessType()) {
                        case 1 -> {
                            holder.indicatorText.setBackground(ContextCompat.getDrawable(holder.indicatorText.getContext(), R.drawable.order_indicator_background_buy));
                            holder.indicatorText.setText(R.string.order_indicator_buy);
                            holder.addressText.setText(order.getOrderAddress().getFullPickupAddress() + "\n" + order.getGoodsDescription());
                            ViewUtils.show(holder.briefText);
                            // The brief line prefers the reservation time. Without one it shows
                            // the estimated arrival, or the unknown string when that is also null.
                            // For example, a null reservation and a set arrival give the
                            // estimated-arrival text with that formatted time.
                            holder.briefText.setText(
                                    order.getReservationTime() != null ? holder.briefText.getContext().getString(
                                            R.string.reservation_time, DateFormatter.format(order.getReservationTime())
                                    ) : holder.briefText.getContext().getString(
                                            R.string.estimated_arrival, order.getEstimatedArrival() != null ? DateFormatter.format(order.getEstimatedArrival()) : context.getString(R.string.unknown)
                                    )
                            );
                        }
                        default -> {
                            holder.indicatorText.setBackground(ContextCompat.getDrawable(holder.indicatorText.getContext(), R.drawable.order_indicator_background_pick));
                            holder.indicatorText.setText(R.string.order_indicator_pick);
                            holder.addressText.setText(order.getOrderAddress().getFullPickupAddress());
                            ViewUtils.show(holder.briefText);
                            holder.briefText.setText(
                                    order.getReservationTime() != null ? holder.briefText.getContext().getString(
                                            R.string.reservation_time, DateFormatter.format(order.getReservationTime())
                                    ) : holder.briefText.getContext().getString(
                                            R.string.estimated_arrival, order.getEstimatedArrival() != null ? DateFormatter.format(order.getEstimatedArrival()) : context.getString(R.string.unknown)
                                    )
                            );
                        }
                        case 4 -> {
                            holder.indicatorText.setBackground(ContextCompat.getDrawable(context, R.drawable.order_indicator_background_do));
                            holder.indicatorText.setText(R.string.order_indicator_do);
                            // For type 4 the address line carries the goods description instead of
                            // an address, and the brief line is hidden.
                            holder.addressText.setText(order.getGoodsDescription());
                            ViewUtils.hide(holder.briefText);
                        }
                    }
                }
                // In the delivery phase, whatever the business type, the indicator takes the
                // delivery style and the address line shows the delivery address. The brief line
                // shows the estimated delivery, or unknown when it is null.
                case 4, 21 -> {
                    holder.indicatorText.setBackground(ContextCompat.getDrawable(holder.indicatorText.getContext(), R.drawable.order_indicator_background_receive));
                    holder.indicatorText.setText(R.string.order_indicator_delivery);
                    holder.addressText.setText(order.getOrderAddress().getFullDeliveryAddress());
                    ViewUtils.show(holder.briefText);
                    holder.briefText.setText(
                            holder.briefText.getContext().getString(
                                    R.string.estimated_delivery, order.getEstimatedDelivery() != null ? DateFormatter.format(order.getEstimatedDelivery()) : context.getString(R.string.unknown)
                            )
                    );
                }
            }
        } else {
            // Orders that are not ongoing keep only the header rows of type, status, number and
            // time.
            ViewUtils.hide(holder.divider);
            ViewUtils.hide(holder.briefText);
            ViewUtils.hide(holder.indicatorText);
            ViewUtils.hide(holder.addressText);
        }

        // The listener is read at tap time, so it may be assigned after items are bound.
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
     * Caches the card's child views from the binding once per holder; each bind then writes to
     * these fields.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final TextView businessTypeText;
        public final TextView statusText;
        public final View divider;
        public final TextView briefText;
        public final TextView indicatorText;
        public final TextView addressText;
        public final TextView orderNumberText;
        public final TextView orderTimeText;

        public OrderViewHolder(ForgetPasswordBinding binding) {
            super((MaterialCardView) binding.rootView);
            businessTypeText = (TextView) binding.textBusinessType;
            statusText = (TextView) binding.textOrderStatus;
            divider = (View) binding.divider;
            briefText = (TextView) binding.textOrderBrief;
            indicatorText = (TextView) binding.textOrderIndicator;
            addressText = (TextView) binding.textAddress;
            orderNumberText = (TextView) binding.textOrderNumber;
            orderTimeText = (TextView) binding.textOrderTime;
        }
    }
}
