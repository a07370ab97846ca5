// The company server's endpoints for a working worker: the orders near a position, grabbing an order, stopping work, location upload, the push registration id,
// and the WebSocket (/socket/worker) on which each new order is published to the working workers.
package backend

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import java.time.Duration
import java.time.LocalDateTime
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** Statuses of an order a worker is carrying out (received, arrived, picked up, extra payment, at delivery). */
val ONGOING = setOf(2, 3, 4, 11, 21)

/** Kilometres from ([longitude], [latitude]) to [order]'s pickup point. */
fun distanceToPickup(order: Order, longitude: Double, latitude: Double): Double {
    val a = order.orderAddress
    val dLat = Math.toRadians(a.pickupLatitude - latitude)
    val dLng = Math.toRadians(a.pickupLongitude - longitude)
    val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(latitude)) * cos(Math.toRadians(a.pickupLatitude)) * sin(dLng / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(h))
}

/** Sets the estimated arrival at pickup and at delivery of an order taken now: each leg takes the order's distance at a courier's 15 km/h. */
fun Order.estimate() {
    val leg = Duration.ofSeconds((distance / 15 * 3600).toLong())
    estimatedArrival = LocalDateTime.now().plus(leg)
    estimatedDelivery = estimatedArrival!!.plus(leg)
}

/** A customer's new paid order, its distance (km, pickup to delivery) computed: stored, then published to every working worker's WebSocket. */
fun Backend.placeOrder(order: Order): Order {
    val a = order.orderAddress
    if (a.deliveryLongitude != null && a.deliveryLatitude != null)
        order.distance = Math.round(distanceToPickup(order, a.deliveryLongitude, a.deliveryLatitude) * 100) / 100.0
    if (order.workerId != 0L) order.estimate()
    synchronized(this) { store.orders += order }
    val text = Backend.json.adapter(Any::class.java).toJson(order)
    store.sockets.forEach { it.send(text) }
    return order
}

fun Backend.workRoutes() {
    route("GET /orders/nearby") {
        signedInPage { _ ->
            val lng = this["longitude"]!!.toDouble()
            val lat = this["latitude"]!!.toDouble()
            val km = this["distance"]!!.toDouble()
            store.orders.filter { it.status == Order.PAID && it.workerId == 0L }
                .map { it to distanceToPickup(it, lng, lat) }.filter { it.second <= km }
                .sortedBy { it.second }.map { it.first }
        }
    }
    route("POST /orders/{orderId}/grab") {
        signedIn { worker ->
            val order = store.orders.firstOrNull { it.id == pathParams["orderId"]!!.toLong() }
            when {
                order == null -> fail("订单不存在")
                worker.status != Worker.VERIFIED -> fail("您还没有通过实名认证")
                order.status != Order.PAID || order.workerId != 0L -> fail("手慢了，订单已被抢")
                else -> {
                    order.workerId = worker.id
                    order.status = Order.RECEIVED
                    order.estimate()
                    ok()
                }
            }
        }
    }
    route("POST /worker/stop-work") {
        signedIn { worker ->
            if (store.orders.any { it.workerId == worker.id && it.status in ONGOING }) fail("您还有未完成的订单")
            else ok().also { store.locations.remove(worker.id) }
        }
    }
    route("POST /worker/location") {
        signedIn { worker ->
            store.locations[worker.id] = doubleArrayOf(this["longitude"]!!.toDouble(), this["latitude"]!!.toDouble())
            ok()
        }
    }
    route("POST /worker/registration-id") {
        signedIn { worker ->
            val id = this["registrationId"]
            if (id.isNullOrBlank()) fail("registrationId is empty") else ok().also { store.registrationIds[worker.id] = id }
        }
    }
    route("GET /socket/worker") {
        MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                store.sockets += webSocket
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                store.sockets -= webSocket
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                store.sockets -= webSocket
            }
        })
    }
}
