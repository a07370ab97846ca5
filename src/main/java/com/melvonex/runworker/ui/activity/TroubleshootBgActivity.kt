/*
 * Screen with buttons for the settings that let the app run in the background. onCreate gets the
 * PowerManager and attaches one listener to each button. openComponent starts an explicit activity
 * of another app, named by its package and class.
 */
package com.melvonex.runworker.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import app.coroutines.TroubleshootBgClickListener
import app.coroutines.TroubleshootBgOemClickListener
import base.BaseActivity
import databinding.TroubleshootBgBinding

/** Helps keep the app running in the background: battery optimisation and vendor autostart pages. */
class TroubleshootBgActivity : BaseActivity() {
    lateinit var binding: TroubleshootBgBinding
    /**
     * Set in onCreate, because getSystemService needs the base context, which is not attached
     * while the activity is being constructed.
     */
    lateinit var powerManager: PowerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TroubleshootBgBinding.inflate(layoutInflater)
        setContentView(binding.root)
        powerManager = getSystemService(POWER_SERVICE) as PowerManager

        binding.btnSetIgnoreBatteryOpt.setOnClickListener(TroubleshootBgClickListener(this, 0))
        binding.btnXiaomi.setOnClickListener(TroubleshootBgClickListener(this, 1))
        binding.btnVivo.setOnClickListener(TroubleshootBgClickListener(this, 2))
        binding.btnSamsung.setOnClickListener(TroubleshootBgClickListener(this, 3))
        binding.btnHuawei.setOnClickListener(TroubleshootBgOemClickListener(this, 0))
        binding.btnOppo.setOnClickListener(TroubleshootBgOemClickListener(this, 1))
        binding.btnMeizu.setOnClickListener(TroubleshootBgOemClickListener(this, 2))
        binding.btnSmartisan.setOnClickListener(TroubleshootBgOemClickListener(this, 3))
    }

    /** Opens one activity of another app; throws when it cannot be started. */
    fun openComponent(packageName: String, className: String) {
        // If the component is not installed, startActivity throws ActivityNotFoundException. If it
        // is not exported, it throws SecurityException. This method passes either one on to its
        // caller.
        startActivity(Intent().setComponent(ComponentName(packageName, className)))
    }

    companion object {
        const val clinitTrigger = 0
    }
}
