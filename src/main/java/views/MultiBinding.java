/*
 * Holds the city-selection screen's views in public final fields, which the activity fills through
 * the constructor. getRoot returns the ConstraintLayout at the top.
 */
package views;

import android.view.View;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of R.layout.activity_select_city (SelectCityActivity builds it from its own lookups).
 * kind is the selector the caller passes (10); it picks nothing here.
 */
public final class MultiBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View divider;
    public final EditText editTextSearch;
    /**
     * Both fast-scroller fields are typed only as View, so callers cast them to their real
     * classes.
     */
    public final View fastScrollerThumbView;
    public final View fastScrollerView;
    public final RecyclerView recyclerView;

    /**
     * Arguments are stored as given, and the four View-typed ones can be swapped without a compile
     * error.
     */
    public MultiBinding(ConstraintLayout rootView, View divider, EditText editTextSearch,
            View fastScrollerThumbView, View fastScrollerView, RecyclerView recyclerView, int kind) {
        this.rootView = rootView;
        this.divider = divider;
        this.editTextSearch = editTextSearch;
        this.fastScrollerThumbView = fastScrollerThumbView;
        this.fastScrollerView = fastScrollerView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
