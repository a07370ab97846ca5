/*
 * Builds a scrollable row of order-list tabs, with an all-orders page followed by one
 * OrderListFragment for each status, and passes the titles and pages to showPages.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.databinding.ActivityTabsBinding
import app.fragment.OrderListFragment
import base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Order

/** The worker's orders, one OrderListFragment page per status. */
class MyOrderActivity : BaseActivity() {
    lateinit var binding: ActivityTabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // One page per status (null: every order), titled by the status.
        val statuses = listOf(null, Order.RECEIVED, Order.ARRIVED, Order.PICKED_UP, Order.DELIVERED, Order.RATED, Order.CANCELED)
        // Titles must keep the same order and count as statuses, because position i in both lists
        // forms one tab. The RATED page uses the ranked string.
        val titles = listOf(R.string.all_orders, R.string.order_status_received, R.string.order_status_arrived,
            R.string.order_status_picked_up, R.string.order_status_delivered, R.string.order_status_ranked,
            R.string.order_status_canceled).map { getString(it) }
        val pages = statuses.map<Int?, Fragment> { OrderListFragment.newInstance(it) }
        // Scrollable mode lets all seven tabs fit on a narrow screen.
        binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        showPages(binding.viewPager, binding.tabLayout, titles, pages)
    }
}
