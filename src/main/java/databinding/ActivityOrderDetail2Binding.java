/*
 * Ties a LinearLayout root to its RecyclerView and ten MaterialButtons, so callers reach them
 * through final fields instead of repeated findViewById calls. inflate builds the views from the
 * layout and passes the root to bind. bind looks up every child once by id and hands the results
 * to the private constructor, which only stores them. getRoot returns the same LinearLayout that
 * bind received.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.melvonex.runworker.R;

/**
 * View binding of R.layout.activity_order_detail2 (OrderDetail2Activity).
 */
public final class ActivityOrderDetail2Binding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final MaterialButton button;
    public final MaterialButton button1;
    public final MaterialButton button2;
    public final MaterialButton button3;
    public final MaterialButton button4;
    public final MaterialButton button5;
    public final MaterialButton button6;
    public final MaterialButton button7;
    public final MaterialButton button8;
    public final MaterialButton button9;

    /**
     * Private, so bind is the only way to build one, and every field comes from a lookup under the
     * same root.
     */
    private ActivityOrderDetail2Binding(LinearLayout rootView, RecyclerView recyclerView,
            MaterialButton button, MaterialButton button1, MaterialButton button2, MaterialButton button3,
            MaterialButton button4, MaterialButton button5, MaterialButton button6, MaterialButton button7,
            MaterialButton button8, MaterialButton button9) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.button = button;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityOrderDetail2Binding inflate(LayoutInflater inflater) {
        // The null parent with attachToRoot false leaves the new tree detached, so the caller must
        // add getRoot() to a window or parent itself.
        return bind(inflater.inflate(R.layout.activity_order_detail2, null, false));
    }

    public static ActivityOrderDetail2Binding bind(View root) {
        // The cast throws ClassCastException if root is not a LinearLayout. findChildViewById
        // returns null when no view under root has the id, and that makes the matching field null.
        return new ActivityOrderDetail2Binding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.recyclerView),
                ViewBindings.findChildViewById(root, R.id.button),
                ViewBindings.findChildViewById(root, R.id.button1),
                ViewBindings.findChildViewById(root, R.id.button2),
                ViewBindings.findChildViewById(root, R.id.button3),
                ViewBindings.findChildViewById(root, R.id.button4),
                ViewBindings.findChildViewById(root, R.id.button5),
                ViewBindings.findChildViewById(root, R.id.button6),
                ViewBindings.findChildViewById(root, R.id.button7),
                ViewBindings.findChildViewById(root, R.id.button8),
                ViewBindings.findChildViewById(root, R.id.button9));
    }
}
