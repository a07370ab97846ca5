/*
 * Lists the people the worker invited, in pages of 20. loadData asks for offset 20 × pageIndex,
 * appends the rows and moves pageIndex forward only when the page was not empty. Swipe-to-refresh
 * and reaching the bottom of the list both call loadData. The swipe indicator doubles as the busy
 * flag that stops a bottom-reached load from starting while another is running. After every load,
 * either the list or the empty tip is shown, depending on whether any rows are held.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActivityCallbacks
import app.databinding.ActivityRefreshListBinding
import app.network.ApiClient
import base.BaseActivity
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Invitation
import com.melvonex.runworker.ui.widget.XRecyclerView
import common.ToastUtils
import kotlinx.coroutines.launch
import report.report
import util.ViewUtils
import kotlinx.coroutines.CancellationException

/** The people the worker invited, 20 per page. */
class InvitationHistoryActivity : BaseActivity() {
    lateinit var binding: ActivityRefreshListBinding
    /** The next page to load. */
    @JvmField
    var pageIndex = 0L
    /**
     * The adapter reads this same list directly, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private val invitations = ArrayList<Invitation>()
    private val adapter = InvitationAdapter(invitations)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(R.string.invitation_history)
        enableBackNavigation()

        binding.swipeRefresh.setOnRefreshListener(ActivityCallbacks(this, 1))
        binding.xRecycler.layoutManager = LinearLayoutManager(this)
        binding.xRecycler.adapter = adapter
        binding.xRecycler.setOnBottomReachedListener(object : XRecyclerView.OnBottomReachedListener {
            override fun onBottomReached() {
                // loadData sets isRefreshing at its start and clears it at its end, so this skips
                // a load while one is still running.
                if (!binding.swipeRefresh.isRefreshing) loadData(false)
            }
        })
        loadData(false)
    }

    fun loadData(refresh: Boolean) {
        binding.swipeRefresh.isRefreshing = true
        launch {
            runCatching {
                // Example: pageIndex 2 asks for 20 rows starting at offset 40.
                ApiClient.instance.apiService.getInvitations(20 * pageIndex, 20)
            }.onSuccess { result ->
                if (refresh) invitations.clear()
                // A refresh clears the old rows only once the request has succeeded, so a failed
                // refresh keeps them on screen.
                val data = result.notNullData
                if (data.isNotEmpty()) {
                    invitations.addAll(data)
                    // pageIndex moves only when a page had rows, so after an empty reply the next
                    // load asks for the same offset again.
                    pageIndex++
                }
                adapter.notifyDataSetChanged()
                // A page shorter than 20 means the end was reached, which stops further
                // bottom-reached loads; refresh loads never set this flag.
                if (!refresh && data.size < 20) binding.xRecycler.setAllContentLoaded(true)
            }.onFailure {
                // Cancellation is rethrown so it is not reported as a network failure.
                if (it is CancellationException) throw it
                ToastUtils.show(this@InvitationHistoryActivity, R.string.network_request_failed)
                it.report("InvitationHistoryActivity", "invitation history load failed", true)
            }
            if (invitations.isEmpty()) {
                ViewUtils.hide(binding.xRecycler)
                ViewUtils.show(binding.layoutEmptyTip)
            } else {
                ViewUtils.show(binding.xRecycler)
                ViewUtils.hide(binding.layoutEmptyTip)
            }
            // Cleared after success and failure alike, which lets the next bottom-reached event
            // load again.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /** One row per invited worker: the mobile number and how many orders they have taken. */
    private class InvitationAdapter(val items: List<Invitation>) : RecyclerView.Adapter<InvitationAdapter.Holder>() {
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Uses the platform's two-line list item, where text1 holds the mobile number and
             * text2 the order count; the !! throws at holder creation if a view is missing.
             */
            val mobile: TextView = view.findViewById(android.R.id.text1)!!
            val orders: TextView = view.findViewById(android.R.id.text2)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.mobile.text = item.inviteeMobile
            holder.orders.text = holder.itemView.context.getString(R.string.invitee_order_count, item.orderCount)
        }

        override fun getItemCount() = items.size
    }
}
