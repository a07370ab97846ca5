/*
 * Renders each item as one plain text row from its toString(). Only City rows take taps, which
 * reach onItemClick with the tapped view and the row's current position.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvonex.runworker.entity.City
import listeners.OnItemClickListener

/** SelectCityActivity's rows: a city, or a section title (a String), from the list it is given. */
class CityAdapter(private val items: List<Any>) : RecyclerView.Adapter<CityAdapter.Holder>() {
    var onItemClick: OnItemClickListener? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.toString()
        /**
         * Title rows get a null listener so a recycled row that last showed a City stops reacting
         * to taps; the position is read at tap time, not at bind time.
         */
        holder.text.setOnClickListener(if (item is City) View.OnClickListener { onItemClick?.onItemClick(it, holder.adapterPosition) } else null)
    }

    override fun getItemCount() = items.size
}
