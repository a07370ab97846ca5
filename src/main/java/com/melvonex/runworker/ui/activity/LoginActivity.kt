package com.melvonex.runworker.ui.activity

import android.os.Bundle
import app.coroutines.FormClickListener
import app.coroutines.LoginClickListener
import base.BaseActivity
import databinding.ActivityLoginBinding

/** Signs a worker in with phone number and password. */
class LoginActivity : BaseActivity() {
    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnLogin.setOnClickListener(LoginClickListener(this, 0))
        binding.btnForgetPassword.setOnClickListener(LoginClickListener(this, 1))
        binding.btnRegister.setOnClickListener(FormClickListener(this, 4))
    }

    /** Called when the account refresh after signing in ends, whatever its outcome. */
    fun refreshView() {
        hideLoading()
    }

    companion object {
        const val REQUEST_CODE = 0
        const val classInitMarker = 0
    }
}
