/*
 * Shows the password-reset form and wires its two buttons to shared listeners. Getting a code goes
 * to an ActivityClickListener and submitting goes to a FormClickListener, each built with this
 * activity and the number 3.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import app.coroutines.ActivityClickListener
import app.coroutines.FormClickListener
import app.databinding.ForgetPasswordBinding
import base.BaseActivity

/** Resets the password with a code sent to the worker's phone. */
class ForgetPasswordActivity : BaseActivity() {
    lateinit var binding: ForgetPasswordBinding
    var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ForgetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnGetCode.setOnClickListener(ActivityClickListener(this, 3))
        binding.btnSubmit.setOnClickListener(FormClickListener(this, 3))
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy keeps a running countdown from ticking into a
        // destroyed screen; the ?. skips this when no timer was set.
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
