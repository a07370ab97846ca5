/*
 * Holds activity_my's views under a ScrollView root: the avatar image, two texts, eight
 * CustomSettingItem rows and a logout button. inflate creates the tree without a parent and hands
 * it to bind, the only way an instance is built. Every field is final and set once there.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.widget.CustomSettingItem;

/**
 * View binding of R.layout.activity_my (MyActivity).
 */
public final class ActivityMyBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ImageView imageAvatar;
    public final TextView textUsername;
    public final TextView textMobile;
    public final CustomSettingItem itemProfile;
    /**
     * This is the only row field without the item prefix. Its name follows R.id.balance, and bind
     * must keep using that id.
     */
    public final CustomSettingItem balance;
    public final CustomSettingItem itemMyOrder;
    public final CustomSettingItem itemRating;
    public final CustomSettingItem itemVerification;
    public final CustomSettingItem itemInvitation;
    public final CustomSettingItem itemSettings;
    public final CustomSettingItem itemHelp;
    public final MaterialButton btnLogout;

    private ActivityMyBinding(ScrollView rootView, ImageView imageAvatar, TextView textUsername,
            TextView textMobile, CustomSettingItem itemProfile, CustomSettingItem balance,
            CustomSettingItem itemMyOrder, CustomSettingItem itemRating, CustomSettingItem itemVerification,
            CustomSettingItem itemInvitation, CustomSettingItem itemSettings, CustomSettingItem itemHelp,
            MaterialButton btnLogout) {
        this.rootView = rootView;
        this.imageAvatar = imageAvatar;
        this.textUsername = textUsername;
        this.textMobile = textMobile;
        this.itemProfile = itemProfile;
        this.balance = balance;
        this.itemMyOrder = itemMyOrder;
        this.itemRating = itemRating;
        this.itemVerification = itemVerification;
        this.itemInvitation = itemInvitation;
        this.itemSettings = itemSettings;
        this.itemHelp = itemHelp;
        this.btnLogout = btnLogout;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflated unattached, so the root has no parent layout params until the caller places it.
     */
    public static ActivityMyBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_my, null, false));
    }

    public static ActivityMyBinding bind(View root) {
        // Twelve lookups follow the root, one per constructor parameter. Eight of them share the
        // CustomSettingItem type, so a misordered pair compiles and binds the wrong rows. A root
        // that is not a ScrollView fails the cast, and a missing id yields a null field.
        return new ActivityMyBinding((ScrollView) root, ViewBindings.findChildViewById(root, R.id.imageAvatar),
                ViewBindings.findChildViewById(root, R.id.textUsername),
                ViewBindings.findChildViewById(root, R.id.textMobile),
                ViewBindings.findChildViewById(root, R.id.itemProfile),
                ViewBindings.findChildViewById(root, R.id.balance),
                ViewBindings.findChildViewById(root, R.id.itemMyOrder),
                ViewBindings.findChildViewById(root, R.id.itemRating),
                ViewBindings.findChildViewById(root, R.id.itemVerification),
                ViewBindings.findChildViewById(root, R.id.itemInvitation),
                ViewBindings.findChildViewById(root, R.id.itemSettings),
                ViewBindings.findChildViewById(root, R.id.itemHelp),
                ViewBindings.findChildViewById(root, R.id.btnLogout));
    }
}
