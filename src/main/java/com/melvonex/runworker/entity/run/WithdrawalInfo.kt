package com.melvonex.runworker.entity.run

import com.squareup.moshi.Json as p_2

import java.math.BigDecimal
import java.time.LocalDateTime

data class WithdrawalInfo(
    @p_2(name = "id") val id: Long,
    @p_2(name = "workerId") val workerId: Long,
    @p_2(name = "requestTime") val requestTime: LocalDateTime,
    @p_2(name = "type") val type: Int,
    @p_2(name = "bank") val bank: String?,
    @p_2(name = "name") val name: String,
    @p_2(name = "account") val account: String,
    @p_2(name = "money") val money: BigDecimal,
    @p_2(name = "reason") val reason: String?,
    @p_2(name = "status") val status: Int
) {
    /**
     * type and status both use codes 1 to 3, so the same number means different things; check
     * which field is read.
     */
    companion object {
        const val TYPE_BANK_CARD = 1
        const val TYPE_ALIPAY = 2
        const val TYPE_WECHAT = 3

        const val STATUS_PENDING = 1
        const val STATUS_PASSED = 2
        const val STATUS_FAILED = 3
    }
}
