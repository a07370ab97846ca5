package handlers

import android.view.View
import com.melvonex.runworker.ui.activity.WxBindActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth

/** Click handler of several screens; kind 9 is WxBindActivity's bind button: asks WeChat to sign in. */
class ClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            9 -> (target as WxBindActivity).wxApi.sendReq(SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "wx_bind"
            })
        }
    }
}
