/*
 * Debug screen that reuses the SplashActivityBinding layout. It relabels the layout's submit
 * button with the speak string and gives the button ActivityClickListener with index 7.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import app.coroutines.ActivityClickListener
import app.viewbinding.SplashActivityBinding
import base.BaseActivity
import com.melvonex.runworker.R

/** Speaks the typed text with the speech synthesizer, to check the voice output. */
class VoiceDebugActivity : BaseActivity() {
    lateinit var binding: SplashActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnSubmit.setText(R.string.speak)
        binding.btnSubmit.setOnClickListener(ActivityClickListener(this, 7))
    }

    companion object {
        const val REQUEST_CODE = 0
        const val requestCode = 0
    }
}
