/*
 * Bundles three kinds of callback for several screens into one class. The int type chosen at
 * construction decides how target is cast and what each callback does. onActivityResult handles
 * type 1, a cropped photo returned to the order detail screen, and type 2, a boolean result on the
 * verification screen; any other type is an updated order returned to the order list. onRefresh
 * handles type 0 (balance detail) and type 3 (system messages), and any other type reloads nearby
 * orders. onPreferenceClick ignores type and always treats target as the settings fragment.
 */
package app.coroutines;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yalantis.ucrop.UCrop;
import com.melvonex.runworker.App;
import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.activity.BalanceDetailActivity;
import com.melvonex.runworker.ui.activity.OrderDetailActivity;
import com.melvonex.runworker.ui.activity.VerificationActivity;
import com.melvonex.runworker.ui.widget.XRecyclerView;

import me.ikirby.osscomponent.OSSComponentsActivity;

import app.binding.FragmentBinding;
import com.bumptech.glide.signature.ObjectKey;
import databinding.OrderDetailBinding;
import app.fragment.NearbyOrderFragment;
import app.fragment.OrderListFragment;
import app.fragment.SettingsFragment;
import app.fragment.SystemMessageWorkerFragment;
import common.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MixedCallbackListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, Preference.OnPreferenceClickListener {
    /**
     * The same code means different things in each callback, so a listener must be registered only
     * for the callback its type was chosen for. A mismatch makes the cast of target throw
     * ClassCastException.
     */
    public final int type;
    public final Object target;

    public MixedCallbackListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.type) {
            case 1:
                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                int i11 = OrderDetailActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
                // -1 is Activity.RESULT_OK, so only a completed crop reaches the photo handling. A
                // cancelled crop matches neither branch and does nothing.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    // If there is no data Intent, output stays null and nothing is stored. The
                    // result is the same when UCrop returns no output Uri.
                    Uri output = intent != null ? UCrop.getOutput(intent) : null;
                    if (output != null) {
                        // photoTarget 0 stores and shows the goods photo, and 1 the pickup photo.
                        // Any other value stores nothing.
                        int i12 = orderDetailActivity.photoTarget;
                        if (i12 == 0) {
                            orderDetailActivity.goodsImageUri = output;
                            // A signature keyed on the current time gives Glide a new cache key
                            // for each load. A new crop written to the same Uri is then shown
                            // instead of a cached image.
                            RequestBuilder<Drawable> requestBuilder = Glide.with(orderDetailActivity).load(output).signature(new ObjectKey(System.currentTimeMillis()));
                            OrderDetailBinding binding = orderDetailActivity.binding;
                            if (binding != null) {
                                requestBuilder.into(binding.avatarImage);
                            } else {
                                // The Uri is assigned before this check, so it stays stored even
                                // when the throw happens.
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else if (i12 == 1) {
                            orderDetailActivity.pickupImageUri = output;
                            RequestBuilder<Drawable> requestBuilder2 = Glide.with(orderDetailActivity).load(output).signature(new ObjectKey(System.currentTimeMillis()));
                            OrderDetailBinding binding2 = orderDetailActivity.binding;
                            if (binding2 != null) {
                                requestBuilder2.into(binding2.coverImage);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                } else if (result.getResultCode() == 96) {
                    // Result code 96 shows a long crop-error toast through the application
                    // context. Any other code is ignored.
                    ToastUtils.show(App.Companion.getInstance(), R.string.image_crop_error, 1);
                }
                return;
            case 2:
                VerificationActivity verificationActivity = (VerificationActivity) this.target;
                Boolean bool = (Boolean) obj;
                int i13 = VerificationActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(verificationActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // Only a true result uploads. imageUri must be set before the launch, because
                // checkNotNull throws on null.
                if (bool.booleanValue()) {
                    Uri imageUri = verificationActivity.imageUri;
                    Intrinsics.checkNotNull(imageUri);
                    verificationActivity.upload(imageUri);
                    return;
                }
                return;
            default:
                OrderListFragment orderListFragment = (OrderListFragment) this.target;
                ActivityResult result2 = (ActivityResult) obj;
                int i15 = OrderListFragment.INITIAL_STATE;
                // Expects the detail screen to return the clicked row's position and its new
                // status. For example, position 3 with order_status 2 sets orders[3] to status 2
                // and redraws only row 3. A missing position (-1) or a status of 0 or less changes
                // nothing.
                Intrinsics.checkNotNullParameter(orderListFragment, "this$0");
                if (result2.getResultCode() == -1) {
                    Intent intent2 = result2.getData();
                    if (intent2 != null) {
                        int intExtra = intent2.getIntExtra("position", -1);
                        if (intExtra > -1) {
                            // getData is read a second time here; it returns the same non-null
                            // Intent checked above.
                            int intExtra2 = result2.getData().getIntExtra("order_status", 0);
                            if (intExtra2 > 0) {
                                // The position is used as an index into orders with no bounds
                                // check, so it must still match the list the adapter shows.
                                orderListFragment.orders.get(intExtra).setStatus(intExtra2);
                                RecyclerView.Adapter adapter = orderListFragment.adapter;
                                if (adapter != null) {
                                    adapter.notifyItemChanged(intExtra);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                            }
                        }
                    }
                }
        }
    }

    @Override
    public void onRefresh() {
        switch (this.type) {
            case 0:
                BalanceDetailActivity balanceDetailActivity = (BalanceDetailActivity) this.target;
                int i = BalanceDetailActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(balanceDetailActivity, "this$0");
                FragmentBinding binding = balanceDetailActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((XRecyclerView) binding.recyclerView).setAllContentLoaded(false);
                balanceDetailActivity.offset = 0L;
                balanceDetailActivity.loadData(true);
                return;
            case 3:
                SystemMessageWorkerFragment systemMessageWorkerFragment = (SystemMessageWorkerFragment) this.target;
                int j = SystemMessageWorkerFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(systemMessageWorkerFragment, "this$0");
                app.databinding.FragmentBinding binding2 = systemMessageWorkerFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((XRecyclerView) binding2.recyclerView).setAllContentLoaded(false);
                // Same reset as the balance case, using pageNumber as the position: set back to 0,
                // then loadData(true).
                systemMessageWorkerFragment.pageNumber = 0L;
                systemMessageWorkerFragment.loadData(true);
                return;
            default:
                NearbyOrderFragment nearbyOrderFragment = (NearbyOrderFragment) this.target;
                int i3 = NearbyOrderFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(nearbyOrderFragment, "this$0");
                // Nearby orders reload through loadData with no arguments; there is no paging
                // state to reset here.
                nearbyOrderFragment.loadData();
                return;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        int i = SettingsFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        // Opens the open-source components screen with the fragment's context. requireContext
        // throws if the fragment is not attached.
        settingsFragment.startActivity(new Intent(settingsFragment.requireContext(), OSSComponentsActivity.class));
        // Returning true marks the click as handled.
        return true;
    }
}
