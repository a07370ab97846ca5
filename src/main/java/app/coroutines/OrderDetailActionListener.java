/*
 * Handles the order-detail action buttons, with `action` choosing the step: 0 launches the arrival
 * task for the current location, 1 opens navigation to the pickup or delivery point, 2 uploads the
 * goods photo for the purchase step, 3 uploads the pickup photo with the pickup code, and any
 * other value submits the completion code. Each branch reads the activity's order, binding or
 * captured image URI and checks it first, showing a long toast and returning when input is
 * missing. Background work runs in coroutines started through CoroutineLauncher on the activity.
 * Branches 2, 3 and default call showLoading only after their checks pass. Reading an order or
 * binding that was never assigned throws UninitializedPropertyAccessException.
 */
package app.coroutines;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.melvonex.runworker.App;
import com.melvonex.runworker.R;
import com.melvonex.runworker.entity.run.Order;
import com.melvonex.runworker.ui.activity.OrderDetailActivity;

import async.CoroutineLauncher;
import databinding.OrderDetailBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.time.LocalDateTime;

import java.io.File;

public final class OrderDetailActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 3 each pick one step, and every other value reaches the
     * completion-code branch.
     */
    public final int action;

    /**
     * Activity whose order, binding and image URIs are read on each click rather than copied here,
     * so the values current at tap time are used.
     */
    public final OrderDetailActivity activity;

    public OrderDetailActionListener(OrderDetailActivity orderDetailActivity, int action) {
        this.action = action;
        this.activity = orderDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Uri uri;
        switch (this.action) {
            case 0: {
                OrderDetailActivity orderDetailActivity = this.activity;
                // Reading this static field makes sure OrderDetailActivity's static initialization
                // has run before its members are touched.
                int clinit = OrderDetailActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
                // A null last location ends the branch with a toast, so neither the sound nor the
                // background task starts without coordinates.
                AMapLocation location = App.Companion.getInstance().getLocationService().getLastLocation();
                if (location == null) {
                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.cannot_get_location, 1).show();
                    return;
                }
                // Captured once so the arrival and delivery checks compare against the same
                // instant.
                LocalDateTime now = LocalDateTime.now();
                Order order = orderDetailActivity.order;
                if (order == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("order");
                    throw null;
                }
                // Play the timeout sound when the order is past its estimated arrival or delivery time.
                boolean overdue = false;
                // Status 2 is compared with the estimated arrival, status 4 with the estimated
                // delivery, and any other status is never overdue. For example status 2, arrival
                // 10:00 and now 10:05 gives overdue true.
                if (order.getStatus() == 2) {
                    Order arrivalOrder = orderDetailActivity.order;
                    if (arrivalOrder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("order");
                        throw null;
                    }
                    overdue = now.isAfter(arrivalOrder.getEstimatedArrival());
                }
                // Only reached when the arrival check did not already set overdue; a status cannot
                // be both 2 and 4, so this in effect handles status 4.
                if (!overdue) {
                    Order statusOrder = orderDetailActivity.order;
                    if (statusOrder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("order");
                        throw null;
                    }
                    if (statusOrder.getStatus() == 4) {
                        Order deliveryOrder = orderDetailActivity.order;
                        if (deliveryOrder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("order");
                            throw null;
                        }
                        overdue = now.isAfter(deliveryOrder.getEstimatedDelivery());
                    }
                }
                if (overdue) {
                    // The holder is created here and handed to the completion listener, which
                    // releases the player and sets the holder to null once playback ends.
                    Ref.ObjectRef<MediaPlayer> mediaPlayerRef = new Ref.ObjectRef<>();
                    mediaPlayerRef.element = MediaPlayer.create(orderDetailActivity, R.raw.timeout);
                    ((MediaPlayer) mediaPlayerRef.element).start();
                    ((MediaPlayer) mediaPlayerRef.element).setOnCompletionListener(new MediaPlayerCompletionListener(mediaPlayerRef));
                }
                // Launched whether or not the sound played; the task receives the same location
                // object that passed the null check above.
                CoroutineLauncher.launch(orderDetailActivity, (scope, continuation) -> new ConfirmArrivalTask(orderDetailActivity, location).confirm(continuation));
                return;
            }
            // Business type 4 always navigates to the pickup point; for other types, status 2 or 3
            // goes to pickup, status 4 goes to delivery and any other status does nothing. For
            // example type 1 with status 4 uses the delivery coordinates.
            case 1: {
                OrderDetailActivity orderDetailActivity = this.activity;
                int clinit = OrderDetailActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
                Order order = orderDetailActivity.order;
                if (order == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("order");
                    throw null;
                } else if (order.getBusinessType() == 4) {
                    Order longitudeOrder = orderDetailActivity.order;
                    if (longitudeOrder != null) {
                        // navigateTo takes longitude first, then latitude; each coordinate is read
                        // through a fresh null check of the order field.
                        double pickupLongitude = longitudeOrder.getOrderAddress().getPickupLongitude();
                        Order latitudeOrder = orderDetailActivity.order;
                        if (latitudeOrder != null) {
                            orderDetailActivity.navigateTo(pickupLongitude, latitudeOrder.getOrderAddress().getPickupLatitude());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("order");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("order");
                    throw null;
                } else {
                    Order statusOrder = orderDetailActivity.order;
                    if (statusOrder != null) {
                        int status = statusOrder.getStatus();
                        if (status == 2 || status == 3) {
                            Order longitudeOrder = orderDetailActivity.order;
                            if (longitudeOrder != null) {
                                double pickupLongitude = longitudeOrder.getOrderAddress().getPickupLongitude();
                                Order latitudeOrder = orderDetailActivity.order;
                                if (latitudeOrder != null) {
                                    orderDetailActivity.navigateTo(pickupLongitude, latitudeOrder.getOrderAddress().getPickupLatitude());
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("order");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("order");
                            throw null;
                        } else if (status == 4) {
                            Order longitudeOrder = orderDetailActivity.order;
                            if (longitudeOrder != null) {
                                // Delivery coordinates are boxed Doubles that may be null, and
                                // checkNotNull throws rather than passing a missing value to
                                // navigateTo; pickup coordinates are primitives and need no such
                                // check.
                                Double deliveryLongitude = longitudeOrder.getOrderAddress().getDeliveryLongitude();
                                Intrinsics.checkNotNull(deliveryLongitude);
                                double doubleValue = deliveryLongitude.doubleValue();
                                Order latitudeOrder = orderDetailActivity.order;
                                if (latitudeOrder != null) {
                                    Double deliveryLatitude = latitudeOrder.getOrderAddress().getDeliveryLatitude();
                                    Intrinsics.checkNotNull(deliveryLatitude);
                                    orderDetailActivity.navigateTo(doubleValue, deliveryLatitude.doubleValue());
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("order");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("order");
                            throw null;
                        } else {
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("order");
                        throw null;
                    }
                }
            }
            case 2: {
                OrderDetailActivity orderDetailActivity = this.activity;
                int clinit = OrderDetailActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
                // Without a goods photo the branch stops with a prompt before loading is shown or
                // any file is touched.
                if (orderDetailActivity.goodsImageUri == null) {
                    Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.please_take_goods_image, 1).show();
                    return;
                }
                // Loading is shown only after the photo check passes, so a failed check leaves the
                // screen as it was.
                orderDetailActivity.showLoading();
                uri = orderDetailActivity.goodsImageUri;
                Intrinsics.checkNotNull(uri);
                // The URI's path is taken as a local file path; a null path makes checkNotNull
                // throw.
                String path = uri.getPath();
                Intrinsics.checkNotNull(path);
                File file = new File(path);
                // The body is built from the file with no media type, and OkHttp reads the file
                // when the request is written, not here. The part goes out under the form field
                // orderImage with the file's own name.
                RequestBody requestBody = RequestBody.create(file, null);
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("orderImage", file.getName(), requestBody);
                CoroutineLauncher.launch(orderDetailActivity, (scope, continuation) -> new ConfirmPurchaseCoroutine(orderDetailActivity, imagePart).invokeSuspend(continuation));
                return;
            }
            case 3: {
                OrderDetailActivity orderDetailActivity = this.activity;
                int clinit = OrderDetailActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
                // Starts as the missing-photo message and is switched to the empty-code message
                // only when a photo exists but the code is blank, so one toast at the end serves
                // both failures.
                int messageId = R.string.please_take_goods_image;
                if (orderDetailActivity.pickupImageUri != null) {
                    OrderDetailBinding orderDetailBinding = orderDetailActivity.binding;
                    if (orderDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Text is read at tap time; isBlank treats empty and whitespace-only input
                    // alike, so a code of two spaces is rejected.
                    String code = orderDetailBinding.pickupCodeInput.getText().toString();
                    if (!StringsKt.isBlank(code)) {
                        orderDetailActivity.showLoading();
                        uri = orderDetailActivity.pickupImageUri;
                        Intrinsics.checkNotNull(uri);
                        String path = uri.getPath();
                        Intrinsics.checkNotNull(path);
                        File file = new File(path);
                        RequestBody requestBody = RequestBody.create(file, null);
                        // Same field name and construction as the purchase upload; the pickup code
                        // is passed beside the image part rather than inside it.
                        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("orderImage", file.getName(), requestBody);
                        CoroutineLauncher.launch(orderDetailActivity, (scope, continuation) -> new ConfirmPickupCoroutine(orderDetailActivity, code, imagePart).invokeSuspend(continuation));
                        return;
                    }
                    messageId = R.string.pickup_code_cant_be_empty;
                }
                // Reached for a missing photo or a blank code, with messageId telling them apart.
                Toast.makeText(App.Companion.getInstance().getApplicationContext(), messageId, 1).show();
                return;
            }
            // Every action other than 0 to 3 lands here: the completion code is validated and
            // submitted with no image.
            default: {
                OrderDetailActivity orderDetailActivity = this.activity;
                int clinit = OrderDetailActivity.clinitTrigger;
                Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
                OrderDetailBinding orderDetailBinding = orderDetailActivity.binding;
                if (orderDetailBinding != null) {
                    String code = orderDetailBinding.confirmCodeInput.getText().toString();
                    if (StringsKt.isBlank(code)) {
                        Toast.makeText(App.Companion.getInstance().getApplicationContext(), R.string.confirm_code_cant_be_empty, 1).show();
                        return;
                    }
                    orderDetailActivity.showLoading();
                    // Unlike branches 0, 2 and 3, this calls a top-level suspend function instead
                    // of building a task object.
                    CoroutineLauncher.launch(orderDetailActivity, (scope, continuation) -> ConfirmDoneCoroutineKt.confirmDoneCoroutine(orderDetailActivity, code, continuation));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
