/*
 * Lays out the given photo URIs as 96 dp square cells followed by one extra "+" cell. Taps leave
 * through two callbacks: a photo cell passes its position to onRemoveClick and the last cell calls
 * onAddClick. The adapter itself does not change the list.
 */
package adapters

import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The chosen photos, each removable by a tap, then a "+" cell that adds one. */
class PhotoAdapter(private val items: List<Uri>) : RecyclerView.Adapter<PhotoAdapter.Holder>() {
    var onRemoveClick: (Int) -> Unit = {}
    var onAddClick: () -> Unit = {}

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * One cell more than there are photos: 3 URIs give positions 0 to 2 for photos and 3 for the
     * "+" cell.
     */
    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int) = if (position < items.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 96 dp converted to pixels and truncated, so a density of 2.625 gives 252.
        val size = (96 * parent.resources.displayMetrics.density).toInt()
        val cell = if (viewType == 0) ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        else TextView(parent.context).apply { text = "+"; textSize = 32f; gravity = Gravity.CENTER }
        return Holder(FrameLayout(parent.context).apply { addView(cell, FrameLayout.LayoutParams(size, size)) })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val cell = (holder.itemView as FrameLayout).getChildAt(0)
        if (cell is ImageView) cell.setImageURI(items[position])
        holder.itemView.setOnClickListener {
            if (position < items.size) onRemoveClick(holder.adapterPosition) else onAddClick()
        }
    }
}
