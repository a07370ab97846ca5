/*
 * Stand-in for reddit's indicator-fast-scroll FastScrollerView (com.reddit.indicatorfastscroll),
 * which is not served by the package registry. A vertical index bar: setupWithRecyclerView(recyclerView,
 * getItemIndicator) binds it to a RecyclerView and builds one label per distinct indicator the
 * callback gives for the adapter's items (rebuilt when the adapter's data change). Touching a label
 * tells every itemIndicatorSelectedCallback the indicator, the label's centre y and the first item
 * with that indicator, and, when useDefaultScroller is on, scrolls the RecyclerView there.
 */
package com.reddit.indicatorfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Indicators here are plain Strings, one equal-height TextView per distinct value, so there are no
 * icon indicators, unlike the library's FastScrollItemIndicator, which can be text or an icon. The
 * AttributeSet is only passed to LinearLayout, so the library's own styling attributes have no
 * effect here. A touch reports a label only when the finger moves onto a different one, and
 * lifting or cancelling clears that choice so the next touch reports again.
 */
public class FastScrollerView extends LinearLayout {
    public interface ItemIndicatorSelectedCallback {
        void onItemIndicatorSelected(String indicator, int indicatorCenterY, int itemPosition);
    }

    private final List<ItemIndicatorSelectedCallback> itemIndicatorSelectedCallbacks = new ArrayList<>();
    private final Map<String, Integer> firstPositions = new LinkedHashMap<>();
    private boolean useDefaultScroller = true;
    private RecyclerView recyclerView;
    private Function1<? super Integer, String> getItemIndicator;
    private View selected;

    public FastScrollerView(Context context) {
        this(context, null);
    }

    public FastScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /** Binds this view to {@code recyclerView}; getItemIndicator maps an item position to its label. */
    public void setupWithRecyclerView(RecyclerView recyclerView, Function1<? super Integer, String> getItemIndicator) {
        this.recyclerView = recyclerView;
        this.getItemIndicator = getItemIndicator;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    buildIndicators();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    buildIndicators();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    buildIndicators();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    buildIndicators();
                }
            });
        }
        buildIndicators();
    }

    public List<ItemIndicatorSelectedCallback> getItemIndicatorSelectedCallbacks() {
        return itemIndicatorSelectedCallbacks;
    }

    public boolean getUseDefaultScroller() {
        return useDefaultScroller;
    }

    public void setUseDefaultScroller(boolean useDefaultScroller) {
        this.useDefaultScroller = useDefaultScroller;
    }

    private void buildIndicators() {
        firstPositions.clear();
        removeAllViews();
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null) return;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            String indicator = getItemIndicator.invoke(position);
            if (indicator != null && !firstPositions.containsKey(indicator)) {
                firstPositions.put(indicator, position);
                TextView label = new TextView(getContext());
                label.setText(indicator);
                label.setGravity(Gravity.CENTER);
                label.setTag(indicator);
                addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
            }
        }
        selected = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selected = null;
            return true;
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return false;
        int y = (int) event.getY();
        for (int i = 0; i < getChildCount(); i++) {
            View label = getChildAt(i);
            if (y >= label.getTop() && y < label.getBottom() && label != selected) {
                selected = label;
                String indicator = (String) label.getTag();
                int position = firstPositions.get(indicator);
                int centerY = label.getTop() + label.getHeight() / 2;
                for (ItemIndicatorSelectedCallback callback : new ArrayList<>(itemIndicatorSelectedCallbacks)) {
                    callback.onItemIndicatorSelected(indicator, centerY, position);
                }
                if (useDefaultScroller) recyclerView.scrollToPosition(position);
            }
        }
        return true;
    }
}
