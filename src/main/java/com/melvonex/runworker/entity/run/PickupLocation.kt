package com.melvonex.runworker.entity.run

import com.squareup.moshi.Json

/**
 * @property pickupLongitude 取货点的经度
 * @property pickupLatitude 取货点的纬度
 */
data class PickupLocation(
    @Json(name = "pickupLongitude")
    val pickupLongitude: Double, // 经度
    @Json(name = "pickupLatitude")
    val pickupLatitude: Double // 纬度
)
