/*
 * Collects the identity inputs, the three photo views, the health-certificate section and the two
 * buttons of the verification screen under a ScrollView root. inflate builds the layout and passes
 * it to bind, which looks up eleven children by id and hands them to the private constructor. The
 * constructor stores each view once under its id name and then stores eight of them a second time
 * under an alias. Sixteen of the fields therefore point to eight views, and either name in a pair
 * reaches the same widget.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_verification (VerificationActivity). The listeners and the loading
 * task name the same views differently, so each view is held under both names.
 */
public final class ActivityVerificationBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextInputEditText realName;
    public final TextInputEditText idCardNo;
    public final TextInputEditText post;
    public final TextInputEditText emergencyContact;
    public final ImageView frontImage;
    public final ImageView backImage;
    public final ImageView handImage;
    public final LinearLayout layoutHealthCert;
    public final ImageView healthCertImage;
    public final MaterialButton btnUpdateHealthCert;
    public final MaterialButton btnSubmit;
    /** The same view as realName. */
    public final TextInputEditText nameInput;
    /** The same view as idCardNo. */
    public final TextInputEditText idCardInput;
    /** The same view as post. */
    public final TextInputEditText postInput;
    /** The same view as emergencyContact. */
    public final TextInputEditText contactInput;
    /** The same view as frontImage. */
    public final ImageView frontView;
    /** The same view as backImage. */
    public final ImageView backView;
    /** The same view as handImage. */
    public final ImageView handView;
    /** The same view as healthCertImage. */
    public final ImageView healthCertView;

    /**
     * Private, so views only arrive through bind. The parameter order must match bind's lookup
     * order, since the four TextInputEditTexts and the four ImageViews each share a type and a
     * swap still compiles.
     */
    private ActivityVerificationBinding(ScrollView rootView, TextInputEditText realName,
            TextInputEditText idCardNo, TextInputEditText post, TextInputEditText emergencyContact,
            ImageView frontImage, ImageView backImage, ImageView handImage, LinearLayout layoutHealthCert,
            ImageView healthCertImage, MaterialButton btnUpdateHealthCert, MaterialButton btnSubmit) {
        this.rootView = rootView;
        this.realName = realName;
        this.idCardNo = idCardNo;
        this.post = post;
        this.emergencyContact = emergencyContact;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.handImage = handImage;
        this.layoutHealthCert = layoutHealthCert;
        this.healthCertImage = healthCertImage;
        this.btnUpdateHealthCert = btnUpdateHealthCert;
        this.btnSubmit = btnSubmit;
        // The aliases take the same parameters rather than doing new lookups, so nameInput ==
        // realName holds. Text set through one name shows under the other, and a null lookup makes
        // both names null.
        this.nameInput = realName;
        this.idCardInput = idCardNo;
        this.postInput = post;
        this.contactInput = emergencyContact;
        this.frontView = frontImage;
        this.backView = backImage;
        this.handView = handImage;
        this.healthCertView = healthCertImage;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityVerificationBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and left detached; the caller attaches getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_verification, null, false));
    }

    public static ActivityVerificationBinding bind(View root) {
        // A root that is not a ScrollView throws ClassCastException at this cast, and an id
        // missing from the layout yields a null field.
        return new ActivityVerificationBinding((ScrollView) root,
                ViewBindings.findChildViewById(root, R.id.realName),
                ViewBindings.findChildViewById(root, R.id.idCardNo),
                ViewBindings.findChildViewById(root, R.id.post),
                ViewBindings.findChildViewById(root, R.id.emergencyContact),
                ViewBindings.findChildViewById(root, R.id.frontImage),
                ViewBindings.findChildViewById(root, R.id.backImage),
                ViewBindings.findChildViewById(root, R.id.handImage),
                ViewBindings.findChildViewById(root, R.id.layoutHealthCert),
                ViewBindings.findChildViewById(root, R.id.healthCertImage),
                ViewBindings.findChildViewById(root, R.id.btnUpdateHealthCert),
                ViewBindings.findChildViewById(root, R.id.btnSubmit));
    }
}
