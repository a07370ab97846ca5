package com.melvonex.runworker.entity

import com.melvonex.runworker.App
import com.melvonex.runworker.R

import com.squareup.moshi.Json

data class RestResp<T>(
    @Json(name = "status")
    val status: Int,
    @Json(name = "data")
    val data: T,
    @Json(name = "data2")
    val data2: Any?,
    @Json(name = "message")
    val message: String?
) {
    // A status of -1 means the login token is no longer valid
    fun getDisplayMessage(): String? {
        // Any other status, including success, returns the server message unchanged, which may be
        // null.
        return if (status == -1) {
            App.instance.getString(R.string.token_invalid_re_login)
        } else {
            message
        }
    }
}
