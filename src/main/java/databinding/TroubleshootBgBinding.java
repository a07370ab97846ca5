/*
 * Collects a ScrollView root and eight MaterialButtons: btnSetIgnoreBatteryOpt and seven buttons
 * named after phone makers. inflate builds the layout and passes it to bind, which looks up each
 * button by id once and gives them to the private constructor. The constructor only stores them,
 * and getRoot returns the ScrollView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_troubleshoot_bg (TroubleshootBgActivity).
 */
public final class TroubleshootBgBinding implements ViewBinding {
    public final ScrollView rootView;
    public final MaterialButton btnSetIgnoreBatteryOpt;
    public final MaterialButton btnXiaomi;
    public final MaterialButton btnVivo;
    public final MaterialButton btnSamsung;
    public final MaterialButton btnHuawei;
    public final MaterialButton btnOppo;
    public final MaterialButton btnMeizu;
    public final MaterialButton btnSmartisan;

    /**
     * All eight button parameters share one type, so the order here, in the assignments and in
     * bind must stay the same. A swap compiles and wires a button under the wrong name.
     */
    private TroubleshootBgBinding(ScrollView rootView, MaterialButton btnSetIgnoreBatteryOpt,
            MaterialButton btnXiaomi, MaterialButton btnVivo, MaterialButton btnSamsung,
            MaterialButton btnHuawei, MaterialButton btnOppo, MaterialButton btnMeizu,
            MaterialButton btnSmartisan) {
        this.rootView = rootView;
        this.btnSetIgnoreBatteryOpt = btnSetIgnoreBatteryOpt;
        this.btnXiaomi = btnXiaomi;
        this.btnVivo = btnVivo;
        this.btnSamsung = btnSamsung;
        this.btnHuawei = btnHuawei;
        this.btnOppo = btnOppo;
        this.btnMeizu = btnMeizu;
        this.btnSmartisan = btnSmartisan;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static TroubleshootBgBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and left detached; the caller attaches getRoot().
        return bind(inflater.inflate(R.layout.activity_troubleshoot_bg, null, false));
    }

    public static TroubleshootBgBinding bind(View root) {
        // A root that is not a ScrollView throws ClassCastException, and an id absent from the
        // layout leaves its button field null.
        return new TroubleshootBgBinding((ScrollView) root,
                ViewBindings.findChildViewById(root, R.id.btnSetIgnoreBatteryOpt),
                ViewBindings.findChildViewById(root, R.id.btnXiaomi),
                ViewBindings.findChildViewById(root, R.id.btnVivo),
                ViewBindings.findChildViewById(root, R.id.btnSamsung),
                ViewBindings.findChildViewById(root, R.id.btnHuawei),
                ViewBindings.findChildViewById(root, R.id.btnOppo),
                ViewBindings.findChildViewById(root, R.id.btnMeizu),
                ViewBindings.findChildViewById(root, R.id.btnSmartisan));
    }
}
