/*
 * Maps activity_invitation to one typed field per view: the ivQrCode image and five buttons under
 * a ScrollView root. Instances come only from bind, which inflate calls after inflating the layout
 * without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_invitation (InvitationActivity).
 */
public final class ActivityInvitationBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ImageView ivQrCode;
    public final MaterialButton btnShareWx;
    public final MaterialButton btnShareQq;
    public final MaterialButton btnShareLink;
    public final MaterialButton btnInvitationRule;
    public final MaterialButton btnInvitationHistory;

    /**
     * Private, and it stores each argument as given, null included.
     */
    private ActivityInvitationBinding(ScrollView rootView, ImageView ivQrCode, MaterialButton btnShareWx,
            MaterialButton btnShareQq, MaterialButton btnShareLink, MaterialButton btnInvitationRule,
            MaterialButton btnInvitationHistory) {
        this.rootView = rootView;
        this.ivQrCode = ivQrCode;
        this.btnShareWx = btnShareWx;
        this.btnShareQq = btnShareQq;
        this.btnShareLink = btnShareLink;
        this.btnInvitationRule = btnInvitationRule;
        this.btnInvitationHistory = btnInvitationHistory;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes are not turned into layout params here.
     */
    public static ActivityInvitationBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_invitation, null, false));
    }

    public static ActivityInvitationBinding bind(View root) {
        // findChildViewById takes its type from the parameter it fills, so swapping two button
        // lookups would still compile but store the wrong buttons. A non-ScrollView root fails the
        // cast, and each lookup result goes in without a null check.
        return new ActivityInvitationBinding((ScrollView) root,
                ViewBindings.findChildViewById(root, R.id.ivQrCode),
                ViewBindings.findChildViewById(root, R.id.btnShareWx),
                ViewBindings.findChildViewById(root, R.id.btnShareQq),
                ViewBindings.findChildViewById(root, R.id.btnShareLink),
                ViewBindings.findChildViewById(root, R.id.btnInvitationRule),
                ViewBindings.findChildViewById(root, R.id.btnInvitationHistory));
    }
}
