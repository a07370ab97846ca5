/*
 * Screen for linking the worker's account to WeChat. onCreate registers the WeChat API under an
 * app id, attaches ClickHandler 9 to the bind button and shows a status string chosen from the
 * stored worker's hasWx flag. onResume takes a pending authorization code from App, clears it and
 * starts WxBindTask with it, behind a loading indicator.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

import base.BaseActivity

import bindings.PairBinding

import callbacks.WxBindTask

import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Worker

import handlers.ClickHandler

import kotlinx.coroutines.launch


class WxBindActivity : BaseActivity() {

    lateinit var binding: PairBinding
    lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131492927, null, false)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val bindButton = ViewBindings.findChildViewById(view, 2131296420) as MaterialButton?
            ?: throw missingView(2131296420)
        val statusText = ViewBindings.findChildViewById(view, 2131297067) as TextView?
            ?: throw missingView(2131297067)

        val root = view as ScrollView
        binding = PairBinding(root, bindButton, statusText, 10)
        setContentView(root)

        enableBackNavigation()
        setToolbarTitle(R.string.wx_bind_title)

        // The same id string is passed to createWXAPI and to registerApp; false is the
        // signature-check flag.
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false)
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER")

        binding.bindButton.setOnClickListener(ClickHandler(9, this))

        // A missing stored worker shows the same status text as a worker without WeChat.
        val worker: Worker? = App.prefs.worker
        (binding.statusText as TextView).setText(if (worker != null && worker.hasWx) 2131886792 else 2131886796)
    }

    override fun onResume() {
        super.onResume()

        // The code is cleared before the task starts, so a later resume cannot start a second bind
        // with it. An empty code returns early and stays stored.
        App.pendingAuthCode?.let {
            if (it.isEmpty()) return@let
            App.pendingAuthCode = null
            showLoading()
            launch { WxBindTask(it) }
        }
    }
}
