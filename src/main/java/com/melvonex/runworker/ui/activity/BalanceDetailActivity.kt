package com.melvonex.runworker.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentBinding
import app.coroutines.MixedCallbackListener
import base.BaseActivity
import com.melvonex.runworker.ui.widget.XRecyclerView

/** The balance changes of the worker's account, 20 per page. */
class BalanceDetailActivity : BaseActivity() {
    lateinit var binding: FragmentBinding
    /** Paging offset of the next request. */
    @JvmField
    var offset = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.swipeRefresh.setOnRefreshListener(MixedCallbackListener(this, 0))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setOnBottomReachedListener(object : XRecyclerView.OnBottomReachedListener {
            override fun onBottomReached() {
                if (!binding.swipeRefresh.isRefreshing) loadData(false)
            }
        })
        loadData(false)
    }

    fun loadData(refresh: Boolean) {
        // SKELETON: list the balance changes (entity BalanceDetailWorker: time, type, change, result,
        // message) in recyclerView with an adapter, paging by offset as
        // WithdrawalHistoryActivity.loadData does. The first commit names no endpoint or adapter.
        binding.swipeRefresh.isRefreshing = false
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
