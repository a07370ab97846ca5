/*
 * Fills in the title, formatted time and body from whichever message extra is present. If both are
 * present, the worker message is written last and wins. Only a worker message starts
 * MarkMessageReadTask.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import app.coroutines.MarkMessageReadTask
import app.databinding.ActivityNotificationDetailBinding
import base.BaseActivity
import com.melvonex.runworker.entity.run.SystemMessage
import com.melvonex.runworker.entity.run.SystemMessageWorker
import kotlinx.coroutines.launch
import util.DateFormatter

/**
 * Shows one message: a system notice ("system_message") or a worker message
 * ("system_message_account"), which is then marked read.
 */
class NotificationDetailActivity : BaseActivity() {
    lateinit var binding: ActivityNotificationDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.getParcelableExtra<SystemMessage>("system_message")?.let {
            binding.textTitle.text = it.title
            binding.textTime.text = DateFormatter.format(it.timestamp)
            binding.textContent.text = it.message
        }
        intent.getParcelableExtra<SystemMessageWorker>("system_message_account")?.let {
            binding.textTitle.text = it.title
            binding.textTime.text = DateFormatter.format(it.timestamp)
            binding.textContent.text = it.message
            // Marking the message read runs in a coroutine, so it does not hold up showing the
            // message.
            launch { MarkMessageReadTask(it, this@NotificationDetailActivity).invoke() }
        }
    }
}
