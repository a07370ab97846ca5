/*
 * Activity that WeChat's SDK opens with its reply. onCreate hands the launching intent to the SDK,
 * which passes the reply on to onResp. The activity then finishes at once and never sets a content
 * view.
 */
package com.melvonex.runworker.wxapi

import android.app.Activity
import android.os.Bundle
import com.melvonex.runworker.App
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Receives WeChat's answer to the sign-in request; a granted auth code waits in App.pendingAuthCode. */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Only a successful sign-in response stores its code. Errors, cancellations and other
        // response types leave App.pendingAuthCode unchanged.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) App.pendingAuthCode = resp.code
    }
}
