package com.melvonex.runworker.entity.run

import com.squareup.moshi.Json as p_2

import java.math.BigDecimal

data class Worker(
    @p_2(name = "id") val id: Long,
    @p_2(name = "regionId") val regionId: Long,
    @p_2(name = "username") val username: String,
    @p_2(name = "mobile") val mobile: String,
    @p_2(name = "sex") val sex: Int,
    @p_2(name = "avatar") val avatar: String?,
    @p_2(name = "withdrawalLimit") val withdrawalLimit: BigDecimal,
    @p_2(name = "incomeProp") val incomeProp: Double,
    @p_2(name = "status") val status: Int,
    @p_2(name = "rating") val rating: Double,
    @p_2(name = "region") val region: String,
    @p_2(name = "hasWx") val hasWx: Boolean = false
) {
    /**
     * Rebuilt on each read; null without an avatar, so the image load falls back to its placeholder.
     */
    val avatarUrl: String?
        get() = avatar?.let { "https://www.uploads-host.example/uploads/$it" }

    /**
     * Values of status; 0 is REGISTERED, then 1 to 4, then a gap before 11 and 12.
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
