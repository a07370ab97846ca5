/*
 * Wires the five help entries to two shared listeners: agreement, customer service and account
 * cancellation go to HelpLinkListener with indexes 0 to 2, while privacy and feedback go to
 * HelpPolicyListener with 0 and 1. Each listener gets this activity and its index.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import app.coroutines.HelpLinkListener
import app.coroutines.HelpPolicyListener
import app.databinding.ActivityHelpBinding
import base.BaseActivity

/** Help: agreement, privacy policy, customer service, feedback and account cancellation. */
class HelpActivity : BaseActivity() {
    lateinit var binding: ActivityHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.itemAgreement.setOnClickListener(HelpLinkListener(this, 0))
        binding.itemCustomerService.setOnClickListener(HelpLinkListener(this, 1))
        binding.itemCancelAccount.setOnClickListener(HelpLinkListener(this, 2))
        binding.itemPrivacy.setOnClickListener(HelpPolicyListener(this, 0))
        binding.itemFeedback.setOnClickListener(HelpPolicyListener(this, 1))
    }

    companion object {
        const val requestCode = 0
    }
}
