package com.melvonex.runworker.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.RatingListAdapter
import app.callbacks.ActivityCallbacks
import app.databinding.ActivityRefreshListBinding
import base.BaseActivity
import com.melvonex.runworker.entity.run.OrderRating
import com.melvonex.runworker.ui.widget.XRecyclerView

/** The ratings the worker received, 20 per page. */
class MyRatingActivity : BaseActivity() {
    lateinit var binding: ActivityRefreshListBinding
    private val ratings = mutableListOf<OrderRating>()
    /** The next page to load. */
    @JvmField
    var pageIndex = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.swipeRefresh.setOnRefreshListener(ActivityCallbacks(this, 2))
        binding.xRecycler.layoutManager = LinearLayoutManager(this)
        binding.xRecycler.adapter = RatingListAdapter(ratings)
        binding.xRecycler.setOnBottomReachedListener(object : XRecyclerView.OnBottomReachedListener {
            override fun onBottomReached() {
                if (!binding.swipeRefresh.isRefreshing) loadData(false)
            }
        })
        loadData(false)
    }

    fun loadData(refresh: Boolean) {
        // SKELETON: request page pageIndex (20 per page) of the worker's ratings, clear ratings first
        // when refresh, append, notify the adapter, advance pageIndex when rows came, call
        // setAllContentLoaded(true) on a short page, toggle layoutEmptyTip, as
        // WithdrawalHistoryActivity.loadData does. The first commit names no endpoint for it.
        binding.swipeRefresh.isRefreshing = false
    }
}
