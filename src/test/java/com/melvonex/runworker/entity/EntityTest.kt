/*
 * Checks the server entities against JSON shaped as the server sends it, and their Parcelable
 * round trip through an Intent. It also checks the rules the entities compute: which order
 * statuses count as ongoing, the full addresses and the withdrawal amounts.
 */
package com.melvonex.runworker.entity

import android.content.Intent
import android.os.Parcel
import com.melvonex.runworker.entity.jsonadapter.BigDecimalAdapter
import com.melvonex.runworker.entity.jsonadapter.LocalDateTimeAdapter
import com.melvonex.runworker.entity.run.BalanceWorker
import com.melvonex.runworker.entity.run.Order
import com.melvonex.runworker.entity.run.Worker
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class EntityTest {
    /**
     * The BigDecimal and LocalDateTime adapters are added before the reflective Kotlin factory.
     * Moshi asks adapters in the order they were added, so these two handle their types.
     */
    private val moshi = Moshi.Builder().add(BigDecimalAdapter).add(LocalDateTimeAdapter)
        .add(KotlinJsonAdapterFactory()).build()

    /**
     * Builds one order whose status can vary. Money arrives as strings or numbers, times arrive as
     * ISO text, and reservationTime is absent.
     */
    private fun order(status: Int = Order.RECEIVED): Order = moshi.adapter(Order::class.java).fromJson(
        """{"id":7,"orderNumber":"R7","userId":2,"workerId":3,"orderTime":"2026-12-01T10:15:30",
        "businessType":1,"distance":1.5,"tip":"2.00","couponId":0,"totalMoney":"20","actualMoney":"18.50",
        "extraMoney":"0","timeoutEnabled":true,"estimatedArrival":"2026-12-01T10:45:00","assigned":false,
        "status":$status,"region":"杭州","useAwardIncome":"3.5","orderAddress":{"id":1,"regionId":4,
        "userId":2,"orderId":7,"businessType":1,"pickupAddress":"西湖路1号","pickupAddressDetail":"2楼",
        "pickupLongitude":120.1,"pickupLatitude":30.2,"deliveryAddress":"文三路","deliveryLongitude":120.2,
        "deliveryLatitude":30.3}}""",
    )!!

    @Test
    fun serverJsonParsesIntoEntities() {
        val order = order()
        // The JSON key useAwardIncome fills the property userAwardIncome, so this also checks the
        // name mapping.
        assertEquals(BigDecimal("3.5"), order.userAwardIncome)
        assertEquals(LocalDateTime.of(2026, 12, 1, 10, 15, 30), order.orderTime)
        assertEquals(BigDecimal("18.50"), order.actualMoney)
        assertEquals("西湖路1号", order.orderAddress.pickupAddress)
        // A field missing from the JSON ends up null.
        assertEquals(null, order.reservationTime)

        val worker = moshi.adapter(Worker::class.java).fromJson(
            """{"id":3,"regionId":4,"username":"张三","mobile":"13800000000","sex":1,"avatar":null,
            "withdrawalLimit":"100","incomeProp":0.8,"status":3,"rating":4.5,"region":"杭州"}""",
        )!!
        assertEquals(BigDecimal("100"), worker.withdrawalLimit)
        assertEquals(Worker.VERIFIED, worker.status)
    }

    @Test
    fun orderSurvivesAnIntentParcel() {
        val order = order()
        val parcel = Parcel.obtain()
        // Writing the extras to a Parcel and reading them back runs Order through its Parcelable
        // code, as an Intent extra would be.
        Intent().putExtra("order", order).extras!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val bundle = android.os.Bundle.CREATOR.createFromParcel(parcel)
        // The bundle needs Order's class loader to rebuild the Order when it is read.
        bundle.classLoader = Order::class.java.classLoader
        @Suppress("DEPRECATION")
        assertEquals(order, bundle.getParcelable<Order>("order"))
        parcel.recycle()
    }

    @Test
    fun entityRules() {
        val ongoing = listOf(Order.RECEIVED, Order.ARRIVED, Order.PICKED_UP, Order.NEED_EXTRA_PAYMENT, Order.ARRIVED_AT_DELIVERY)
        ongoing.forEach { assertTrue(order(it).isOngoing()) }
        listOf(Order.UNPAID, Order.PAID, Order.DELIVERED, Order.RATED, Order.CANCELED).forEach {
            assertFalse(order(it).isOngoing())
        }
        val address = order().orderAddress
        // The address and its detail are joined with a space. With no delivery detail, the result
        // keeps the trailing space, as in "文三路 ".
        assertEquals("西湖路1号 2楼", address.getFullPickupAddress())
        assertEquals("文三路 ", address.getFullDeliveryAddress())

        val balance = BalanceWorker(3, BigDecimal("175"), 0)
        // A balance of 175 with a limit of 100 leaves 75 to withdraw. A limit of 200 exceeds the
        // balance and gives zero, not a negative amount.
        assertEquals(BigDecimal("75"), balance.getAvailableWithdrawalAmount(BigDecimal("100")))
        assertEquals(BigDecimal.ZERO, balance.getAvailableWithdrawalAmount(BigDecimal("200")))
        // The newer rule yields 150 from a balance of 175 and zero from a balance of 50.
        assertEquals(BigDecimal("150"), balance.getAvailableWithdrawalAmountNew())
        assertEquals(BigDecimal.ZERO, BalanceWorker(3, BigDecimal("50"), 0).getAvailableWithdrawalAmountNew())
    }
}
