/*
 * Wires the get-code button, the confirm box and the confirm button to the shared listeners with
 * selector 1. It then shows the loading dialog and starts the availability check in the screen's
 * coroutine scope, which BaseActivity cancels in onDestroy.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import app.coroutines.ActivityClickListener
import app.coroutines.CheckCancelAvailabilityTask
import app.coroutines.FormClickListener
import app.coroutines.ToggleEnableListener
import app.databinding.CancelAccountBinding
import base.BaseActivity
import kotlinx.coroutines.launch

/**
 * Cancels the account. The server first says whether cancelling is possible; then the form (code
 * and confirmation) or the list of unmet requirements is shown.
 */
class CancelAccountActivity : BaseActivity() {
    lateinit var binding: CancelAccountBinding
    var countdownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CancelAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnGetCode.setOnClickListener(FormClickListener(this, 1))
        binding.cbConfirm.setOnCheckedChangeListener(ToggleEnableListener(this, 1))
        binding.confirmButton.setOnClickListener(ActivityClickListener(this, 1))

        showLoading()
        // Inside launch, this refers to the new coroutine's scope, so the activity must be named
        // with this@CancelAccountActivity.
        launch { CheckCancelAvailabilityTask(this@CancelAccountActivity).check() }
    }

    override fun onDestroy() {
        // Stops any running countdown so it does not tick after the screen is destroyed.
        countdownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
