package com.melvonex.runworker.entity.run

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json as p_2

import java.time.LocalDateTime

/**
 * Parcelable so it can be placed in a Bundle; Parcelize writes timestamp as a Serializable, and
 * region may be null.
 */
@Parcelize
data class SystemMessage(
    @p_2(name = "id") val id: Long,
    @p_2(name = "regionId") val regionId: Long,
    @p_2(name = "accountType") val accountType: Int,
    @p_2(name = "timestamp") val timestamp: LocalDateTime,
    @p_2(name = "title") val title: String,
    @p_2(name = "message") val message: String,
    @p_2(name = "region") val region: String?
) : Parcelable
