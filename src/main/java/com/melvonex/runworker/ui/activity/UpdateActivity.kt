/*
 * Checks a downloaded update before it can be installed. onCreate disables the update button, then
 * in a coroutine compares calculateHash of DownloadService.updateFile with the intent's "hash"
 * extra, ignoring case. On a match it enables the button, which opens the file through
 * FileProvider as an Android package. Otherwise it deletes the file and shows that it is damaged.
 */
package com.melvonex.runworker.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import app.databinding.ActivityUpdateBinding
import app.fileutil.calculateHash
import base.BaseActivity
import com.melvonex.runworker.R
import com.melvonex.runworker.service.DownloadService
import kotlinx.coroutines.launch

/**
 * Opened from the download-finished notification, with the downloaded file's "hash": the file is
 * checked against it, and only a matching file is offered for installing.
 */
class UpdateActivity : BaseActivity() {
    lateinit var binding: ActivityUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableBackNavigation()

        // A missing extra becomes empty, and an empty hash never counts as a match, so the file is
        // deleted.
        val hash = intent.getStringExtra("hash").orEmpty()
        val file = DownloadService.updateFile(this)
        // Stays disabled until the check passes, so a tap cannot install a file that has not been
        // checked.
        binding.btnUpdate.isEnabled = false
        launch {
            if (hash.isNotEmpty() && calculateHash(file).equals(hash, ignoreCase = true)) {
                binding.textUpdateInfo.setText(R.string.update_file_verified)
                binding.btnUpdate.isEnabled = true
                binding.btnUpdate.setOnClickListener {
                    val uri = FileProvider.getUriForFile(this@UpdateActivity, "$packageName.fileprovider", file)
                    startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                }
            } else {
                // A damaged or replaced file is not kept.
                file.delete()
                binding.textUpdateInfo.setText(R.string.update_file_damaged)
            }
        }
    }
}
