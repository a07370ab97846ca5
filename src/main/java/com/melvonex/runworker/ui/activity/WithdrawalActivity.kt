/*
 * Withdrawal form. onCreate reads the available amount from the intent and shows it. It fills the
 * account and bank fields with the values last saved under last_withdrawal_account and
 * last_withdrawal_bank, and gives the withdraw button to ActivityClickListener.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import app.coroutines.ActivityClickListener
import app.databinding.ActivityLoginBinding
import base.BaseActivity
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import java.math.BigDecimal

/**
 * Requests a withdrawal of at most the amount WalletActivity passes as "available_amount". The
 * account and bank of the last withdrawal are filled in.
 */
class WithdrawalActivity : BaseActivity() {
    lateinit var binding: ActivityLoginBinding
    lateinit var availableAmount: BigDecimal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra counts as zero. A string that is not a decimal number makes the
        // BigDecimal constructor throw NumberFormatException.
        availableAmount = BigDecimal(intent.getStringExtra("available_amount") ?: "0")
        binding.textAvailableAmount.text = getString(R.string.available_withdraw_amount, availableAmount)
        val prefs = App.prefs.sharedPreferences
        // Empty when nothing has been saved yet.
        binding.etAccount.setText(prefs.getString("last_withdrawal_account", ""))
        binding.etBank.setText(prefs.getString("last_withdrawal_bank", ""))
        binding.btnWithdraw.setOnClickListener(ActivityClickListener(this, 9))
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
