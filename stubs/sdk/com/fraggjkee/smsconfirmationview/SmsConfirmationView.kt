/*
 * Stand-in for SmsConfirmationView (com.fraggjkee.smsconfirmationview), a code-entry view that is
 * not served by the package registry. A view holding one numeric input (its only child, so a run
 * can type into it); every change of the entered code goes to onChangeListener with the code and
 * whether it has reached CODE_LENGTH digits.
 */
package com.fraggjkee.smsconfirmationview

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout

class SmsConfirmationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnChangeListener {
        fun onCodeChange(code: String, isComplete: Boolean)
    }

    var onChangeListener: OnChangeListener? = null

    private val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString().orEmpty()
                onChangeListener?.onCodeChange(code, code.length >= CODE_LENGTH)
            }
        })
    }

    init {
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    private companion object {
        const val CODE_LENGTH = 4
    }
}
