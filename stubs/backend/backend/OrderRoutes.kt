// The company server's order endpoints: one order, the worker's orders by status, an order's
// rating, the worker's ratings, and the steps of working an order (arrive, buy, pick up, deliver,
// confirm done), each checked against the order's business type, status and codes.
package backend

import java.time.LocalDateTime

/** Where an order is picked up and delivered (the app's OrderAddress). */
data class OrderAddress(
    val orderId: Long,
    val userId: Long,
    val businessType: Int,
    val pickupAddress: String = "取货地址",
    val pickupPhone: String? = "13900000001",
    val pickupLongitude: Double = 120.15,
    val pickupLatitude: Double = 30.28,
    val deliveryAddress: String? = "收货地址",
    val deliveryPhone: String? = "13900000002",
    val deliveryLongitude: Double? = 120.2,
    val deliveryLatitude: Double? = 30.3,
    val id: Long = orderId,
    val regionId: Long = 1,
)

/** A user's rating of a delivered order (the app's OrderRating). */
data class Rating(
    val orderId: Long,
    val userId: Long,
    val workerId: Long,
    val businessType: Int,
    val rating: Int,
    val comment: String,
    val timestamp: LocalDateTime = LocalDateTime.now(),
)

private const val BUY = 1
private const val DO = 4

fun Backend.orderRoutes() {
    route("GET /orders/{orderId}") {
        signedIn { w -> ownOrder(w)?.let { ok(it) } ?: fail("订单不存在") }
    }
    route("GET /orders") {
        signedInPage { w ->
            val status = this["status"]?.takeIf { it.isNotEmpty() }?.toInt()
            store.orders.filter { it.workerId == w.id && (status == null || it.status == status || status == Order.RECEIVED && it.status in ONGOING) }.sortedByDescending { it.orderTime }
        }
    }
    route("GET /orders/{orderId}/rating") {
        signedIn { w ->
            val order = ownOrder(w) ?: return@signedIn fail("订单不存在")
            store.ratings.firstOrNull { it.orderId == order.id }?.let { ok(it) } ?: fail("订单尚未评价")
        }
    }
    route("GET /ratings") {
        signedInPage { w -> store.ratings.filter { it.workerId == w.id }.sortedByDescending { it.timestamp } }
    }
    route("POST /orders/{orderId}/update") {
        signedIn { w ->
            val order = ownOrder(w) ?: return@signedIn fail("订单不存在")
            val code = this["code"]
            val photo = files["orderImage"]
            when {
                this["longitude"] != null && this["latitude"] != null -> {
                    order.status = when (order.status) {
                        Order.RECEIVED -> Order.ARRIVED
                        Order.PICKED_UP -> if (order.businessType == DO) return@signedIn fail("订单状态错误") else Order.ARRIVED_AT_DELIVERY
                        else -> return@signedIn fail("订单状态错误")
                    }
                    order.arrivalTime = LocalDateTime.now()
                }
                photo != null -> {
                    if (order.status != Order.ARRIVED || order.businessType == DO) return@signedIn fail("订单状态错误")
                    if (photo.isEmpty()) return@signedIn fail("请上传商品照片")
                    if (order.businessType != BUY && code != order.pickupCode) return@signedIn fail("取货码错误")
                    order.image = "order/${order.id}.jpg"
                    order.pickupTime = LocalDateTime.now()
                    order.status = Order.PICKED_UP
                }
                code != null -> {
                    if (order.status != Order.ARRIVED_AT_DELIVERY) return@signedIn fail("订单状态错误")
                    if (code != order.deliveryCode) return@signedIn fail("收货码错误")
                    order.deliveryTime = LocalDateTime.now()
                    order.status = Order.DELIVERED
                }
                else -> return@signedIn fail("参数错误")
            }
            ok()
        }
    }
    route("POST /orders/{orderId}/confirm") {
        signedIn { w ->
            val order = ownOrder(w) ?: return@signedIn fail("订单不存在")
            if (order.businessType != DO || order.status != Order.ARRIVED) return@signedIn fail("订单状态错误")
            if (this["remark"] != order.confirmCode) return@signedIn fail("确认码错误")
            order.deliveryTime = LocalDateTime.now()
            order.status = Order.DELIVERED
            ok()
        }
    }
}

private fun Call.ownOrder(w: Worker) = store.orders.firstOrNull { it.id == pathParams["orderId"]?.toLongOrNull() && it.workerId == w.id }
