package com.melvonex.runworker.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import app.databinding.ActivityContainerBinding
import base.BaseActivity
import com.melvonex.runworker.App
import com.melvonex.runworker.R

/** Where orders are, opened from the nearby-order tab. */
class HeatMapActivity : BaseActivity() {
    lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // No map renderer here: a plain view stands in for the heat map and names the worker's position.
        binding.container.addView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = App.instance.locationService.getLastLocation()?.let { "${it.longitude}, ${it.latitude}" }
                ?: getString(R.string.location_failed)
        })
    }
}
