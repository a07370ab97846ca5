/*
 * Models a worker's profile as decoded from JSON, with an avatar URL derived on read and the codes
 * its status field takes.
 */
package com.melvonex.runworker.entity.run

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * withdrawalLimit is a BigDecimal for exact amounts; hasWx is the only property with a default,
 * false, when no value is given.
 */
data class Worker(
    @Json(name = "id") val id: Long,
    @Json(name = "regionId") val regionId: Long,
    @Json(name = "username") val username: String,
    @Json(name = "mobile") val mobile: String,
    @Json(name = "sex") val sex: Int,
    @Json(name = "avatar") val avatar: String?,
    @Json(name = "withdrawalLimit") val withdrawalLimit: BigDecimal,
    @Json(name = "incomeProp") val incomeProp: Double,
    @Json(name = "status") val status: Int,
    @Json(name = "rating") val rating: Double,
    @Json(name = "region") val region: String,
    @Json(name = "hasWx") val hasWx: Boolean = false
) {
    /**
     * Rebuilt on each read; null without an avatar, so the image load falls back to its placeholder.
     */
    val avatarUrl: String?
        get() = avatar?.let { "https://www.uploads-host.example/uploads/$it" }

    /**
     * Values taken by status: REGISTERED is 0, and the two health-certificate states use 11 and
     * 12, outside the 1 to 4 run.
     */
    companion object {
        const val FROZEN = 1
        const val PENDING = 2
        const val VERIFIED = 3
        const val VERIFY_FAILED = 4
        const val PENDING_UPLOAD_HEALTH_CERT = 11
        const val PENDING_VERIFY_HEALTH_CERT = 12
        const val REGISTERED = 0
    }
}
