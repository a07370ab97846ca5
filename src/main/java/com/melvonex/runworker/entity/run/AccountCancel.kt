/*
 * Moshi-read record of balance, withdrawalMoney, ongoingOrderCount and canCancel; every field is
 * non-null and the amounts are typed as BigDecimal.
 */
package com.melvonex.runworker.entity.run

import com.squareup.moshi.Json
import java.math.BigDecimal

data class AccountCancel(
    @Json(name = "balance") val balance: BigDecimal,
    @Json(name = "withdrawalMoney") val withdrawalMoney: BigDecimal,
    @Json(name = "ongoingOrderCount") val ongoingOrderCount: Long,
    @Json(name = "canCancel") val canCancel: Boolean,
)
