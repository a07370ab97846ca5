package com.melvonex.runworker.ui.activity

import android.content.Intent
import android.os.Bundle
import app.coroutines.InvitationClickListener
import app.coroutines.InvitationClickListener2
import app.coroutines.LoadQrCodeTask
import app.databinding.ActivityInvitationBinding
import base.BaseActivity
import kotlinx.coroutines.launch

/** Invites new workers: a QR code of the registration link and ways to share it. */
class InvitationActivity : BaseActivity() {
    lateinit var binding: ActivityInvitationBinding
    /** The registration link carrying this worker's invitation. */
    lateinit var registerUrl: String
    /** The QQ SDK instance used to share to QQ. */
    lateinit var tencent: k5.b_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvitationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // SKELETON: set registerUrl to the worker's invitation registration link and create tencent
        // (the QQ SDK instance for this app id); the first commit does not say where either comes from.
        registerUrl = ""

        binding.btnShareWx.setOnClickListener(InvitationClickListener2(this, 0))
        binding.btnShareQq.setOnClickListener(InvitationClickListener2(this, 1))
        binding.btnShareLink.setOnClickListener(InvitationClickListener(this, 0))
        binding.btnInvitationRule.setOnClickListener(InvitationClickListener(this, 1))
        binding.btnInvitationHistory.setOnClickListener {
            startActivity(Intent(this, InvitationHistoryActivity::class.java))
        }

        showLoading()
        launch { LoadQrCodeTask() }
    }

    /** Shares registerUrl to WeChat; scene 0 is a chat. */
    fun share(scene: Int) {
        // SKELETON: send registerUrl as a web page message through the WeChat open SDK to the given scene.
    }

    fun showInvitationDialog(type: Int) {
        // SKELETON: show the invitation rules in a dialog.
    }

    companion object {
        const val requestCode = 0
        const val classInitMarker = 0
    }
}
