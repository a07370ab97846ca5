package com.melvonex.runworker.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.databinding.ActivityMainBinding
import app.fragment.CurrentFragment
import app.fragment.NearbyOrderFragment
import base.BaseActivity
import com.melvonex.runworker.R

/** Home: the current orders and the nearby orders in two tabs, with the messages and "my" entries. */
class MainActivity : BaseActivity() {
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val titles = listOf(getString(R.string.current_orders), getString(R.string.nearby_orders))
        val pages = listOf<Fragment>(CurrentFragment(), NearbyOrderFragment())
        showPages(binding.viewPager, binding.tabLayout, titles, pages)

        binding.btnMy.setOnClickListener { startActivity(Intent(this, MyActivity::class.java)) }
        binding.btnMessage.setOnClickListener { startActivity(Intent(this, NotificationActivity::class.java)) }
    }

    fun setNewMessageCount(count: Int) {
        binding.textMessageCount.text = count.toString()
        binding.textMessageCount.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /** The badge on the nearby tab mirrors the count and is hidden at zero. */
    fun updateNearbyOrderCount(count: Int) {
        binding.tabLayout.getTabAt(1)?.orCreateBadge?.apply {
            isVisible = count > 0
            number = count
        }
    }

    /** Called after work was started or stopped. */
    fun refreshMain() {
        // The nearby tab shows the orders while working and the not-working tip otherwise.
        supportFragmentManager.fragments.filterIsInstance<NearbyOrderFragment>()
            .filter { it.view != null }.forEach { it.loadData() }
    }
}
