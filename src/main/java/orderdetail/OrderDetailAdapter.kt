/*
 * Shows one order as a fixed list of five text rows. submit rebuilds the row strings from the
 * order and redraws the list, and the binding callbacks put each string into a plain TextView.
 */
package orderdetail

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvonex.runworker.entity.run.Order

/** The order's details, one "label：value" row each. */
class OrderDetailAdapter : RecyclerView.Adapter<OrderDetailAdapter.Holder>() {
    private val rows = ArrayList<String>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun submit(order: Order) {
        rows.clear()
        // A missing goods description or missing remarks show as an empty value after the label,
        // not as "null".
        rows += listOf(
            "订单号：${order.orderNumber}",
            "取货地址：${order.orderAddress.getFullPickupAddress()}",
            "收货地址：${order.orderAddress.getFullDeliveryAddress()}",
            "物品：${order.goodsDescription.orEmpty()}",
            "备注：${order.remarks.orEmpty()}",
        )
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * setPadding takes pixels, so this padding does not scale with screen density.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(TextView(parent.context).apply { setPadding(32, 16, 32, 16) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = rows[position]
    }
}
