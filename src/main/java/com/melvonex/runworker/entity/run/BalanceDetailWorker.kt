/*
 * One JSON ledger row holding workerId, timestamp, a type code, the change amount, the resulting
 * amount and a message; the companion lists the type codes.
 */
package com.melvonex.runworker.entity.run

import com.squareup.moshi.Json
import java.math.BigDecimal
import java.time.LocalDateTime

data class BalanceDetailWorker(
    @Json(name = "id") val id: Long,
    @Json(name = "workerId") val workerId: Long,
    @Json(name = "timestamp") val timestamp: LocalDateTime,
    @Json(name = "type") val type: Int,
    @Json(name = "change") val change: BigDecimal,
    @Json(name = "result") val result: BigDecimal,
    @Json(name = "message") val message: String,
) {
    /**
     * Codes are grouped by tens: 1–6, then 11–12, then 21–22; type is a plain Int, so nothing
     * rejects codes outside this list.
     */
    companion object {
        const val TOP_UP = 1
        const val CONSUME = 2
        const val INCOME = 3
        const val WITHDRAWAL = 4
        const val REFUND = 5
        const val WITHDRAWAL_BACK = 6

        // 积分
        const val POINTS_INCOME = 11
        const val POINTS_CONSUME = 12
        const val AWARD_INCOME = 21
        const val AWARD_CONSUME = 22
    }
}
