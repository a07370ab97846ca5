package com.melvonex.runworker.entity.run

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json

/**
 * 包含两组地址信息:
 *  1. 取货人的姓名、电话和地址
 *  2. 送货人的姓名、电话和地址
 * @property regionId 城市
 * @property userId 用户ID
 * @property orderId 用于关联某个具体的订单
 * @property businessType 订单类型
 * @property pickupName 取货人的姓名
 * @property pickupPhone 取货人的电话
 * @property pickupAddress 取货人的地址
 * @property pickupAddressDetail 通常包含楼号、门号等详细地址的信息
 * @property pickupLongitude 取货地址经度
 * @property pickupLatitude 取货地址纬度
 * @property deliveryName 同前
 * @property deliveryPhone 同前
 * @property deliveryAddress 同前
 * @property deliveryAddressDetail 同前
 * @property deliveryLongitude 同前
 * @property deliveryLatitude 同前
 */
@Parcelize
data class OrderAddress(
    @Json(name = "id")
    val id: Long,
    @Json(name = "regionId")
    val regionId: Long,
    @Json(name = "userId")
    val userId: Long,
    @Json(name = "orderId")
    val orderId: Long,
    @Json(name = "businessType")
    val businessType: Int,

    @Json(name = "pickupName")
    val pickupName: String?,
    @Json(name = "pickupPhone")
    val pickupPhone: String?,
    @Json(name = "pickupAddress")
    val pickupAddress: String,
    @Json(name = "pickupAddressDetail")
    val pickupAddressDetail: String?,
    @Json(name = "pickupLongitude")
    val pickupLongitude: Double,
    @Json(name = "pickupLatitude")
    val pickupLatitude: Double,

    @Json(name = "deliveryName")
    val deliveryName: String?,
    @Json(name = "deliveryPhone")
    val deliveryPhone: String?,
    @Json(name = "deliveryAddress")
    val deliveryAddress: String?,
    @Json(name = "deliveryAddressDetail")
    val deliveryAddressDetail: String?,
    @Json(name = "deliveryLongitude")
    val deliveryLongitude: Double?,
    @Json(name = "deliveryLatitude")
    val deliveryLatitude: Double?,
) : Parcelable {
    /**
     * 返回取货地址与详细地址，以空格分隔
     */
    fun getFullPickupAddress(): String = buildString {
        append(pickupAddress)
        // The space is appended even when the detail is null, so an address "Main St" with no
        // detail yields "Main St " with a trailing space. Trim the result before comparing it.
        append(' ')
        append(pickupAddressDetail ?: "")
    }

    /**
     * 同上
     */
    fun getFullDeliveryAddress(): String = buildString {
        // Unlike pickupAddress, deliveryAddress is nullable, so it falls back to an empty string
        // here.
        append(deliveryAddress.orEmpty())
        // This is always appended, so with both delivery fields null the result is a single space,
        // not an empty string. An isEmpty check will not catch a missing address.
        append(' ')
        append(deliveryAddressDetail.orEmpty())
    }
}
