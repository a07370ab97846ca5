/*
 * Keeps typed references to activity_help's root ScrollView and its five CustomSettingItem rows.
 * inflate creates the tree with no parent and passes it to bind, which looks each row up by id and
 * calls the private constructor. getRoot returns the ScrollView for display.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.widget.CustomSettingItem;

/**
 * View binding of R.layout.activity_help (HelpActivity).
 */
public final class ActivityHelpBinding implements ViewBinding {
    public final ScrollView rootView;
    public final CustomSettingItem itemAgreement;
    public final CustomSettingItem itemPrivacy;
    public final CustomSettingItem itemCustomerService;
    public final CustomSettingItem itemFeedback;
    public final CustomSettingItem itemCancelAccount;

    private ActivityHelpBinding(ScrollView rootView, CustomSettingItem itemAgreement,
            CustomSettingItem itemPrivacy, CustomSettingItem itemCustomerService,
            CustomSettingItem itemFeedback, CustomSettingItem itemCancelAccount) {
        this.rootView = rootView;
        this.itemAgreement = itemAgreement;
        this.itemPrivacy = itemPrivacy;
        this.itemCustomerService = itemCustomerService;
        this.itemFeedback = itemFeedback;
        this.itemCancelAccount = itemCancelAccount;
    }

    /**
     * Returns ScrollView rather than View, so callers get the scroll container without casting.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false and the parent is null, so the root gets no layout params from a
     * parent here.
     */
    public static ActivityHelpBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_help, null, false));
    }

    public static ActivityHelpBinding bind(View root) {
        // A root that is not a ScrollView makes this cast throw. A row whose id is missing is
        // stored as null, not reported.
        return new ActivityHelpBinding((ScrollView) root,
                ViewBindings.findChildViewById(root, R.id.itemAgreement),
                ViewBindings.findChildViewById(root, R.id.itemPrivacy),
                ViewBindings.findChildViewById(root, R.id.itemCustomerService),
                ViewBindings.findChildViewById(root, R.id.itemFeedback),
                ViewBindings.findChildViewById(root, R.id.itemCancelAccount));
    }
}
