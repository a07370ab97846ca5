package com.melvonex.runworker.ui.activity

import android.os.Bundle
import app.databinding.ActivityUpdateBinding
import base.BaseActivity

/** Opened from the download-finished notification, with the downloaded file's "hash". */
class UpdateActivity : BaseActivity() {
    lateinit var binding: ActivityUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // SKELETON: show the update (entity AppUpdate); btnUpdate starts DownloadService with the
        // "url" and "hash" extras; when opened with "hash", check the downloaded file against it
        // (FileUtil) and offer to install it.
    }
}
