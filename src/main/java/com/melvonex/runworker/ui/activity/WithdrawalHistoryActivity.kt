/*
 * Shows the withdrawal history as a paged list. Each load asks the API for 20 records starting at
 * 20 times pageIndex, appends them to withdrawalList, which the adapter reads, and then advances
 * pageIndex. onCreate triggers the first load and lets reaching the bottom of the list request the
 * next page. After every load, successful or not, either the list or the empty tip is shown,
 * depending on whether any records are held.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.WithdrawalAdapter
import app.binding.FragmentBinding
import app.callbacks.ActivityCallbacks
import app.network.ApiClient
import com.microsoft.appcenter.crashes.Crashes
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.WithdrawalInfo
import com.melvonex.runworker.ui.widget.XRecyclerView
import base.BaseActivity
import common.ToastUtils
import report.ErrorReportFormatter
import util.ViewUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

class WithdrawalHistoryActivity : BaseActivity() {
    lateinit var binding: FragmentBinding
    private lateinit var adapter: WithdrawalAdapter
    private val withdrawalList = mutableListOf<WithdrawalInfo>()
    /**
     * Zero-based number of the next page to fetch; it only grows after a load that returned
     * records.
     */
    @JvmField var pageIndex = INITIAL_PAGE.toLong()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbarTitle(R.string.withdrawal_history)
        enableBackNavigation()

        binding.swipeRefresh.setOnRefreshListener(ActivityCallbacks(this, 4))

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = WithdrawalAdapter(withdrawalList, this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnBottomReachedListener(object : XRecyclerView.OnBottomReachedListener {
            override fun onBottomReached() {
                // loadData turns the spinner on before it starts, so this check skips a second
                // request while one is still running.
                if (!binding.swipeRefresh.isRefreshing) loadData(false)
            }
        })
        loadData(false)
    }

    /**
     * With reload true, the held records are cleared when the response arrives and before the new
     * ones are added.
     */
    fun loadData(reload: Boolean) {
        binding.swipeRefresh.isRefreshing = true
        launch {
            // pages hold 20 entries each
            runCatching {
                ApiClient.instance.apiService.fetchWithdrawalHistory(20 * pageIndex, 20)
            }.onSuccess { result ->
                if (reload) withdrawalList.clear()

                val data = result.notNullData
                if (data.isNotEmpty()) {
                    val curCount = withdrawalList.size
                    withdrawalList.addAll(data)

                    // Example: with 40 rows held and 20 new ones, rows 40 to 59 are announced as
                    // inserted, while an empty list is refreshed as a whole.
                    if (curCount > 0)
                        adapter.notifyItemRangeInserted(curCount, data.size)
                    else
                        adapter.notifyDataSetChanged()

                    pageIndex++
                }
                // A page with fewer than 20 records means nothing is left, so later bottom-reached
                // loads are marked as done.
                if (!reload && data.size < 20) {
                    binding.recyclerView.setAllContentLoaded(true)
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // Any failure other than the cancellation rethrown above is reported to App Center
                // with a text attachment, logged and shown as a toast, and the held records stay
                // as they were.
                Crashes.trackError(throwable, null, listOf(ErrorReportFormatter.textAttachment("ERROR: InvitationHistoryActivity/invitation history load failed", "message.txt")))
                Log.e("InvitationHistoryActivity", "invitation history load failed", throwable)
                ToastUtils.show(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG)
            }

            if (withdrawalList.isEmpty()) {
                ViewUtils.hide(binding.recyclerView)
                ViewUtils.show(binding.layoutEmptyTip)
            } else {
                ViewUtils.show(binding.recyclerView)
                ViewUtils.hide(binding.layoutEmptyTip)
            }
            binding.swipeRefresh.isRefreshing = false
        }
    }

    companion object {
        private const val INITIAL_PAGE = 0
    }
}
