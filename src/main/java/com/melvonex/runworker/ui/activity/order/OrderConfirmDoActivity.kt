/*
 * Shows a code entry view and closes the screen once the entered code equals a fixed string. There
 * is no button here, because the match itself completes the step.
 */
package com.melvonex.runworker.ui.activity.order

import android.os.Bundle
import android.widget.ScrollView

import base.BaseActivity

import com.fraggjkee.smsconfirmationview.SmsConfirmationView

import inputs.CodeBinding

import androidx.viewbinding.ViewBindings

/**
 * 完成时 - 验证码
 */
class OrderConfirmDoActivity : BaseActivity() {
    private lateinit var binding: CodeBinding


    private var orderId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(2131886271)
        enableBackNavigation()
        val view = layoutInflater.inflate(2131492911, null, false)
        // Looked up by raw ID; a missing view throws with its resource name instead of leaving the
        // binding incomplete.
        val codeView = ViewBindings.findChildViewById(view, 2131296906) as SmsConfirmationView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296906)
            )
        binding = CodeBinding(view as ScrollView, codeView, 11)
        setContentView(view)

        orderId = intent.getLongExtra("order_id", 0L)

        (binding.codeView as SmsConfirmationView).onChangeListener =
            SmsConfirmationView.OnChangeListener { newCode, _ ->
                if (newCode == "1111") {
                    // Checked on every change, so the activity finishes as soon as the last digit
                    // makes the code equal.
                    finish()
                }
            }
    }
}
