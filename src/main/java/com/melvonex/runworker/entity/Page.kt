/*
 * Generic page wrapper read by Moshi; notNullData turns a missing item list into an empty one and
 * shows a toast.
 */
package com.melvonex.runworker.entity

import android.widget.Toast
import com.squareup.moshi.Json
import com.melvonex.runworker.App
import com.melvonex.runworker.R

data class Page<T>(
    @Json(name = "draw") val draw: Int?,
    @Json(name = "recordsTotal") val recordsTotal: Long?,
    @Json(name = "recordsFiltered") val recordsFiltered: Long?,
    // data字段有可能为null，封装为getter
    @Json(name = "data") val data: List<T>?,
) {
    /**
     * The getter runs on each read, so null data returns a new empty list and shows the long
     * re-login toast again every time.
     */
    val notNullData: List<T>
        get() = (data ?: emptyList<T>()).also {
            if (data == null) {
                Toast.makeText(
                    App.instance,
                    R.string.token_invalid_re_login,
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
}
