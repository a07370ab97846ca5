package com.melvonex.runworker.ui.activity.order

import android.os.Bundle
import android.widget.ScrollView

import base.BaseActivity

import com.fraggjkee.smsconfirmationview.SmsConfirmationView
import com.google.android.material.button.MaterialButton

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
        val button = ViewBindings.findChildViewById(view, 2131296374) as MaterialButton? ?: missingView(2131296374)
        val codeView = ViewBindings.findChildViewById(view, 2131296906) as SmsConfirmationView? ?: missingView(2131296906)
        binding = CodeStepBinding(view as ScrollView, button, codeView, 6)
        setContentView(view)

        orderId = intent.getLongExtra("order_id", 0L)

        (binding.codeView as SmsConfirmationView).onChangeListener =
            SmsConfirmationView.OnChangeListener { newCode, _ ->
                (binding.actionButton as MaterialButton).isEnabled = newCode == "1111"
            }

        (binding.actionButton as MaterialButton).setOnClickListener {
            finish()
        }
    }
}
