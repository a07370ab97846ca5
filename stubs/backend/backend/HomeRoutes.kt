// The company server's home-page and worker-message endpoints: today's orders, profit and unread
// messages (ApiService.appHome), and the worker's messages a page at a time.
package backend

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate

fun Backend.homeRoutes() {
    route("GET /worker/home") {
        signedIn { worker ->
            val today = store.orders.filter {
                it.workerId == worker.id && it.status in listOf(Order.DELIVERED, Order.RATED) &&
                    it.deliveryTime?.toLocalDate() == LocalDate.now()
            }
            val profit = today.fold(BigDecimal.ZERO) { sum, o -> sum + o.actualMoney * BigDecimal.valueOf(worker.incomeProp) }
            ok(mapOf(
                "totalOrderToday" to today.size,
                "totalProfitToday" to profit.setScale(2, RoundingMode.HALF_UP),
                "unreadMessageCount" to store.messages.count { it.workerId == worker.id && !it.read },
            ))
        }
    }
    route("GET /messages/worker") {
        signedInPage { worker -> store.messages.filter { it.workerId == worker.id }.sortedByDescending { it.timestamp } }
    }
}
