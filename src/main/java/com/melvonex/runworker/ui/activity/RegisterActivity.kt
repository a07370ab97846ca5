/*
 * Registration screen. onCreate binds the form, attaches the code and register listeners, shows
 * the loading indicator and starts loadRegionCoroutine in a coroutine. The coroutine fills
 * regionMap with the regions the field offers.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import app.coroutines.ActivityClickListener
import app.coroutines.FormClickListener
import app.coroutines.loadRegionCoroutine
import app.databinding.RegisterBinding
import base.BaseActivity
import kotlinx.coroutines.launch

/** Registers a new worker in a region chosen from the server's list. */
class RegisterActivity : BaseActivity() {
    lateinit var binding: RegisterBinding
    /** Region id to name, filled by loadRegionCoroutine. */
    lateinit var regionMap: Map<Int, String>
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Opens the region list on a tap, not only while the user is typing.
        binding.regionInput.setOnClickListener { binding.regionInput.showDropDown() }
        binding.btnGetCode.setOnClickListener(ActivityClickListener(this, 5))
        binding.btnRegister.setOnClickListener(FormClickListener(this, 5))

        showLoading()
        launch { loadRegionCoroutine(this@RegisterActivity) }
    }

    override fun onDestroy() {
        // Cancels a running countdown so it does not tick on after the screen is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
