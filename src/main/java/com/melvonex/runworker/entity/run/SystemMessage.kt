/*
 * Carries one notice aimed at a region and account type, mapped to JSON by its @Json names.
 */
package com.melvonex.runworker.entity.run

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json

import java.time.LocalDateTime

/**
 * Parcelize generates the parcel code from all seven constructor properties, so instances can pass
 * through Intents and Bundles.
 */
@Parcelize
data class SystemMessage(
    @Json(name = "id") val id: Long,
    @Json(name = "regionId") val regionId: Long,
    @Json(name = "accountType") val accountType: Int,
    @Json(name = "timestamp") val timestamp: LocalDateTime,
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "region") val region: String?
) : Parcelable
