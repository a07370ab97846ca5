/*
 * Holds the pickup-confirm screen's views in public final fields. The activity looks up the views
 * itself and passes them to the constructor, which only stores them, and getRoot returns the
 * ScrollView at the top.
 */
package pickup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of R.layout.activity_order_confirm_pickup (built by the activity; kind 1).
 * btnConfirmPickup is the view with id btnConfirm, codeView the one with id smsCodeView.
 */
public final class PickupBinding implements ViewBinding {
    public final ScrollView rootView;
    public final MaterialButton btnConfirmPickup;
    public final MaterialButton btnNextStep;
    public final MaterialButton btnSecondary;
    /**
     * Each of the four step cards has its own field, so callers pick a card by the number in its
     * name.
     */
    public final MaterialCardView cardStepBar1;
    public final MaterialCardView cardStepBar2;
    public final MaterialCardView cardStepBar3;
    public final MaterialCardView cardStepBar4;
    public final ImageView imagePhoto;
    public final RelativeLayout layoutPhoto;
    /**
     * This field is typed only as View, so callers cast it before using anything beyond View's
     * methods.
     */
    public final View codeView;
    public final TextView textDesc;
    public final TextView textDescNoPickupCode;
    public final View viewAddPhoto;

    /**
     * Arguments are stored in the order given. Swapping two arguments of the same type, such as
     * two of the three buttons or two of the four cards, still compiles but binds the wrong views.
     */
    public PickupBinding(ScrollView rootView, MaterialButton btnConfirmPickup, MaterialButton btnNextStep,
            MaterialButton btnSecondary, MaterialCardView cardStepBar1, MaterialCardView cardStepBar2,
            MaterialCardView cardStepBar3, MaterialCardView cardStepBar4, ImageView imagePhoto,
            RelativeLayout layoutPhoto, View codeView, TextView textDesc, TextView textDescNoPickupCode,
            View viewAddPhoto, int kind) {
        this.rootView = rootView;
        this.btnConfirmPickup = btnConfirmPickup;
        this.btnNextStep = btnNextStep;
        this.btnSecondary = btnSecondary;
        this.cardStepBar1 = cardStepBar1;
        this.cardStepBar2 = cardStepBar2;
        this.cardStepBar3 = cardStepBar3;
        this.cardStepBar4 = cardStepBar4;
        this.imagePhoto = imagePhoto;
        this.layoutPhoto = layoutPhoto;
        this.codeView = codeView;
        this.textDesc = textDesc;
        this.textDescNoPickupCode = textDescNoPickupCode;
        this.viewAddPhoto = viewAddPhoto;
    }

    /**
     * Returns ScrollView, which is narrower than ViewBinding's View, so callers get the root
     * without a cast.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
