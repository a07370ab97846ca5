/*
 * Drives the worker's home screen: today's order count and profit, the ongoing orders, the current
 * address and a start/stop work button. refreshAppHome runs in a coroutine, fetching the home
 * summary and, while App.working is true, the ongoing orders, which it copies into the orders list
 * that the adapter reads. refreshLocation reads the location service's cached fix while working,
 * and otherwise requests one fix through a listener that removes itself. View creation, onResume,
 * a swipe and any return from the order detail screen each call refreshAppHome. App.debugEnabled
 * is set true in onResume and false in onPause.
 */
package app.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.OrderListAdapter
import app.base.BaseFragment
import app.coroutines.ActivityClickListener
import app.databinding.CurrentBinding
import app.network.ApiClient
import app.util.PhoneNumberUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.bumptech.glide.Glide
import com.microsoft.appcenter.crashes.Crashes
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Order
import com.melvonex.runworker.ui.activity.MainActivity
import com.melvonex.runworker.ui.activity.OrderDetailActivity
import common.ToastUtils
import listeners.OnItemClickListener
import report.ErrorReportFormatter
import util.ViewUtils
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

class CurrentFragment : BaseFragment() {
    companion object {
        /**
         * Shown in place of a count or profit that is missing from the home response.
         */
        const val NO_VALUE = 0
    }

    lateinit var binding: CurrentBinding
    private lateinit var adapter: OrderListAdapter

    /**
     * The adapter is given this same instance, so refreshAppHome refills it in place instead of
     * replacing it, and the click listener indexes it by adapter position.
     */
    @JvmField val orders = mutableListOf<Order>()

    /**
     * Created as a field because result launchers must be registered before the fragment starts;
     * any result, whatever its code, triggers a fresh refreshAppHome.
     */
    private val orderDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refreshAppHome() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = CurrentBinding.inflate(inflater, container, false)
        this.binding = binding

