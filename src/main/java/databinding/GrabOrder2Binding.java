/*
 * Collects the twenty child views of the grab-order screen under a ScrollView root: title and
 * contract texts, a reservation row, labelled pickup and delivery texts, two distances, category
 * and weight rows, remarks, income and two buttons. inflate builds the layout and passes it to
 * bind. bind looks up each id once and feeds the views to the private constructor in field order,
 * and getRoot returns the ScrollView that bind received. The three LinearLayout fields are held
 * beside the TextViews, so a row container and its texts are separate references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_grab_order2 (GrabOrder2Activity, GrabOrderActivity).
 */
public final class GrabOrder2Binding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView titleText;
    public final TextView textContract;
    public final TextView reservationLabel;
    public final LinearLayout layoutReservationTime;
    public final TextView reservationTimeText;
    public final TextView labelA;
    public final TextView detailA;
    public final TextView deliveryLabel;
    public final TextView deliveryText;
    public final TextView distanceText;
    public final TextView distanceToPickupText;
    public final LinearLayout layoutCategory;
    public final TextView categoryLabel;
    public final TextView categoryOrGoodsText;
    public final LinearLayout layoutWeight;
    public final TextView weightText;
    public final TextView remarksText;
    public final TextView incomeText;
    public final MaterialButton btnGrabOrder;
    public final MaterialButton btnCanNotGrab;

    /**
     * Fifteen of the twenty view parameters are TextViews, so two swapped arguments compile. A new
     * field has to be added at the same position here, in the assignments and in bind.
     */
    private GrabOrder2Binding(ScrollView rootView, TextView titleText, TextView textContract,
            TextView reservationLabel, LinearLayout layoutReservationTime, TextView reservationTimeText,
            TextView labelA, TextView detailA, TextView deliveryLabel, TextView deliveryText,
            TextView distanceText, TextView distanceToPickupText, LinearLayout layoutCategory,
            TextView categoryLabel, TextView categoryOrGoodsText, LinearLayout layoutWeight,
            TextView weightText, TextView remarksText, TextView incomeText, MaterialButton btnGrabOrder,
            MaterialButton btnCanNotGrab) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.textContract = textContract;
        this.reservationLabel = reservationLabel;
        this.layoutReservationTime = layoutReservationTime;
        this.reservationTimeText = reservationTimeText;
        this.labelA = labelA;
        this.detailA = detailA;
        this.deliveryLabel = deliveryLabel;
        this.deliveryText = deliveryText;
        this.distanceText = distanceText;
        this.distanceToPickupText = distanceToPickupText;
        this.layoutCategory = layoutCategory;
        this.categoryLabel = categoryLabel;
        this.categoryOrGoodsText = categoryOrGoodsText;
        this.layoutWeight = layoutWeight;
        this.weightText = weightText;
        this.remarksText = remarksText;
        this.incomeText = incomeText;
        this.btnGrabOrder = btnGrabOrder;
        this.btnCanNotGrab = btnCanNotGrab;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static GrabOrder2Binding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so the root's layout parameters from XML
        // have no parent to apply to, and the caller must attach getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_grab_order2, null, false));
    }

    public static GrabOrder2Binding bind(View root) {
        // The ScrollView cast throws ClassCastException for any other root type. findChildViewById
        // searches below root and returns null for an id it does not find, so that field ends up
        // null. A view of a different class under a listed id fails the implicit cast to the
        // parameter type.
        return new GrabOrder2Binding((ScrollView) root, ViewBindings.findChildViewById(root, R.id.titleText),
                ViewBindings.findChildViewById(root, R.id.textContract),
                ViewBindings.findChildViewById(root, R.id.reservationLabel),
                ViewBindings.findChildViewById(root, R.id.layoutReservationTime),
                ViewBindings.findChildViewById(root, R.id.reservationTimeText),
                ViewBindings.findChildViewById(root, R.id.labelA),
                ViewBindings.findChildViewById(root, R.id.detailA),
                ViewBindings.findChildViewById(root, R.id.deliveryLabel),
                ViewBindings.findChildViewById(root, R.id.deliveryText),
                ViewBindings.findChildViewById(root, R.id.distanceText),
                ViewBindings.findChildViewById(root, R.id.distanceToPickupText),
                ViewBindings.findChildViewById(root, R.id.layoutCategory),
                ViewBindings.findChildViewById(root, R.id.categoryLabel),
                ViewBindings.findChildViewById(root, R.id.categoryOrGoodsText),
                ViewBindings.findChildViewById(root, R.id.layoutWeight),
                ViewBindings.findChildViewById(root, R.id.weightText),
                ViewBindings.findChildViewById(root, R.id.remarksText),
                ViewBindings.findChildViewById(root, R.id.incomeText),
                ViewBindings.findChildViewById(root, R.id.btnGrabOrder),
                ViewBindings.findChildViewById(root, R.id.btnCanNotGrab));
    }
}
