/*
 * Inflates the change-password form and gives its confirm button the shared click listener with
 * selector 2; the class holds no other logic.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import app.coroutines.ActivityClickListener
import app.databinding.ChangePasswordBinding
import base.BaseActivity

/** Changes the password, given the old one. */
class ChangePasswordActivity : BaseActivity() {
    lateinit var binding: ChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnConfirm.setOnClickListener(ActivityClickListener(this, 2))
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
