/*
 * Moshi-mapped update record holding channel, versionCode, versionName, changelog, hash and url,
 * each bound to its identically named JSON key.
 */
package com.melvonex.runworker.entity

import com.squareup.moshi.Json

data class AppUpdate(
    @Json(name = "channel") val channel: String,
    @Json(name = "versionCode") val versionCode: Int,
    @Json(name = "versionName") val versionName: String,
    @Json(name = "changelog") val changelog: String,
    @Json(name = "hash") val hash: String,
    @Json(name = "url") val url: String,
)