        binding.imageAvatar.setOnClickListener { refreshLocation() }
        binding.swipeRefreshLayout.setOnRefreshListener { refreshAppHome() }
        binding.btnRefreshLocation.setOnClickListener { refreshLocation() }
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        adapter = OrderListAdapter(orders, inflater.context)
        adapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val i = Intent(context, OrderDetailActivity::class.java)
                // The order and its index travel as extras to the detail screen.
                i.putExtra("order", orders[position])
                i.putExtra("position", position)
                orderDetailLauncher.launch(i, null)
            }
        }
        binding.recyclerView.setAdapter(adapter)
        binding.btnWork.setOnClickListener {
            // Stopping needs no confirmation; starting is confirmed first, then checked and done by the listener.
            if (App.working) return@setOnClickListener ActivityClickListener(this, -1).onClick(it)
            StartWorkDialog {
                ActivityClickListener(this, -1).onClick(binding.btnWork)
            }.show(childFragmentManager, "StartWorkDialog")
        }

        // The button label reflects App.working only at view creation.
        if (App.working) {
            binding.btnWork.setText(R.string.stop_work)
            binding.btnWork.setIconResource(R.drawable.ic_stop_24)
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Paired with onResume, so the flag is true only while this fragment is resumed, unless
        // other code changes it.
        App.debugEnabled = false
    }

    override fun onResume() {
        super.onResume()

        // A user swipe has already called refreshAppHome and set isRefreshing, so this check
        // avoids a second overlapping request.
        if (!binding.swipeRefreshLayout.isRefreshing) {
            refreshAppHome()
        }
        // Throws if no worker is stored in prefs; the avatar falls back to the placeholder while
        // loading.
        val worker = App.prefs.worker!!
        Glide.with(this)
            .load(worker.avatarUrl)
            .placeholder(R.drawable.ic_account_gray_24)
            .into(binding.imageAvatar)

        if (App.working) {
            refreshLocation()
        }

        App.debugEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshAppHome()
        refreshLocation()
    }

    fun refreshLocation() {
        // Placeholder until either branch below writes an address or the failure text.
        binding.textLocation.setText(R.string.please_wait)
        if (App.working) {
            // While working, the cached last fix is read at once rather than waiting for a new
            // one; a null fix shows the failure text.
            App.instance.locationService.getLastLocation()?.also {
                val address = if (it.errorCode == AMapLocation.LOCATION_SUCCESS) {
                    // Parts are joined with no separator, e.g. city "A", district "B", street "C"
                    // gives "ABC".
                    it.city + it.district + it.street
                } else {
                    getString(R.string.location_failed)
                }
                binding.textLocation.text = address
            } ?: run {
                binding.textLocation.setText(R.string.location_failed)
            }
        } else {
            val listener = object : AMapLocationListener {
                override fun onLocationChanged(location: AMapLocation) {
                    val address = if (location.errorCode == AMapLocation.LOCATION_SUCCESS) {
                        location.city + location.district + location.street
                    } else {
                        getString(R.string.location_failed)
                    }
                    binding.textLocation.text = address

                    // The listener removes itself after its first callback, so one request updates
                    // the label once.
                    App.instance.locationService.client
                        .unRegisterLocationListener(this)
                }
            }
            App.instance.locationService.also { locationService ->
                locationService.setUpSingleFix()
                locationService.client.setLocationListener(listener)
                locationService.client.startLocation()
            }
        }
    }

    fun refreshAppHome() {
        launch {
            runCatching { ApiClient.instance.apiService.appHome() }.onSuccess { resp ->
                if (resp.status == 0) {
                    val data = resp.data ?: emptyMap()
                    // Numbers in the map are cast to Double and rounded for display, e.g. 2.6
                    // becomes "3" and 4.0 becomes "4"; a missing number shows as NO_VALUE.
                    binding.textTodayCount.text = ((data["totalOrderToday"] as? Double)?.roundToInt() ?: NO_VALUE).toString()
                    // A missing profit is passed as the text "0"; a present value is converted
                    // with toString before formatting.
                    binding.textTodayProfit.text = PhoneNumberUtils.formatTo2((data["totalProfitToday"] ?: NO_VALUE).toString())
                    (activity as MainActivity).setNewMessageCount((data["unreadMessageCount"] as? Double)?.roundToInt() ?: NO_VALUE)
                } else {
                    val msg = resp.msg
                    if (msg != null) {
                        ToastUtils.showText(App.instance, msg, Toast.LENGTH_LONG)
                    } else {
                        ToastUtils.show(App.instance, R.string.server_unknown_error, Toast.LENGTH_LONG)
                    }
                }
            }.onFailure {
                // Cancellation is rethrown so that leaving the screen ends the coroutine instead
                // of being reported and toasted as a network failure.
                if (it is CancellationException) throw it
                Crashes.trackError(
                    it, null,
                    listOf(ErrorReportFormatter.textAttachment("ERROR: CurrentFragment/get app home request failed", "message.txt"))
                )
                Log.e("CurrentFragment", "get app home request failed", it)
                ToastUtils.show(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG)
            }

            // The order list is only fetched when App.working is true. Otherwise the
            // not-working tip replaces the list.
            if (!App.working) {
                // When not working, no order request is made and the list is replaced by the
                // not-working tip, whatever orders it last held.
                binding.textTip.setText(R.string.tip_not_working)
                ViewUtils.hide(binding.recyclerView)
                ViewUtils.show(binding.layoutEmptyTip)
            } else {
                // 获取当前订单信息
                runCatching {
                    ApiClient.instance.apiService.getOrders(2, 0L, 20)
                }.onSuccess {
                    val data = it.notNullData
                    // clear then addAll keeps the instance shared with the adapter;
                    // notifyDataSetChanged redraws every row.
                    orders.clear()
                    orders.addAll(data)
                    adapter.notifyDataSetChanged()
                }.onFailure {
                    if (it is CancellationException) throw it
                    Crashes.trackError(
                        it, null,
                        listOf(ErrorReportFormatter.textAttachment("ERROR: CurrentFragment/get ongoing order request failed", "message.txt"))
                    )
                    Log.e("CurrentFragment", "get ongoing order request failed", it)
                    ToastUtils.show(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG)
                }

                // After a failed order request the list keeps its previous contents, so this check
                // uses whatever orders were held before.
                if (orders.isEmpty()) {
                    binding.textTip.setText(R.string.tip_current_empty)
                    ViewUtils.hide(binding.recyclerView)
                    ViewUtils.show(binding.layoutEmptyTip)
                } else {
                    ViewUtils.show(binding.recyclerView)
                    ViewUtils.hide(binding.layoutEmptyTip)
                }

                (requireActivity() as MainActivity).binding.tabLayout.getTabAt(0)?.orCreateBadge
                    ?.apply {
                        // The first tab's badge shows the order count and is hidden when the count
                        // is zero, e.g. 3 orders shows a visible badge with 3.
                        val count = orders.size
                        isVisible = count > 0
                        number = count
                    }
            }
            // Runs after either branch so the swipe spinner stops whether the requests succeeded
            // or failed; a rethrown cancellation skips it.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }
}
