/*
 * Shows the settings screen by putting SettingsFragment into the container layout.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import app.databinding.ActivityContainerBinding
import app.fragment.SettingsFragment
import base.BaseActivity
import com.melvonex.runworker.R

/** Hosts SettingsFragment. */
class SettingsActivity : BaseActivity() {
    lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the fragment that is already there. Adding
        // it only on first creation avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, SettingsFragment()).commit()
        }
    }
}
