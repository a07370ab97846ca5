// The company server's data, kept in memory by the backend stand-in: regions, workers (with their
// passwords), sign-in tokens, orders and messages. Records serialise with the app's field names.
package backend

import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.UUID

data class Worker(
    val id: Long,
    var regionId: Long,
    var username: String,
    var mobile: String,
    var sex: Int = 0,
    var avatar: String? = null,
    var withdrawalLimit: BigDecimal = BigDecimal("100"),
    var incomeProp: Double = 0.8,
    var status: Int = REGISTERED,
    var rating: Double = 5.0,
    var region: String,
    var hasWx: Boolean = false,
    var balance: BigDecimal = BigDecimal.ZERO,
) {
    @Transient var password: String = ""

    companion object {
        const val REGISTERED = 0
        const val VERIFIED = 3
    }
}

/** An order, with only the fields the endpoints so far read; add the app's others as needed. */
data class Order(
    val id: Long,
    var workerId: Long,
    var status: Int,
    var actualMoney: BigDecimal,
    var deliveryTime: LocalDateTime? = null,
) {
    companion object {
        const val DELIVERED = 5
        const val RATED = 6
    }
}

/** A message to one worker (the app's SystemMessageWorker). */
data class Message(
    val id: Long,
    val workerId: Long,
    val timestamp: LocalDateTime,
    val title: String,
    val message: String,
    var read: Boolean = false,
)

class Store {
    val regions = linkedMapOf(1 to "杭州市", 2 to "宁波市", 3 to "温州市")
    val workers = LinkedHashMap<Long, Worker>()
    /** Token to worker id. */
    val tokens = HashMap<String, Long>()
    val orders = ArrayList<Order>()
    val messages = ArrayList<Message>()
    private var lastId = 0L

    fun nextId() = ++lastId

    fun workerByMobile(mobile: String?) = workers.values.firstOrNull { it.mobile == mobile }

    fun addWorker(mobile: String, password: String, regionId: Int = 1, status: Int = Worker.VERIFIED): Worker =
        Worker(nextId(), regionId.toLong(), mobile, mobile, status = status, region = regions.getValue(regionId))
            .also { it.password = password; workers[it.id] = it }

    /** Withdrawals asked for and not yet paid out. */
    val pendingWithdrawals = ArrayList<Withdrawal>()
    val cities = listOf("北京市" to "B", "杭州市" to "H", "湖州市" to "H", "宁波市" to "N", "上海市" to "S", "温州市" to "W")
        .map { (name, initial) -> mapOf("name" to name, "initial" to initial) }

    /** A new token for [worker]. */
    fun signIn(worker: Worker): String = UUID.randomUUID().toString().also { tokens[it] = worker.id }
}

/** A withdrawal a worker asked for, until it is paid out. */
data class Withdrawal(val id: Long, val workerId: Long, val amount: BigDecimal)
