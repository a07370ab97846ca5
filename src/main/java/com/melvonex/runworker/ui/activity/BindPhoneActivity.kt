/*
 * Wires the get-code and confirm buttons to the shared form and click listeners, with 0 as their
 * selector. timer holds any running countdown so that onDestroy can cancel it.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import app.coroutines.ActivityClickListener
import app.coroutines.FormClickListener
import app.databinding.BindPhoneActivityBinding
import base.BaseActivity

/** Moves the account to a new phone number, confirmed by a code sent to that number. */
class BindPhoneActivity : BaseActivity() {
    lateinit var binding: BindPhoneActivityBinding
    var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindPhoneActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnGetCode.setOnClickListener(FormClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(ActivityClickListener(this, 0))
    }

    override fun onDestroy() {
        // Stops further ticks once the screen is gone; a null timer is skipped.
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
