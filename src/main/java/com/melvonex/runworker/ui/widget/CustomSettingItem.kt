/*
 * A settings row inflated from custom_setting_item, with a title, an optional summary, a value
 * text and an end icon. The constructor fills all four from the CustomSettingItem XML attributes,
 * and the setters let code change them later. The summary view is hidden whenever there is no
 * summary text to show.
 */
package com.melvonex.runworker.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melvonex.runworker.R

class CustomSettingItem : LinearLayout {
    private var titleView: TextView
    private var summaryView: TextView
    private var valueView: TextView
    private var endIcon: ImageView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.custom_setting_item, this)
        // The !! makes construction fail at once if the layout lacks any of these ids.
        titleView = findViewById(R.id.textSettingTitle)!!
        summaryView = findViewById(R.id.textSettingSummary)!!
        valueView = findViewById(R.id.textSettingValue)!!
        endIcon = findViewById(R.id.imageEndIcon)!!

        // Attributes are read by their index within the CustomSettingItem styleable, and the array
        // is recycled at the end.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomSettingItem)
        titleView.text = a.getString(2)
        val summary = a.getString(1)

        if (summary.isNullOrBlank())
            summaryView.visibility = GONE
        else {
            summaryView.visibility = VISIBLE
            summaryView.text = summary
        }
        valueView.text = a.getString(3)
        // 0 is the fallback for an unset attribute, so in that case the value keeps the layout's
        // default text color.
        val valueColor = a.getColor(4, 0)
        if (valueColor != 0)
            valueView.setTextColor(valueColor)

        // The end icon is shown unless the attribute turns it off.
        val showEndIcon = a.getBoolean(0, true)
        endIcon.visibility = if (showEndIcon) VISIBLE else GONE
        a.recycle()
    }

    val title: CharSequence
        get() = titleView.text

    fun setTitle(resId: Int) {
        titleView.setText(resId)
    }

    fun setTitle(text: String?) {
        titleView.text = text
    }

    fun setShowEndIcon(visible: Boolean) {
        endIcon.visibility = if (visible) VISIBLE else GONE
    }

    fun getSummary(): CharSequence {
        return summaryView.text
    }

    fun setSummary(resId: Int) {
        // Unlike the String overload, this always shows the summary, even when the resource text
        // is empty.
        summaryView.visibility = VISIBLE
        summaryView.setText(resId)
    }

    fun setSummary(text: String?) {
        if (!text.isNullOrBlank()) {
            summaryView.visibility = VISIBLE
            summaryView.text = text
        } else
            summaryView.visibility = GONE
    }

    fun getValue(): CharSequence {
        return valueView.text
    }

    fun setValue(resId: Int) {
        valueView.setText(resId)
    }

    fun setValue(text: String?) {
        valueView.text = text
    }

    fun setValueColor(color: Int) {
        valueView.setTextColor(color)
    }
}
