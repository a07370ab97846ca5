/*
 * A ViewPager whose drag paging can be switched off with setSwipeDisabled, while page changes made
 * from code still work.
 */
package com.melvonex.runworker.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

@SuppressLint("ClickableViewAccessibility")
class XViewPager(context: Context, attrs: AttributeSet?): ViewPager(context, attrs) {
    private var swipeDisabled = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false here and in onTouchEvent leaves touches to the children and ignores
        // drags on the pager itself.
        return if (swipeDisabled) false else super.onInterceptTouchEvent(ev)

    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeDisabled) false else super.onTouchEvent(ev)
    }

    fun setSwipeDisabled(disabled: Boolean) {
        swipeDisabled = disabled
    }
}
