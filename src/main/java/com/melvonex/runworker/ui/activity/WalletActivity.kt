/*
 * Wallet screen. Each onResume shows the loading indicator and runs LoadBalanceCoroutine2, so the
 * figures reload every time the screen comes back to the front, for example on returning from
 * WithdrawalActivity. The withdraw button, balance-detail row and withdrawal-history row lead to
 * other screens.
 */
package com.melvonex.runworker.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.coroutines.ActivityClickListener
import app.coroutines.FormClickListener
import app.coroutines.LoadBalanceCoroutine2
import app.databinding.ActivityWalletBinding
import base.BaseActivity
import com.melvonex.runworker.R
import java.math.BigDecimal
import kotlinx.coroutines.launch

/** Shows balance, points and the withdrawable amount; leads to withdrawal and balance detail. */
class WalletActivity : BaseActivity() {
    lateinit var binding: ActivityWalletBinding
    /** The withdrawable amount last loaded; handed to WithdrawalActivity. */
    @JvmField
    var availableAmount: BigDecimal = BigDecimal.ZERO
    /**
     * A property view of availableAmount: reading or writing either name reads or writes the same
     * field.
     */
    var availableWithdrawalAmount: BigDecimal
        get() = availableAmount
        set(value) {
            availableAmount = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnWithdraw.setOnClickListener(FormClickListener(this, 6))
        binding.itemBalanceDetail.setOnClickListener(ActivityClickListener(this, 8))
        // Looked up by id instead of through binding. The !! throws if the layout has no
        // itemWithdrawalHistory view.
        findViewById<View>(R.id.itemWithdrawalHistory)!!.setOnClickListener {
            startActivity(Intent(this, WithdrawalHistoryActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        showLoading()
        launch { LoadBalanceCoroutine2(this@WalletActivity).invokeSuspend() }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
