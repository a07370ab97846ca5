package com.melvonex.runworker.entity.run

import com.squareup.moshi.Json as p_2

/**
 * @property pickupLongitude 取货点的经度
 * @property pickupLatitude 取货点的纬度
 */
data class PickupLocation(
    @p_2(name = "pickupLongitude")
    val pickupLongitude: Double, // 经度
    @p_2(name = "pickupLatitude")
    val pickupLatitude: Double // 纬度
)
