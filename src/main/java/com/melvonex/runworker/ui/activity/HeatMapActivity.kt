package com.melvonex.runworker.ui.activity

import android.os.Bundle
import app.databinding.ActivityContainerBinding
import base.BaseActivity

/** Where orders are, opened from the nearby-order tab. */
class HeatMapActivity : BaseActivity() {
    lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // SKELETON: show the order heat map around the worker's position in binding.container. No map
        // SDK is served here, so a plain stand-in view is all it can hold.
    }
}
