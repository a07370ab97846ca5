/*
 * A text view styled as a status banner: the XML type attribute, or a later setInfoType call,
 * picks its background color and leading icon.
 */
package com.melvonex.runworker.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import com.melvonex.runworker.R

class InfoBar : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.InfoBar)
        // Without the attribute the type is 0, which falls through to the info style.
        setInfoType(a.getInt(0, 0))
        a.recycle()
    }

    // 1 = success, 2 = warning, 3 = error, anything else = info
    fun setInfoType(infoType: Int) {
        @DrawableRes var iconResId: Int
        @ColorRes val bgColorResId: Int
        when (infoType) {
            1 -> {
                bgColorResId = R.color.info_bar_success
                iconResId = R.drawable.ic_check_circle_24
            }
            2 -> {
                bgColorResId = R.color.info_bar_warning
                iconResId = R.drawable.ic_error_24
            }
            3 -> {
                bgColorResId = R.color.info_bar_error
                iconResId = R.drawable.ic_cancel_24
            }
            else -> {
                bgColorResId = R.color.info_bar_info
                iconResId = R.drawable.ic_info_24
            }
        }
        // Example: type 2 gives the info_bar_warning color with ic_error_24 at the start edge,
        // which is on the right in right-to-left layouts. Each call replaces both.
        setBackgroundColor(context.getColor(bgColorResId))
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 0, 0)
    }
}
