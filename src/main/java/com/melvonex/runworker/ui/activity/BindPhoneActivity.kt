package com.melvonex.runworker.ui.activity

import android.os.Bundle
import app.coroutines.ActivityClickListener
import app.coroutines.FormClickListener
import app.databinding.BindPhoneActivityBinding
import base.BaseActivity

/** Moves the account to a new phone number, confirmed by a code sent to that number. */
class BindPhoneActivity : BaseActivity() {
    lateinit var binding: BindPhoneActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindPhoneActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnGetCode.setOnClickListener(FormClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(ActivityClickListener(this, 0))
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
