/*
 * Lists the ratings the worker received, in pages of 20. loadData is called once at creation, by
 * swipe-to-refresh and when the bottom of the list is reached. The swipe indicator marks a load in
 * progress and blocks bottom-reached loads meanwhile. The empty tip is shown whenever no ratings
 * are held.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import android.util.Log
import app.network.ApiClient
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import common.ToastUtils
import kotlinx.coroutines.launch
import util.ViewUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.RatingListAdapter
import app.callbacks.ActivityCallbacks
import app.databinding.ActivityRefreshListBinding
import base.BaseActivity
import com.melvonex.runworker.entity.run.OrderRating
import com.melvonex.runworker.ui.widget.XRecyclerView
import kotlinx.coroutines.CancellationException

/** The ratings the worker received, 20 per page. */
class MyRatingActivity : BaseActivity() {
    lateinit var binding: ActivityRefreshListBinding
    /**
     * This same list is passed to RatingListAdapter, so every change here needs a notify on the
     * adapter.
     */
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
        binding.swipeRefresh.isRefreshing = true
        launch {
            runCatching {
                // Example: pageIndex 0 loads rows 0 to 19, after which pageIndex becomes 1.
                ApiClient.instance.apiService.getRatings(20 * pageIndex, 20)
            }.onSuccess { result ->
                if (refresh) ratings.clear()
                val data = result.notNullData
                if (data.isNotEmpty()) {
                    ratings.addAll(data)
                    // The adapter is notified and the page moved forward only when rows arrived.
                    binding.xRecycler.adapter?.notifyDataSetChanged()
                    pageIndex++
                }
                // Fewer than 20 rows on a load that is not a refresh marks the end of the list.
                if (!refresh && data.size < 20) binding.xRecycler.setAllContentLoaded(true)
            }.onFailure {
                // Cancellation is rethrown rather than logged and toasted as a network failure.
                if (it is CancellationException) throw it
                Log.e("MyRatingActivity", "load ratings failed", it)
                ToastUtils.show(App.instance, R.string.network_request_failed)
            }
            if (ratings.isEmpty()) ViewUtils.show(binding.layoutEmptyTip) else ViewUtils.hide(binding.layoutEmptyTip)
            // Cleared in every outcome so that later bottom-reached events can load again.
            binding.swipeRefresh.isRefreshing = false
        }
    }
}
