/*
 * Shows orders near the device's last known location, but only while App.working is set. It
 * reloads them on every resume and on swipe-to-refresh, and reports the count to the host
 * MainActivity. loadData first branches on the working flag, then reads the location, then
 * launches a coroutine that calls the API. That coroutine refills the orders list, which the
 * adapter also renders, and switches between the list and the empty tip. Tapping a row opens
 * GrabOrderActivity with that order.
 */
package app.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.NearbyOrderAdapter
import app.base.BaseFragment
import app.coroutines.FormClickListener
import app.databinding.NearbyOrderBinding
import app.network.ApiClient
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Order
import com.melvonex.runworker.ui.activity.GrabOrderActivity
import com.melvonex.runworker.ui.activity.MainActivity
import common.ToastUtils
import kotlinx.coroutines.launch
import listeners.OnItemClickListener
import util.ViewUtils
import kotlinx.coroutines.CancellationException

class NearbyOrderFragment : BaseFragment() {
    /**
     * The same list instance is handed to the adapter in onCreateView, so every change to it must
     * be followed by a matching notify call.
     */
    private val orders = mutableListOf<Order>()
    private lateinit var adapter: NearbyOrderAdapter
    private lateinit var binding: NearbyOrderBinding

    /**
     * Needs binding and adapter from onCreateView, so its callers are onResume and the refresh
     * listener. The spinner is switched off on each exit path: the not-working return, the
     * missing-location return and the end of the coroutine.
     */
    fun loadData() {
        // show different tips depending on the working state
        if (App.working) {
            binding.textTip.setText(R.string.tip_nearby_empty)
            // show view map button
            ViewUtils.show(binding.btnViewHeatMap)
        } else {
            // When not working, no request is made, the empty tip is shown with this text, and the
            // host's count is reset to INITIAL_STATE; the host must be a MainActivity for the cast
            // to succeed.
            binding.textTip.setText(R.string.tip_not_working)
            ViewUtils.show(binding.layoutEmptyTip)
            ViewUtils.hide(binding.btnViewHeatMap)
            ViewUtils.hide(binding.recyclerView)
            binding.swipeRefresh.isRefreshing = false
            (requireActivity() as MainActivity).updateNearbyOrderCount(INITIAL_STATE)
            return
        }

        // get location
        val location = App.instance.locationService.getLastLocation() ?: run {
            // Without a last location no request is sent and the current list and views stay as
            // they were.
            ToastUtils.show(App.instance, R.string.location_failed, 1)
            binding.swipeRefresh.isRefreshing = false
            return
        }

        binding.swipeRefresh.isRefreshing = true
        // launch is the CoroutineScope extension, so the fragment itself serves as the scope; the
        // view updates after runCatching run once the request has finished, whether it succeeded
        // or failed.
        launch {
            runCatching {
                ApiClient.instance.apiService.getNearbyOrders(
                    location.longitude,
                    location.latitude,
                    5
                )
            }.onSuccess {
                // Replaces the whole list instead of appending, so a full notifyDataSetChanged is
                // used rather than range notifications.
                orders.run {
                    clear()
                    addAll(it.notNullData)
                }
                adapter.notifyDataSetChanged()

            }.onFailure {
                // runCatching also catches coroutine cancellation; rethrowing it ends the
                // coroutine here, so nothing is reported and the views below are not touched.
                if (it is CancellationException) throw it
                Crashes.trackError(
                    it,
                    null,
                    listOf(
                        ErrorAttachmentLog.attachmentWithText(
                            "ERROR: NearbyOrderFragment/get nearby order request failed",
                            "message.txt"
                        )
                    )
                )
                Log.e("NearbyOrderFragment", "get nearby order request failed", it)
                // On failure the previous orders are kept, so the empty-or-list choice below
                // reflects the last successful load.
                ToastUtils.show(App.instance, R.string.network_request_failed, 1)
            }

            if (orders.isEmpty()) {
                ViewUtils.hide(binding.recyclerView)
                ViewUtils.show(binding.layoutEmptyTip)
            } else {
                ViewUtils.hide(binding.layoutEmptyTip)
                ViewUtils.show(binding.recyclerView)
            }
            (requireActivity() as MainActivity).updateNearbyOrderCount(
                orders.size
            )
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // bind views
        binding = NearbyOrderBinding.bind(
            inflater.inflate(
                R.layout.fragment_nearby_order, container, false
            )
        )

        // handle refresh
        binding.swipeRefresh.setOnRefreshListener {
            loadData()
        }

        // set recycler view to linear
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        adapter = NearbyOrderAdapter(orders, inflater.context)
        adapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(context, GrabOrderActivity::class.java)
                // position indexes the shared orders list, so it matches the row only while every
                // list change has been notified to the adapter.
                intent.putExtra("order", orders[position])
                intent.putExtra("do_not_speak", true)
                startActivity(intent)
            }
        }
        binding.recyclerView.adapter = adapter

        // handle map click
        binding.btnViewHeatMap.setOnClickListener { FormClickListener(this, -1).onClick(it)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
