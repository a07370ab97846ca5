/*
 * Shows a paged list of orders, optionally filtered by a status integer passed in through
 * newInstance, loading 20 at a time. The first page is fetched on the first onResume only, and
 * later pages are appended when the list is scrolled to the bottom. nextOffset counts the pages
 * received so far. The orders list is shared with OrderListAdapter, and every change to it is
 * followed by a notify call. Tapping an order opens OrderDetailActivity through a result launcher
 * registered when the fragment is constructed, as the Activity Result API requires.
 */
package app.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.OrderListAdapter
import app.base.BaseFragment
import app.callbacks.ActivityCallbacks
import app.coroutines.MixedCallbackListener
import app.databinding.FragmentBinding
import app.network.ApiClient
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Order
import com.melvonex.runworker.ui.activity.OrderDetailActivity
import com.melvonex.runworker.ui.widget.XRecyclerView
import common.ToastUtils
import kotlinx.coroutines.launch
import listeners.OnItemClickListener
import util.ViewUtils
import kotlinx.coroutines.CancellationException

class OrderListFragment : BaseFragment() {
    /**
     * Counts pages, not items: it rises by one per non-empty response and is multiplied by 20 for
     * the request, so after two pages the next request asks for offset 40.
     */
    @JvmField var nextOffset = 0L
    private var status: Int? = null
    /**
     * Makes onResume load only on the first resume, so coming back to the fragment keeps the list
     * already paged in.
     */
    private var loaded = false
    @JvmField val orders = mutableListOf<Order>()
    lateinit var adapter: OrderListAdapter
    lateinit var binding: FragmentBinding

    // for going to detail
    private val orderDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), MixedCallbackListener(this, 0)::onActivityResult
        )

    /**
     * With refresh true the list is emptied before the response is added; with false the response
     * is appended. The spinner is set before launching, and the bottom-reached listener checks it
     * to avoid overlapping loads.
     */
    fun loadData(refresh: Boolean) {
        // show loading
        binding.swipeRefresh.isRefreshing = true

        launch {
            runCatching {
                ApiClient.instance.apiService.getOrders(
                    status = status,
                    offset = nextOffset * 20,
                    limit = 20
                )
            }.onSuccess { result ->
                if (refresh) {
                    orders.clear()
                }
                val newOrders = result.notNullData
                // An empty page leaves both the list and nextOffset unchanged.
                if (newOrders.isNotEmpty()) {
                    val initialSize = orders.size
                    orders.addAll(newOrders)
                    // Example: with 20 rows shown and 20 new ones, positions 20 to 39 are
                    // announced as inserted; starting from an empty list the whole data set is
                    // reloaded instead.
                    if (initialSize > 0) {
                        // only update inserted range
                        adapter.notifyItemRangeInserted(
                            initialSize,
                            newOrders.size
                        )
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                    nextOffset++
                }

                // A short page, such as 7 items, means there is nothing further to fetch, so the
                // recycler view is told that all content is loaded; a refresh never sets this.
                if (!refresh && newOrders.size < 20) {
                    // all content is loaded
                    binding.recyclerView.setAllContentLoaded(true)
                }
            }.onFailure {
                // runCatching also catches coroutine cancellation; rethrowing it ends the
                // coroutine without reporting an error or touching the views.
                if (it is CancellationException) throw it
                // status is null when no filter was given, and the message then shows null.
                val msg = "load order status = ${status} failed"
                Crashes.trackError(
                    it,
                    null,
                    listOf(
                        ErrorAttachmentLog.attachmentWithText(
                            "ERROR: OrderListFragment/$msg",
                            "message.txt"
                        )
                    )
                )
                Log.e("OrderListFragment", msg, it)
                ToastUtils.show(App.instance, R.string.network_request_failed, 1)
            }

            // Runs after success or failure; after a failure the earlier orders remain, so the
            // list stays visible if any were loaded before.
            if (orders.isEmpty()) {
                ViewUtils.show(binding.layoutEmptyTip)
                ViewUtils.hide(binding.recyclerView)
            } else {
                ViewUtils.hide(binding.layoutEmptyTip)
                ViewUtils.show(binding.recyclerView)
            }
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentBinding.inflate(
            inflater, container, false
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        adapter = OrderListAdapter(orders, inflater.context)
        adapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // ongoing orders can only be viewed while working
                if (orders[position].isOngoing() && !App.working) {
                    ToastUtils.show(App.instance, R.string.can_only_see_ongoing_when_working, 1)
                    return
                }

                orderDetailLauncher.launch(
                    Intent(context, OrderDetailActivity::class.java).also {
                        it.putExtra("order", orders[position])
                        it.putExtra("position", position)
                    }, null
                )
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnBottomReachedListener(object : XRecyclerView.OnBottomReachedListener {
            override fun onBottomReached() {
                // prevent repeat call
                if (!binding.swipeRefresh.isRefreshing) {
                    // false appends the next page, requested at offset nextOffset * 20.
                    loadData(false)
                }
            }
        })

        // handle refresh
        binding.swipeRefresh.setOnRefreshListener(ActivityCallbacks(this, 0))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            loadData(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // status stays null when newInstance got null, because no arguments are set in that case;
        // a Bundle without the key would give 0 from getInt instead.
        status = arguments?.getInt("status")
    }

    companion object {
        /**
         * Only a non-null state creates arguments, so a null state leads to requests sent with
         * status = null.
         */
        fun newInstance(state: Int?): OrderListFragment {
            return OrderListFragment().also { fragment ->
                state?.also { status ->
                    fragment.arguments = Bundle().apply {
                        putInt("status", status)
                    }
                }
            }
        }

        const val INITIAL_STATE = 0
    }
}
