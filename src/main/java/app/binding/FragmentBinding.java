/*
 * Wraps an inflated activity_list tree and keeps typed references to its views. inflate builds the
 * tree and passes it to bind, the only way an instance is created. bind looks every id up under
 * the root and stores whatever it finds without checking it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.melvonex.runworker.R;
import com.melvonex.runworker.ui.widget.XRecyclerView;

/**
 * View binding of R.layout.activity_list. One name serves two unrelated screens:
 * the refreshable lists (WithdrawalHistoryActivity, BalanceDetailActivity: swipeRefresh, recyclerView,
 * layoutEmptyTip) and AgreementActivity (layoutAgreement and the views in it).
 */
public final class FragmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final XRecyclerView recyclerView;
    public final LinearLayout layoutEmptyTip;
    public final LinearLayout layoutAgreement;
    public final TextView textAgreement;
    public final TextView textPrivacy;
    public final CheckBox cbAgree;
    public final MaterialButton agreeButton;
    public final MaterialButton btnDisagree;

    private FragmentBinding(FrameLayout rootView, SwipeRefreshLayout swipeRefresh, XRecyclerView recyclerView,
            LinearLayout layoutEmptyTip, LinearLayout layoutAgreement, TextView textAgreement,
            TextView textPrivacy, CheckBox cbAgree, MaterialButton agreeButton, MaterialButton btnDisagree) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.layoutEmptyTip = layoutEmptyTip;
        this.layoutAgreement = layoutAgreement;
        this.textAgreement = textAgreement;
        this.textPrivacy = textPrivacy;
        this.cbAgree = cbAgree;
        this.agreeButton = agreeButton;
        this.btnDisagree = btnDisagree;
    }

    /**
     * Narrows the interface's View return type to FrameLayout, so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated with no parent and without attaching, so the root's layout_ attributes are not
     * applied here. The caller still has to put getRoot() on screen, for example with
     * setContentView.
     */
    public static FragmentBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_list, null, false));
    }

    /**
     * The cast throws ClassCastException if root is not a FrameLayout. findChildViewById returns
     * null for an id it cannot find, and nothing here rejects that, so a missing view shows up
     * later as a NullPointerException where its field is used.
     */
    public static FragmentBinding bind(View root) {
        return new FragmentBinding((FrameLayout) root, ViewBindings.findChildViewById(root, R.id.swipeRefresh),
                ViewBindings.findChildViewById(root, R.id.recyclerView),
                ViewBindings.findChildViewById(root, R.id.layoutEmptyTip),
                ViewBindings.findChildViewById(root, R.id.layoutAgreement),
                ViewBindings.findChildViewById(root, R.id.textAgreement),
                ViewBindings.findChildViewById(root, R.id.textPrivacy),
                ViewBindings.findChildViewById(root, R.id.cbAgree),
                ViewBindings.findChildViewById(root, R.id.agreeButton),
                ViewBindings.findChildViewById(root, R.id.btnDisagree));
    }
}
