/*
 * Shares one row layout among record lists. RecordAdapter inflates item_record and hands each item
 * to a subclass's bind, which fills the four texts. The two subclasses turn numeric codes into
 * labels from string arrays and fall back to an empty label when a code has no entry.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.BalanceDetailWorker
import com.melvonex.runworker.entity.run.WithdrawalInfo
import util.DateFormatter

/** One row of item_record: title, amount, time and status. */
class RecordHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup is forced with !!, so a layout missing any of these ids fails when the holder is
     * built.
     */
    val title: TextView = view.findViewById(R.id.textRecordTitle)!!
    val amount: TextView = view.findViewById(R.id.textRecordAmount)!!
    val time: TextView = view.findViewById(R.id.textRecordTime)!!
    val status: TextView = view.findViewById(R.id.textRecordStatus)!!
}

/** A list of records shown in item_record rows, each filled by [bind]. */
abstract class RecordAdapter<T>(private val items: List<T>, protected val context: Context) : RecyclerView.Adapter<RecordHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_record, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecordHolder, position: Int) = bind(holder, items[position])

    abstract fun bind(holder: RecordHolder, item: T)
}

/** The worker's withdrawal requests: account type and name, money, request time and status. */
class WithdrawalAdapter(items: List<WithdrawalInfo>, context: Context) : RecordAdapter<WithdrawalInfo>(items, context) {
    override fun bind(holder: RecordHolder, item: WithdrawalInfo) {
        // Types count from 1: type 1 takes the array's first entry, while type 0 or a value past
        // the end gives an empty label.
        val type = context.resources.getStringArray(R.array.withdrawal_types).getOrElse(item.type - 1) { "" }
        // A null bank or account is dropped, but an empty type label stays and leaves a leading
        // space.
        holder.title.text = listOfNotNull(type, item.bank, item.account).joinToString(" ")
        // toPlainString keeps very large or small amounts out of exponent notation.
        holder.amount.text = context.getString(R.string.format_money, item.money.toPlainString())
        holder.time.text = DateFormatter.format(item.requestTime)
        val status = context.resources.getStringArray(R.array.withdrawal_statuses).getOrElse(item.status - 1) { "" }
        holder.status.text = listOfNotNull(status, item.reason).joinToString(" ")
    }
}

/** The worker's balance changes: type, change, balance after it, time and note. */
class BalanceDetailAdapter(items: List<BalanceDetailWorker>, context: Context) : RecordAdapter<BalanceDetailWorker>(items, context) {
    override fun bind(holder: RecordHolder, item: BalanceDetailWorker) {
        // Maps the sparse type codes to array positions. Code 11 becomes index 6, the seventh
        // label, and a code not in the list gives -1 and so an empty label.
        val index = listOf(1, 2, 3, 4, 5, 6, 11, 12, 21, 22).indexOf(item.type)
        holder.title.text = context.resources.getStringArray(R.array.balance_detail_types).getOrElse(index) { "" }
        holder.amount.text = context.getString(R.string.balance_change, item.change.toPlainString(), item.result.toPlainString())
        holder.time.text = DateFormatter.format(item.timestamp)
        holder.status.text = item.message
    }
}
