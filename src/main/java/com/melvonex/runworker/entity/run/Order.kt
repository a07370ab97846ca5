/*
 * Represents one order: Moshi maps each JSON key named in its Json annotation to a constructor
 * parameter, and the object is then passed between Android components as a Parcelable.
 * writeToParcel and the companion CREATOR must write and read the fields in exactly the same
 * sequence, because a Parcel stores values by position, not by name. The companion also holds the
 * integer status codes, and isOngoing groups some of them. Status is the only mutable property, so
 * it can change without copying the order.
 */
package com.melvonex.runworker.entity.run

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.time.LocalDateTime
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json

/**
 * Money values use BigDecimal and times use LocalDateTime, and both go into the parcel as
 * Serializable values. The last two parameters have defaults, so JSON without those keys still
 * yields an order with no contract price and zero weight.
 */
data class Order(
    @Json(name = "id")
    val id: Long,
    @Json(name = "orderNumber")
    val orderNumber: String,
    @Json(name = "userId")
    val userId: Long,
    @Json(name = "workerId")
    val workerId: Long,
    @Json(name = "orderTime")
    val orderTime: LocalDateTime,
    @Json(name = "reservationTime")
    val reservationTime: LocalDateTime?,
    @Json(name = "businessType")
    val businessType: Int,
    @Json(name = "category")
    val category: String?,
    @Json(name = "distance")
    val distance: Double,
    @Json(name = "goodsDescription")
    val goodsDescription: String?,
    @Json(name = "remarks")
    val remarks: String?,
    @Json(name = "tip")
    val tip: BigDecimal,
    @Json(name = "couponId")
    val couponId: Long,
    @Json(name = "totalMoney")
    val totalMoney: BigDecimal,
    @Json(name = "actualMoney")
    val actualMoney: BigDecimal,
    @Json(name = "extraMoney")
    val extraMoney: BigDecimal,
    @Json(name = "timeoutEnabled")
    val timeoutEnabled: Boolean,
    @Json(name = "estimatedArrival")
    val estimatedArrival: LocalDateTime?,
    @Json(name = "estimatedDelivery")
    val estimatedDelivery: LocalDateTime?,
    @Json(name = "arrivalTime")
    val arrivalTime: LocalDateTime?,
    @Json(name = "pickupTime")
    val pickupTime: LocalDateTime?,
    @Json(name = "deliveryTime")
    val deliveryTime: LocalDateTime?,
    @Json(name = "remindTime")
    val remindTime: LocalDateTime?,
    @Json(name = "assigned")
    val assigned: Boolean,
    @Json(name = "image")
    val image: String?,
    @Json(name = "status")
    var status: Int,
    @Json(name = "region")
    val region: String?,
    @Json(name = "worker")
    val worker: String?,
    @Json(name = "user")
    val user: String?,
    @Json(name = "orderAddress")
    val orderAddress: OrderAddress,
    @Json(name = "useAwardIncome")
    val userAwardIncome: BigDecimal,
    @Json(name = "useContractPrice")
    val useContractPrice: Boolean = false,
    @Json(name = "weight")
    val weight: Double = 0.0,
) : Parcelable {
    override fun describeContents() = 0

    // Any field added, removed or reordered here must be changed in the same place in
    // createFromParcel, or every later read shifts onto the wrong value. Nullable strings and
    // Serializable values can be written as null and come back as null.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(orderNumber)
        writeLong(userId)
        writeLong(workerId)
        writeSerializable(orderTime)
        writeSerializable(reservationTime)
        writeInt(businessType)
        writeString(category)
        writeDouble(distance)
        writeString(goodsDescription)
        writeString(remarks)
        writeSerializable(tip)
        writeLong(couponId)
        writeSerializable(totalMoney)
        writeSerializable(actualMoney)
        writeSerializable(extraMoney)
        // Booleans are stored as ints: 1 for true and 0 for false, and they are read back as
        // readInt() != 0.
        writeInt(if (timeoutEnabled) 1 else 0)
        writeSerializable(estimatedArrival)
        writeSerializable(estimatedDelivery)
        writeSerializable(arrivalTime)
        writeSerializable(pickupTime)
        writeSerializable(deliveryTime)
        writeSerializable(remindTime)
        writeInt(if (assigned) 1 else 0)
        writeString(image)
        writeInt(status)
        writeString(region)
        writeString(worker)
        writeString(user)
        // The address is written inline, with no class name or null marker, so it must be non-null
        // and must be read back with OrderAddress's own creator at this exact position.
        orderAddress.writeToParcel(dest, flags)
        writeSerializable(userAwardIncome)
        writeInt(if (useContractPrice) 1 else 0)
        writeDouble(weight)
    }

    // Checks status against five codes. For example, status 11 (NEED_EXTRA_PAYMENT) gives true,
    // while 1 (PAID) or 5 (DELIVERED) give false. Any code not listed here, including values not
    // defined below, counts as not ongoing.
    fun isOngoing(): Boolean {
        return status == RECEIVED
                || status == ARRIVED
                || status == PICKED_UP
                || status == NEED_EXTRA_PAYMENT
                || status == ARRIVED_AT_DELIVERY
    }

    // Status codes are not consecutive, for example 11 and 21, so code must compare against these
    // constants rather than depend on their numeric order.
    companion object {
        const val ARRIVED_AT_DELIVERY = 21
        const val NEED_EXTRA_PAYMENT = 11
        const val RATED = 6
        const val DELIVERED = 5
        const val PICKED_UP = 4
        const val ARRIVED = 3
        const val RECEIVED = 2
        const val PAID = 1
        const val UNPAID = 0
        const val CANCELED = -1

        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's parcel
         * machinery looks for it.
         */
        @JvmField

        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(source: Parcel): Order = with(source) {
                // Arguments are positional and mirror writeToParcel one for one. readString()!!
                // throws if orderNumber comes back null, and each cast throws ClassCastException
                // if the parcel holds another type at that slot.
                Order(
                    readLong(),
                    readString()!!,
                    readLong(),
                    readLong(),
                    readSerializable() as LocalDateTime,
                    readSerializable() as LocalDateTime?,
                    readInt(),
                    readString(),
                    readDouble(),
                    readString(),
                    readString(),
                    readSerializable() as BigDecimal,
                    readLong(),
                    readSerializable() as BigDecimal,
                    readSerializable() as BigDecimal,
                    readSerializable() as BigDecimal,
                    readInt() != 0,
                    readSerializable() as LocalDateTime?,
                    readSerializable() as LocalDateTime?,
                    readSerializable() as LocalDateTime?,
                    readSerializable() as LocalDateTime?,
                    readSerializable() as LocalDateTime?,
                    readSerializable() as LocalDateTime?,
                    readInt() != 0,
                    readString(),
                    readInt(),
                    readString(),
                    readString(),
                    readString(),
                    parcelableCreator<OrderAddress>().createFromParcel(this),
                    readSerializable() as BigDecimal,
                    readInt() != 0,
                    readDouble(),
                )
            }

            // Returns an array of the requested size with every slot null, to be filled later by
            // the caller.
            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }
}
