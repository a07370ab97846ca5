package com.melvonex.runworker.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that tells its listener when the list is scrolled to the bottom, so the next page
 * can load, until setAllContentLoaded(true) says there is no more.
 */
class XRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    fun interface OnBottomReachedListener {
        fun onBottomReached()
    }

    private var onBottomReachedListener: OnBottomReachedListener? = null
    private var allContentLoaded = false

    fun setOnBottomReachedListener(listener: OnBottomReachedListener) {
        onBottomReachedListener = listener
    }

    fun setAllContentLoaded(loaded: Boolean) {
        allContentLoaded = loaded
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (!allContentLoaded && !canScrollVertically(1)) {
            onBottomReachedListener?.onBottomReached()
        }
    }
}
