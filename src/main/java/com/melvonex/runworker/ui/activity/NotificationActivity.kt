/*
 * Shows two message pages in tabs: the system notices and the worker's own messages. The titles
 * and fragments are matched by position when passed to showPages.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.databinding.ActivityTabsBinding
import app.fragment.SystemMessageFragment
import app.fragment.SystemMessageWorkerFragment
import base.BaseActivity
import com.melvonex.runworker.R

/** Messages: the system notices and the worker's own messages, one page each. */
class NotificationActivity : BaseActivity() {
    lateinit var binding: ActivityTabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val titles = listOf(getString(R.string.system_messages), getString(R.string.my_messages))
        val pages = listOf<Fragment>(SystemMessageFragment(), SystemMessageWorkerFragment())
        showPages(binding.viewPager, binding.tabLayout, titles, pages)
    }
}
