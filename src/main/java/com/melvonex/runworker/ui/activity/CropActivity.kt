package com.melvonex.runworker.ui.activity

import android.os.Bundle
import app.databinding.ActivityContainerBinding
import base.BaseActivity

/**
 * The crop screen the UCrop intents are retargeted to (ActivityCallbacks, ProfileActivity,
 * VerificationActivity). It keeps the intent's UCrop extras.
 */
class CropActivity : BaseActivity() {
    lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // SKELETON: crop the image of the intent's UCrop input uri to its output uri (JPEG, the
        // options' quality and max size), then setResult(RESULT_OK) with the output uri where
        // UCrop.getOutput reads it and finish; on failure setResult(96) (UCrop.RESULT_ERROR).
    }
}
