/*
 * Gives the wallet screen typed access to its views: inflate builds the tree from activity_wallet
 * and passes it to bind. bind casts the root to ScrollView and fetches the balance and point
 * texts, two CustomSettingItem rows and the withdraw button by id. The instance only holds
 * references and keeps no state of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.widget.CustomSettingItem;

/**
 * View binding of R.layout.activity_wallet (WalletActivity).
 */
public final class ActivityWalletBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView textBalance;
    public final TextView textPoint;
    public final CustomSettingItem itemAvailableWithdraw;
    public final CustomSettingItem itemBalanceDetail;
    public final MaterialButton btnWithdraw;

    private ActivityWalletBinding(ScrollView rootView, TextView textBalance, TextView textPoint,
            CustomSettingItem itemAvailableWithdraw, CustomSettingItem itemBalanceDetail,
            MaterialButton btnWithdraw) {
        this.rootView = rootView;
        this.textBalance = textBalance;
        this.textPoint = textPoint;
        this.itemAvailableWithdraw = itemAvailableWithdraw;
        this.itemBalanceDetail = itemBalanceDetail;
        this.btnWithdraw = btnWithdraw;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityWalletBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_wallet, null, false));
    }

    public static ActivityWalletBinding bind(View root) {
        // Arguments follow the constructor's parameter order. findChildViewById searches below the
        // root and returns null for an id the layout lacks. A root that is not a ScrollView makes
        // the cast throw ClassCastException.
        return new ActivityWalletBinding((ScrollView) root,
                ViewBindings.findChildViewById(root, R.id.textBalance),
                ViewBindings.findChildViewById(root, R.id.textPoint),
                ViewBindings.findChildViewById(root, R.id.itemAvailableWithdraw),
                ViewBindings.findChildViewById(root, R.id.itemBalanceDetail),
                ViewBindings.findChildViewById(root, R.id.btnWithdraw));
    }
}
