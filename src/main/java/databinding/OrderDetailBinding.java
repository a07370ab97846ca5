/*
 * Collects the twenty-four child views of an order's detail screen under a ScrollView root. They
 * are: order number and status, pickup and delivery addresses, goods description, the navigate,
 * call and arrive buttons, a section each for purchase, pickup, delivery and completion, and a
 * rating card. inflate builds the layout and passes it to bind, which looks up every id once and
 * hands the views to the private constructor in field order. The constructor only stores them, and
 * getRoot returns the ScrollView that bind received.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_order_detail (OrderDetailActivity). avatarImage holds the goods
 * (purchase) photo and coverImage the pickup photo, the names the photo result callback uses.
 */
public final class OrderDetailBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView textOrderNumber;
    public final TextView textOrderStatus;
    public final TextView textPickupAddress;
    public final TextView textDeliveryAddress;
    public final TextView textGoodsDescription;
    public final MaterialButton btnNavigate;
    public final MaterialButton btnCall;
    public final MaterialButton btnArrive;
    /**
     * The four section layouts (layoutPurchase, layoutPickup, layoutDelivery, layoutDone) are
     * bound as fields separate from the controls declared after them, so a whole section and each
     * control can be addressed apart.
     */
    public final LinearLayout layoutPurchase;
    public final ImageView avatarImage;
    public final MaterialButton btnConfirmPurchase;
    public final LinearLayout layoutPickup;
    public final ImageView coverImage;
    /**
     * pickupCodeInput, deliveryCodeInput and confirmCodeInput are three separate EditTexts bound
     * to three ids, so reading one never returns text typed into another.
     */
    public final EditText pickupCodeInput;
    public final MaterialButton btnConfirmPickup;
    public final LinearLayout layoutDelivery;
    public final EditText deliveryCodeInput;
    public final MaterialButton btnConfirmDelivery;
    public final LinearLayout layoutDone;
    public final EditText confirmCodeInput;
    public final MaterialButton btnConfirmDone;
    /**
     * cardOrderRating is held beside ratingBar and tvOrderComment, so the whole card can be
     * reached as one view as well as through its two parts.
     */
    public final MaterialCardView cardOrderRating;
    public final RatingBar ratingBar;
    public final TextView tvOrderComment;

    /**
     * Private, so bind is the only caller, and its twenty-four arguments must follow this order
     * exactly. Seven MaterialButtons, six TextViews, four LinearLayouts and three EditTexts share
     * types, so a swap between two of them still compiles.
     */
    private OrderDetailBinding(ScrollView rootView, TextView textOrderNumber, TextView textOrderStatus,
            TextView textPickupAddress, TextView textDeliveryAddress, TextView textGoodsDescription,
            MaterialButton btnNavigate, MaterialButton btnCall, MaterialButton btnArrive,
            LinearLayout layoutPurchase, ImageView avatarImage, MaterialButton btnConfirmPurchase,
            LinearLayout layoutPickup, ImageView coverImage, EditText pickupCodeInput,
            MaterialButton btnConfirmPickup, LinearLayout layoutDelivery, EditText deliveryCodeInput,
            MaterialButton btnConfirmDelivery, LinearLayout layoutDone, EditText confirmCodeInput,
            MaterialButton btnConfirmDone, MaterialCardView cardOrderRating, RatingBar ratingBar,
            TextView tvOrderComment) {
        this.rootView = rootView;
        this.textOrderNumber = textOrderNumber;
        this.textOrderStatus = textOrderStatus;
        this.textPickupAddress = textPickupAddress;
        this.textDeliveryAddress = textDeliveryAddress;
        this.textGoodsDescription = textGoodsDescription;
        this.btnNavigate = btnNavigate;
        this.btnCall = btnCall;
        this.btnArrive = btnArrive;
        this.layoutPurchase = layoutPurchase;
        this.avatarImage = avatarImage;
        this.btnConfirmPurchase = btnConfirmPurchase;
        this.layoutPickup = layoutPickup;
        this.coverImage = coverImage;
        this.pickupCodeInput = pickupCodeInput;
        this.btnConfirmPickup = btnConfirmPickup;
        this.layoutDelivery = layoutDelivery;
        this.deliveryCodeInput = deliveryCodeInput;
        this.btnConfirmDelivery = btnConfirmDelivery;
        this.layoutDone = layoutDone;
        this.confirmCodeInput = confirmCodeInput;
        this.btnConfirmDone = btnConfirmDone;
        this.cardOrderRating = cardOrderRating;
        this.ratingBar = ratingBar;
        this.tvOrderComment = tvOrderComment;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static OrderDetailBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the tree comes back detached, and the caller must attach
        // getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_order_detail, null, false));
    }

    public static OrderDetailBinding bind(View root) {
        // Casting root to ScrollView throws ClassCastException for any other root. An id missing
        // under root gives null from findChildViewById and so a null field. A view of a different
        // class under a listed id throws ClassCastException when passed as the parameter type.
        return new OrderDetailBinding((ScrollView) root,
                ViewBindings.findChildViewById(root, R.id.textOrderNumber),
                ViewBindings.findChildViewById(root, R.id.textOrderStatus),
                ViewBindings.findChildViewById(root, R.id.textPickupAddress),
                ViewBindings.findChildViewById(root, R.id.textDeliveryAddress),
                ViewBindings.findChildViewById(root, R.id.textGoodsDescription),
                ViewBindings.findChildViewById(root, R.id.btnNavigate),
                ViewBindings.findChildViewById(root, R.id.btnCall),
                ViewBindings.findChildViewById(root, R.id.btnArrive),
                ViewBindings.findChildViewById(root, R.id.layoutPurchase),
                ViewBindings.findChildViewById(root, R.id.avatarImage),
                ViewBindings.findChildViewById(root, R.id.btnConfirmPurchase),
                ViewBindings.findChildViewById(root, R.id.layoutPickup),
                ViewBindings.findChildViewById(root, R.id.coverImage),
                ViewBindings.findChildViewById(root, R.id.pickupCodeInput),
                ViewBindings.findChildViewById(root, R.id.btnConfirmPickup),
                ViewBindings.findChildViewById(root, R.id.layoutDelivery),
                ViewBindings.findChildViewById(root, R.id.deliveryCodeInput),
                ViewBindings.findChildViewById(root, R.id.btnConfirmDelivery),
                ViewBindings.findChildViewById(root, R.id.layoutDone),
                ViewBindings.findChildViewById(root, R.id.confirmCodeInput),
                ViewBindings.findChildViewById(root, R.id.btnConfirmDone),
                ViewBindings.findChildViewById(root, R.id.cardOrderRating),
                ViewBindings.findChildViewById(root, R.id.ratingBar),
                ViewBindings.findChildViewById(root, R.id.tvOrderComment));
    }
}
