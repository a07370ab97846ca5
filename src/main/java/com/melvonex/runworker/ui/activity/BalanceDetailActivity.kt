/*
 * Pages the worker's balance changes into a list: each load asks the server for 20 entries from
 * offset, appends them and moves offset past them. The swipe indicator doubles as a busy flag:
 * loadData sets it, reaching the list's bottom starts a load only while it is off, and the
 * coroutine clears it when done. A page shorter than 20 marks the list as fully loaded.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.BalanceDetailAdapter
import app.binding.FragmentBinding
import app.coroutines.MixedCallbackListener
import app.network.ApiClient
import base.BaseActivity
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.BalanceDetailWorker
import com.melvonex.runworker.ui.widget.XRecyclerView
import common.ToastUtils
import kotlinx.coroutines.launch
import util.ViewUtils
import kotlinx.coroutines.CancellationException

/** The balance changes of the worker's account, 20 per page. */
class BalanceDetailActivity : BaseActivity() {
    lateinit var binding: FragmentBinding
    /** Paging offset of the next request. */
    @JvmField
    var offset = 0L
    private val details = mutableListOf<BalanceDetailWorker>()
    private val adapter = BalanceDetailAdapter(details, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(R.string.balance_detail)
        enableBackNavigation()

        binding.swipeRefresh.setOnRefreshListener(MixedCallbackListener(this, 0))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnBottomReachedListener(object : XRecyclerView.OnBottomReachedListener {
            override fun onBottomReached() {
                // Skips overlapping requests; without this check two loads could fetch the same
                // offset.
                if (!binding.swipeRefresh.isRefreshing) loadData(false)
            }
        })
        loadData(false)
    }

    /** Loads the page at offset; refresh starts the list anew. */
    fun loadData(refresh: Boolean) {
        // Set before launching, so reaching the bottom during the request is ignored.
        binding.swipeRefresh.isRefreshing = true
        launch {
            runCatching { ApiClient.instance.apiService.getBalanceDetails(offset, 20) }.onSuccess { page ->
                if (refresh) details.clear()
                val data = page.notNullData
                details.addAll(data)
                adapter.notifyDataSetChanged()
                // For example, offset 40 and a page of 7 entries give offset 47, and because 7 is
                // under 20 the list is marked fully loaded.
                offset += data.size
                if (data.size < 20) binding.recyclerView.setAllContentLoaded(true)
            }.onFailure {
                // Rethrown so a closed screen's cancellation ends the coroutine without a toast.
                if (it is CancellationException) throw it
                Log.e("BalanceDetailActivity", "balance detail load failed", it)
                ToastUtils.show(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG)
            }
            // Runs after success or failure alike, so a failed first load shows the empty tip.
            if (details.isEmpty()) {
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
        const val REQUEST_CODE = 0
    }
}
