/*
 * Handles the index chosen in a call dialog on the order detail screen, using the order's business
 * type to decide which number is dialed. Index 0 calls the platform through callPlatform for every
 * business type. Other indices take the pickup or delivery phone from the order address and pass
 * it to dial. The activity's order field must be set first, or each path throws
 * UninitializedPropertyAccessException.
 */
package app.coroutines;

import com.melvonex.runworker.entity.run.Order;
import com.melvonex.runworker.ui.activity.OrderDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderCallLambda extends Lambda implements Function1 {
    public final OrderDetailActivity activity;

    public OrderCallLambda(OrderDetailActivity orderDetailActivity) {
        super(1);
        this.activity = orderDetailActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is handled as an index, and anything that is not a Number fails this cast
        // with ClassCastException.
        int which = ((Number) obj).intValue();
        String pickupPhone;
        Order order = this.activity.order;
        if (order != null) {
            int businessType = order.getBusinessType();
            // Business type 1 has only platform and delivery, so any nonzero index dials the
            // delivery phone. For example, index 1 on a type-1 order reaches getDeliveryPhone.
            if (businessType != 1) {
                // Business type 4 has only platform and pickup, so every nonzero index dials the
                // pickup phone.
                if (businessType != 4) {
                    if (which == 0) {
                        this.activity.callPlatform();
                        return Unit.INSTANCE;
                    }
                    // For every other business type, 1 dials pickup and 2 or anything higher dials
                    // delivery. For example, a type-3 order with index 2 calls the delivery
                    // contact.
                    if (which != 1) {
                        Order order2 = this.activity.order;
                        if (order2 != null) {
                            pickupPhone = order2.getOrderAddress().getDeliveryPhone();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("order");
                            throw null;
                        }
                    } else {
                        Order order3 = this.activity.order;
                        if (order3 != null) {
                            pickupPhone = order3.getOrderAddress().getPickupPhone();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("order");
                            throw null;
                        }
                    }
                } else if (which == 0) {
                    this.activity.callPlatform();
                    return Unit.INSTANCE;
                } else {
                    Order order4 = this.activity.order;
                    if (order4 != null) {
                        pickupPhone = order4.getOrderAddress().getPickupPhone();
                        Intrinsics.checkNotNull(pickupPhone);
                        this.activity.dial(pickupPhone);
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("order");
                    throw null;
                }
            } else if (which != 0) {
                Order order5 = this.activity.order;
                if (order5 != null) {
                    pickupPhone = order5.getOrderAddress().getDeliveryPhone();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("order");
                    throw null;
                }
            } else {
                this.activity.callPlatform();
                return Unit.INSTANCE;
            }
            // A null phone on the address throws NullPointerException here, so dial is never
            // reached with null.
            Intrinsics.checkNotNull(pickupPhone);
            this.activity.dial(pickupPhone);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("order");
        throw null;
    }
}
