package com.melvonex.runworker.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.coroutines.ActivityClickListener
import app.coroutines.RefreshAccountDataTask
import app.databinding.ActivitySplashBinding
import base.BaseActivity
import com.melvonex.runworker.App
import kotlinx.coroutines.launch

/**
 * Launcher screen. Until the agreement is accepted it opens AgreementActivity, while no one is
 * signed in it opens LoginActivity, and otherwise it refreshes the account, which goes on to
 * MainActivity or shows the retry button.
 */
class SplashActivity : BaseActivity() {
    lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnRetry.setOnClickListener(ActivityClickListener(this, 6))
        navigateNext()
    }

    fun navigateNext() {
        if (!App.prefs.sharedPreferences.getBoolean("agreed_agreement", false)) {
            startActivity(Intent(this, AgreementActivity::class.java))
            finish()
        } else if (App.prefs.token == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else {
            binding.btnRetry.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            launch { RefreshAccountDataTask(this@SplashActivity).invoke() }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
