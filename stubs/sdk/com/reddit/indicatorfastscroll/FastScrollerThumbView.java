/*
 * Stand-in for reddit's indicator-fast-scroll FastScrollerThumbView, which is not served by the
 * package registry. The bubble beside the index bar: once set up with a FastScrollerView it shows
 * the selected indicator next to its label (moved to the label's centre y) and hides again a second
 * after the last selection.
 */
package com.reddit.indicatorfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class FastScrollerThumbView extends TextView {
    private final Runnable hide = () -> setVisibility(INVISIBLE);

    public FastScrollerThumbView(Context context) {
        this(context, null);
    }

    public FastScrollerThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(INVISIBLE);
    }

    public void setupWithFastScroller(FastScrollerView fastScrollerView) {
        fastScrollerView.getItemIndicatorSelectedCallbacks().add((indicator, indicatorCenterY, itemPosition) -> {
            setText(indicator);
            setTranslationY(indicatorCenterY - getHeight() / 2f);
            setVisibility(VISIBLE);
            removeCallbacks(hide);
            postDelayed(hide, 1000);
        });
    }
}
