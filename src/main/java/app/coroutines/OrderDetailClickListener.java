/*
 * Dispatches a second group of order-detail taps by `action`: 0 shows the full delivery address in
 * a message dialog, 1 and 2 mark which photo the next capture is for and start the camera, 3
 * submits the delivery code, and any other value opens a list of contact phones. It reads the same
 * order and binding fields of the activity as OrderDetailActionListener, and reading either before
 * assignment throws UninitializedPropertyAccessException. Only the delivery-code branch starts
 * background work, through CoroutineLauncher after showLoading.
 */
package app.coroutines;

import android.view.View;
import android.widget.Toast;

import com.melvonex.runworker.App;
import com.melvonex.runworker.R;
import com.melvonex.runworker.entity.run.Order;
import com.melvonex.runworker.ui.activity.OrderDetailActivity;
import async.CoroutineLauncher;
import databinding.OrderDetailBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import util.DateFormatter;

public final class OrderDetailClickListener implements View.OnClickListener {
    /**
     * 0 to 3 each pick a branch in onClick; every other value opens the contact list.
     */
    public final int action;

    /**
     * Read on every tap, so changes to its order or binding after construction are seen.
     */
    public final OrderDetailActivity activity;

    public OrderDetailClickListener(OrderDetailActivity orderDetailActivity, int action) {
        this.action = action;
        this.activity = orderDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                OrderDetailActivity orderDetailActivity = this.activity;
                int clinit = OrderDetailActivity.clinitTrigger;
                // Throws a NullPointerException when the activity reference is null, before any
                // resource or field is read.
                Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
                String string = orderDetailActivity.getString(R.string.delivery_address);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.delivery_address)");
                Order order = orderDetailActivity.order;
                if (order != null) {
                    String fullDeliveryAddress = order.getOrderAddress().getFullDeliveryAddress();
                    // The dialog title comes from string resources and its body from the order's
                    // full delivery address.
                    DateFormatter.showMessageDialog(orderDetailActivity, string, fullDeliveryAddress);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("order");
                throw null;
            }
            case 1: {
                OrderDetailActivity orderDetailActivity = this.activity;
                int clinit = OrderDetailActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
                // Written before takePhoto so the value is already in place when capture begins;
                // this branch stores 0 and the next stores 1.
                orderDetailActivity.photoTarget = 0;
                orderDetailActivity.takePhoto();
                return;
            }
            case 2: {
                OrderDetailActivity orderDetailActivity = this.activity;
                int clinit = OrderDetailActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
                orderDetailActivity.photoTarget = 1;
                orderDetailActivity.takePhoto();
                return;
            }
            case 3: {
                OrderDetailActivity orderDetailActivity = this.activity;
                int clinit = OrderDetailActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
                OrderDetailBinding binding = orderDetailActivity.binding;
                if (binding != null) {
                    String code = binding.deliveryCodeInput.getText().toString();
                    // isBlank rejects empty and whitespace-only text, so the request is never sent
                    // with a blank code.
                    if (StringsKt.isBlank(code)) {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.delivery_code_cant_be_empty, 1).show();
                        return;
                    }
                    // Loading appears only after the code passes the check.
                    orderDetailActivity.showLoading();
                    CoroutineLauncher.launch(orderDetailActivity, (scope, continuation) -> new ConfirmDeliveryTask(orderDetailActivity, code).confirm(continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                OrderDetailActivity orderDetailActivity = this.activity;
                int clinit = OrderDetailActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
                Order order = orderDetailActivity.order;
                if (order != null) {
                    int businessType = order.getBusinessType();
                    // Contact phone list depends on the order's business type.
                    int arrayResId = R.array.contact_phone_all;
                    // Type 1 selects contact_phone_buy, type 4 selects contact_phone_do, and every
                    // other type keeps contact_phone_all; for example type 2 fails both tests and
                    // shows the full list.
                    if (businessType != 1) {
                        if (businessType == 4) {
                            arrayResId = R.array.contact_phone_do;
                        }
                    } else {
                        arrayResId = R.array.contact_phone_buy;
                    }
                    String title = orderDetailActivity.getString(R.string.phone_contact);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.phone_contact)");
                    String[] stringArray = orderDetailActivity.getResources().getStringArray(arrayResId);
                    Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(arrayResId)");
                    // The selection callback is built around this activity.
                    DateFormatter.showListDialog(orderDetailActivity, title, stringArray, new OrderCallLambda(orderDetailActivity));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("order");
                throw null;
            }
        }
    }
}
