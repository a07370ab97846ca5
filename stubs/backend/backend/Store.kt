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
    var balance: BigDecimal = BigDecimal.ZERO,
    var point: Int = 0,
    var hasWx: Boolean = false,
) {
    @Transient var password: String = ""

    companion object {
        const val REGISTERED = 0
        const val VERIFIED = 3
        const val PENDING = 2
        const val PENDING_VERIFY_HEALTH_CERT = 12
    }
}

/** An order, with only the fields the endpoints so far read; add the app's others as needed. */
data class Order(
    val id: Long,
    var workerId: Long,
    var status: Int,
    var actualMoney: BigDecimal,
    var deliveryTime: LocalDateTime? = null,
    val businessType: Int = 2,
    val orderNumber: String = "R$id",
    val userId: Long = 0,
    val orderTime: LocalDateTime = LocalDateTime.now(),
    val reservationTime: LocalDateTime? = null,
    val category: String? = null,
    var distance: Double = 0.0,
    val weight: Double = 0.0,
    val remarks: String? = null,
    val tip: BigDecimal = BigDecimal.ZERO,
    val couponId: Long = 0,
    val totalMoney: BigDecimal = actualMoney,
    val extraMoney: BigDecimal = BigDecimal.ZERO,
    val timeoutEnabled: Boolean = false,
    var estimatedArrival: LocalDateTime? = null,
    var estimatedDelivery: LocalDateTime? = null,
    var arrivalTime: LocalDateTime? = null,
    var pickupTime: LocalDateTime? = null,
    val assigned: Boolean = false,
    var image: String? = null,
    val goodsDescription: String? = null,
    val orderAddress: OrderAddress = OrderAddress(id, userId, businessType),
    val useAwardIncome: BigDecimal = BigDecimal.ZERO,
    /** The codes the shop, the receiver and the orderer hand the worker (never sent to the app). */
    @Transient val pickupCode: String = "",
    @Transient val deliveryCode: String = "",
    @Transient val confirmCode: String = "",
) {
    companion object {
        const val PAID = 1
        const val RECEIVED = 2
        const val ARRIVED = 3
        const val PICKED_UP = 4
        const val ARRIVED_AT_DELIVERY = 21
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
    val ratings = ArrayList<Rating>()
    /** Worker id to the last position it uploaded ([longitude, latitude]); dropped when it stops work. */
    val locations = HashMap<Long, DoubleArray>()
    /** Worker id to the push registration id bound to it. */
    val registrationIds = HashMap<Long, String>()
    /** The working workers' open WebSockets, to which new orders are published. */
    val sockets = java.util.concurrent.CopyOnWriteArrayList<okhttp3.WebSocket>()
    /** Worker id to the real-name certification the worker sent. */
    val certifications = HashMap<Long, Certification>()
    val withdrawals = ArrayList<Withdrawal>()
    val balanceDetails = ArrayList<BalanceDetail>()
    /** Uploaded files (avatars, ID card photos, health certificates) by stored file name. */
    val uploads = HashMap<String, ByteArray>()
    private var lastId = 0L

    fun nextId() = ++lastId

    fun workerByMobile(mobile: String?) = workers.values.firstOrNull { it.mobile == mobile }

    fun addWorker(mobile: String, password: String, regionId: Int = 1, status: Int = Worker.VERIFIED): Worker =
        Worker(nextId(), regionId.toLong(), mobile, mobile, status = status, region = regions.getValue(regionId))
            .also { it.password = password; workers[it.id] = it }

    val cities = listOf("北京市" to "B", "杭州市" to "H", "湖州市" to "H", "宁波市" to "N", "上海市" to "S", "温州市" to "W")
        .map { (name, initial) -> mapOf("name" to name, "initial" to initial) }

    /** A new token for [worker]. */
    fun signIn(worker: Worker): String = UUID.randomUUID().toString().also { tokens[it] = worker.id }

    val systemMessages = ArrayList<SystemNotice>()
    val invitations = ArrayList<Invited>()
    /** Feedback texts with the sending worker's id. */
    val feedback = ArrayList<Pair<Long, String>>()
    /** The newest app build, served for download. */
    var updateFile = ByteArray(0)
}

/** A worker's real-name certification (the app's WorkerCertification; file fields name uploads). */
data class Certification(
    val workerId: Long,
    var realName: String,
    var post: String,
    var emergencyContact: String,
    var idCardNo: String,
    var idCardFront: String,
    var idCardBack: String,
    var idCardHand: String,
    var healthCert: String?,
    var verifiedTime: LocalDateTime? = null,
    var workerStatus: Int = 0,
)

/** A withdrawal request (the app's WithdrawalInfo); status 1 pending, 2 passed, 3 failed. */
data class Withdrawal(
    val id: Long,
    val workerId: Long,
    val requestTime: LocalDateTime,
    val type: Int,
    val bank: String?,
    val name: String,
    val account: String,
    val money: BigDecimal,
    var reason: String? = null,
    var status: Int = 1,
)

/** One change of a worker's balance (the app's BalanceDetailWorker); type 4 is a withdrawal. */
data class BalanceDetail(
    val id: Long,
    val workerId: Long,
    val timestamp: LocalDateTime,
    val type: Int,
    val change: BigDecimal,
    val result: BigDecimal,
    val message: String,
)
