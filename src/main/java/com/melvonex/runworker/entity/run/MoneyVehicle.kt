package com.melvonex.runworker.entity.run

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Money is a BigDecimal so amounts keep their exact decimal value.
 */
data class MoneyVehicle(
    @Json(name = "id")
    val id: Int,
    @Json(name = "regionId")
    val regionId: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "money")
    val money: BigDecimal,
    @Json(name = "weight")
    val weight: Int,
)
