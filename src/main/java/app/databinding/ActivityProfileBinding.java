/*
 * Exposes activity_profile's ScrollView root, an avatar image and five CustomSettingItem rows as
 * final fields set once by bind. inflate creates the tree with no parent and passes it to bind.
 * The private constructor keeps bind the only entry point.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.widget.CustomSettingItem;

/**
 * View binding of R.layout.activity_profile (ProfileActivity).
 */
public final class ActivityProfileBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ImageView imageAvatar;
    public final CustomSettingItem itemAvatar;
    public final CustomSettingItem itemUsername;
    public final CustomSettingItem itemSex;
    public final CustomSettingItem itemMobile;
    public final CustomSettingItem itemPassword;

    private ActivityProfileBinding(ScrollView rootView, ImageView imageAvatar, CustomSettingItem itemAvatar,
            CustomSettingItem itemUsername, CustomSettingItem itemSex, CustomSettingItem itemMobile,
            CustomSettingItem itemPassword) {
        this.rootView = rootView;
        this.imageAvatar = imageAvatar;
        this.itemAvatar = itemAvatar;
        this.itemUsername = itemUsername;
        this.itemSex = itemSex;
        this.itemMobile = itemMobile;
        this.itemPassword = itemPassword;
    }

    /**
     * Narrowed to ScrollView, so the root can be used as one without a cast.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_profile, null, false));
    }

    public static ActivityProfileBinding bind(View root) {
        // The five CustomSettingItem lookups share one type, so putting two in the wrong order
        // still compiles; keep them in constructor order. A missing id gives a null field, and a
        // non-ScrollView root throws ClassCastException.
        return new ActivityProfileBinding((ScrollView) root,
                ViewBindings.findChildViewById(root, R.id.imageAvatar),
                ViewBindings.findChildViewById(root, R.id.itemAvatar),
                ViewBindings.findChildViewById(root, R.id.itemUsername),
                ViewBindings.findChildViewById(root, R.id.itemSex),
                ViewBindings.findChildViewById(root, R.id.itemMobile),
                ViewBindings.findChildViewById(root, R.id.itemPassword));
    }
}
