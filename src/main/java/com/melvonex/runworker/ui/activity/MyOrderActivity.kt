package com.melvonex.runworker.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.databinding.ActivityTabsBinding
import app.fragment.OrderListFragment
import base.BaseActivity
import com.melvonex.runworker.R

/** The worker's orders, in OrderListFragment pages. */
class MyOrderActivity : BaseActivity() {
    lateinit var binding: ActivityTabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // SKELETON: one page per order status the list should offer (OrderListFragment.newInstance(status));
        // for now a single page with every order.
        val titles = listOf(getString(R.string.all_orders))
        val pages = listOf<Fragment>(OrderListFragment.newInstance(null))
        val behavior = FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, behavior) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position]
            override fun getPageTitle(position: Int) = titles[position]
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}
