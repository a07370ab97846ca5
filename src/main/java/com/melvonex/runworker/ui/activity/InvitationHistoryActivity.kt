package com.melvonex.runworker.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.ActivityCallbacks
import app.databinding.ActivityRefreshListBinding
import base.BaseActivity
import com.melvonex.runworker.ui.widget.XRecyclerView

/** The people the worker invited, 20 per page. */
class InvitationHistoryActivity : BaseActivity() {
    lateinit var binding: ActivityRefreshListBinding
    /** The next page to load. */
    @JvmField
    var pageIndex = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.swipeRefresh.setOnRefreshListener(ActivityCallbacks(this, 1))
        binding.xRecycler.layoutManager = LinearLayoutManager(this)
        binding.xRecycler.setOnBottomReachedListener(object : XRecyclerView.OnBottomReachedListener {
            override fun onBottomReached() {
                if (!binding.swipeRefresh.isRefreshing) loadData(false)
            }
        })
        loadData(false)
    }

    fun loadData(refresh: Boolean) {
        // SKELETON: list the invitations (entity Invitation: invitee mobile, order count) in
        // xRecycler with an adapter, paging as WithdrawalHistoryActivity.loadData does (pageIndex, 20
        // per page, setAllContentLoaded on a short page, layoutEmptyTip when empty). The first
        // commit names no endpoint or adapter for it.
        binding.swipeRefresh.isRefreshing = false
    }
}
