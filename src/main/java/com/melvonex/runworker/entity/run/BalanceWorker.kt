/*
 * Worker balance and points, with helpers for the withdrawable amount.
 */
package com.melvonex.runworker.entity.run

import com.squareup.moshi.Json
import java.math.BigDecimal

data class BalanceWorker(
    @Json(name = "workerId") val workerId: Long,
    @Json(name = "balance") val balance: BigDecimal,
    @Json(name = "point") val point: Int,
) {
    /**
     * A balance of 120 with a limit of 100 gives 20; an equal or lower balance gives zero.
     */
    fun getAvailableWithdrawalAmount(withdrawalLimit: BigDecimal) =
        if (balance > withdrawalLimit) {
            balance - withdrawalLimit
        } else BigDecimal.ZERO

    // 按50元整数倍提现
    fun getAvailableWithdrawalAmountNew() =
        if (balance > 50.toBigDecimal()) {
            // A balance of 130 has remainder 30, leaving 100; a balance of exactly 50 returns
            // zero.
            val balanceReally = balance.remainder(50.toBigDecimal())

            balance - balanceReally
        } else BigDecimal.ZERO

}
