/*
 * Describes one payout request by a worker, decoded from JSON; type and status are plain ints
 * whose values sit in the companion.
 */
package com.melvonex.runworker.entity.run

import com.squareup.moshi.Json

import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * money is a BigDecimal, so amounts keep exact decimal digits; bank and reason may be null, while
 * name and account are required.
 */
data class WithdrawalInfo(
    @Json(name = "id") val id: Long,
    @Json(name = "workerId") val workerId: Long,
    @Json(name = "requestTime") val requestTime: LocalDateTime,
    @Json(name = "type") val type: Int,
    @Json(name = "bank") val bank: String?,
    @Json(name = "name") val name: String,
    @Json(name = "account") val account: String,
    @Json(name = "money") val money: BigDecimal,
    @Json(name = "reason") val reason: String?,
    @Json(name = "status") val status: Int
) {
    companion object {
        /**
         * Values taken by type.
         */
        const val TYPE_BANK_CARD = 1
        const val TYPE_ALIPAY = 2
        const val TYPE_WECHAT = 3

        /**
         * Values taken by status.
         */
        const val STATUS_PENDING = 1
        const val STATUS_PASSED = 2
        const val STATUS_FAILED = 3
    }
}
