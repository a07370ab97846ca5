/*
 * Runs the invitation screen. It fetches the worker's registration link from the server, then
 * starts LoadQrCodeTask, and offers buttons to share the link to WeChat, to QQ or as a plain link,
 * to show the rules, or to open the invite history. registerUrl starts empty and is replaced only
 * by a response with status 0 and non-null data. share() reads the field when it is called, so it
 * sends whatever the fetch has stored by then.
 */
package com.melvonex.runworker.ui.activity

import android.content.Intent
import android.os.Bundle
import app.coroutines.InvitationClickListener
import app.coroutines.InvitationClickListener2
import app.coroutines.LoadQrCodeTask
import app.databinding.ActivityInvitationBinding
import app.network.ApiClient
import base.BaseActivity
import com.melvonex.runworker.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import common.ToastUtils
import kotlinx.coroutines.launch
import report.report
import util.DateFormatter
import kotlinx.coroutines.CancellationException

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
        enableBackNavigation()

        // Set before the fetch so the lateinit field can be read even when the request fails.
        registerUrl = ""
        tencent = k5.b_2(QQ_APP_ID, this)

        binding.btnShareWx.setOnClickListener(InvitationClickListener2(this, 0))
        binding.btnShareQq.setOnClickListener(InvitationClickListener2(this, 1))
        binding.btnShareLink.setOnClickListener(InvitationClickListener(this, 0))
        binding.btnInvitationRule.setOnClickListener(InvitationClickListener(this, 1))
        binding.btnInvitationHistory.setOnClickListener {
            startActivity(Intent(this, InvitationHistoryActivity::class.java))
        }

        showLoading()
        launch {
            // The link comes from the server; without it the QR code stays empty.
            runCatching { ApiClient.instance.apiService.getInvitationUrl() }.onSuccess {
                // A non-zero status or null data shows the server's message as a toast, or a
                // generic error when the message is null.
                if (it.status == 0 && it.data != null) registerUrl = it.data
                else ToastUtils.showText(this@InvitationActivity, it.msg ?: getString(R.string.server_unknown_error))
            }.onFailure {
                // Cancellation is rethrown so that runCatching does not swallow it as a network
                // failure and the coroutine really stops.
                if (it is CancellationException) throw it
                ToastUtils.show(this@InvitationActivity, R.string.network_request_failed)
                it.report("InvitationActivity", "load invitation link failed", true)
            }
            // Reached after both success and failure, so the QR task runs even when the link could
            // not be loaded.
            LoadQrCodeTask()
        }
    }

    /** Shares registerUrl to WeChat as a web page; scene 0 is a chat. */
    fun share(scene: Int) {
        val api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false)
        val message = WXMediaMessage(WXWebpageObject(registerUrl)).apply {
            title = getString(R.string.invitation_share_title)
            description = getString(R.string.share_text, registerUrl)
        }
        val req = SendMessageToWX.Req().apply {
            // The timestamp suffix gives each share request its own transaction id.
            transaction = "webpage" + System.currentTimeMillis()
            this.message = message
            this.scene = scene
        }
        // Both a missing WeChat app and a refused send show the same not-installed toast. The
        // install check comes first, so sendReq is only tried when the app is present.
        if (!api.isWXAppInstalled || !api.sendReq(req)) ToastUtils.show(this, R.string.wx_not_installed)
    }

    fun showInvitationDialog(type: Int) {
        // Shows the invitation rule title and text in a message dialog through DateFormatter; the
        // type argument does not change what is shown.
        DateFormatter.showMessageDialog(this, getString(R.string.invitation_rule), getString(R.string.invitation_rule_text))
    }

    companion object {
        const val requestCode = 0
        const val classInitMarker = 0
        private const val WX_APP_ID = "WX_APP_ID_PLACEHOLDER"
        private const val QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER"
    }
}
