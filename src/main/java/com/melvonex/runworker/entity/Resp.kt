/*
 * Generic Moshi response envelope with a status code, typed data and untyped data2; the private
 * message is reachable only through msg.
 */
package com.melvonex.runworker.entity

import com.squareup.moshi.Json
import com.melvonex.runworker.App
import com.melvonex.runworker.R

data class Resp<T>(
    @Json(name = "status") val status: Int,
    @Json(name = "data") val data: T?,
    @Json(name = "data2") val data2: Any?,
    @Json(name = "message") private val message: String?,
) {
    /**
     * For STATUS_INVALID_TOKEN (-1), msg is the localized re-login string; otherwise it is the raw
     * message, which may be null.
     */
    val msg
        get() =
            if (status == STATUS_INVALID_TOKEN) {
                App.instance.getString(R.string.token_invalid_re_login)
            } else {
                message
            }

    companion object {
        const val STATUS_OK = 0
        const val STATUS_INVALID_TOKEN = -1
        const val STATUS_INVALID_REQUEST = -2
        const val STATUS_ERROR = 1
    }
}
