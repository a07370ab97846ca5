/*
 * Asks for a delivery confirmation code and lets the courier finish only once it matches. Each
 * change reported by the code view recomputes whether the arrive button is enabled, and tapping
 * the enabled button just closes the screen.
 */
package com.melvonex.runworker.ui.activity.order

import android.os.Bundle
import android.widget.ScrollView

import base.BaseActivity

import com.fraggjkee.smsconfirmationview.SmsConfirmationView
import com.google.android.material.button.MaterialButton
import com.melvonex.runworker.R

import forms.CodeStepBinding

import androidx.viewbinding.ViewBindings

/**
 * 送达时确认验证码
 */
class OrderConfirmDeliveryActivity : BaseActivity() {
    private lateinit var binding: CodeStepBinding

    private var orderId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(2131886264)
        enableBackNavigation()
        val view = layoutInflater.inflate(2131492909, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val button = ViewBindings.findChildViewById(view, R.id.btnArrive) as MaterialButton? ?: missingView(R.id.btnArrive)
        val codeView = ViewBindings.findChildViewById(view, R.id.smsCodeView) as SmsConfirmationView? ?: missingView(R.id.smsCodeView)
        binding = CodeStepBinding(view as ScrollView, button, codeView, 6)
        setContentView(view)

        // Defaults to 0 when the caller passes no "order_id" extra.
        orderId = intent.getLongExtra("order_id", 0L)

        (binding.codeView as SmsConfirmationView).onChangeListener =
            SmsConfirmationView.OnChangeListener { newCode, _ ->
                (binding.actionButton as MaterialButton).isEnabled = newCode == "1111"
            }

        (binding.actionButton as MaterialButton).setOnClickListener {
            // The listener above recomputes isEnabled on every change, so deleting a digit after a
            // match disables the button again and this finish only runs while the current code
            // matches.
            finish()
        }
    }
}
