package listeners

import android.view.View

/** A tap on a list row: the row's view and its position. */
fun interface OnItemClickListener {
    fun onItemClick(view: View, position: Int)
}
