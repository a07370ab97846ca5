/*
 * Shows a feedback form from SplashActivityBinding and hands its submit button to a shared
 * FormClickListener built with this activity and the number 2. The companion holds only a zero
 * request code.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import app.coroutines.FormClickListener
import app.viewbinding.SplashActivityBinding
import base.BaseActivity

/** Sends free-text feedback. */
class FeedbackActivity : BaseActivity() {
    lateinit var binding: SplashActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnSubmit.setOnClickListener(FormClickListener(this, 2))
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
