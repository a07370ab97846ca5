// The company server's message, invitation, ranking, feedback and app-update endpoints: the
// region's system messages, marking a worker message read, the worker's registration link and the
// workers registered through it, rankings computed from the orders and invitations, feedback kept,
// and the newest app build served for download.
package backend

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.math.BigDecimal
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime

/** A system message to every worker of a region (the app's SystemMessage). */
data class SystemNotice(
    val id: Long, val regionId: Long, val accountType: Int, val timestamp: LocalDateTime,
    val title: String, val message: String, val region: String?,
)

/** A worker registered through another worker's link. */
data class Invited(val id: Long, val inviterId: Long, val inviteeId: Long, val time: LocalDateTime)

fun Backend.infoRoutes() {
    route("GET /messages/system") {
        signedInPage { w -> store.systemMessages.filter { it.regionId == w.regionId }.sortedByDescending { it.timestamp } }
    }
    route("POST /messages/read") {
        signedIn { w ->
            val m = store.messages.firstOrNull { it.id == this["id"]?.toLong() && it.workerId == w.id }
            if (m == null || this["system"] == "true") fail("消息不存在") else { m.read = true; ok() }
        }
    }
    route("POST /worker/feedback") {
        signedIn { w ->
            val content = this["content"].orEmpty()
            if (content.isBlank()) fail("反馈内容不能为空") else { store.feedback += w.id to content; ok() }
        }
    }
    route("GET /worker/invitation") { signedIn { ok("${backend.url}register?inviter=${it.id}") } }
    route("GET /worker/invitations") {
        signedInPage { w ->
            store.invitations.filter { it.inviterId == w.id }.sortedByDescending { it.time }.map { i ->
                val invitee = store.workers.getValue(i.inviteeId)
                mapOf("id" to i.id, "inviterType" to 0, "inviterId" to w.id, "inviteeType" to 0, "inviteeId" to invitee.id,
                    "orderCount" to store.orders.count { it.workerId == invitee.id }, "inviteeMobile" to invitee.mobile)
            }
        }
    }
    // The registration page's form, reached through a worker's link.
    route("POST /register") {
        val inviter = store.workers[this["inviter"]?.toLongOrNull()]
        val mobile = this["mobile"].orEmpty()
        when {
            inviter == null -> fail("邀请链接无效")
            !Regex("1\\d{10}").matches(mobile) || this["password"].isNullOrEmpty() -> fail("参数有误")
            store.workerByMobile(mobile) != null -> fail("该手机号已注册")
            else -> {
                val w = store.addWorker(mobile, this["password"]!!, this["regionId"]?.toInt() ?: 1, Worker.REGISTERED)
                store.invitations += Invited(store.nextId(), inviter.id, w.id, LocalDateTime.now())
                ok()
            }
        }
    }
    route("GET /rankings") {
        signedIn { w ->
            val type = this["type"].orEmpty()
            val from = when (this["period"]) {
                "weekly" -> LocalDate.now().with(DayOfWeek.MONDAY)
                "monthly" -> LocalDate.now().withDayOfMonth(1)
                else -> LocalDate.now()
            }.atStartOfDay()
            val stats = store.workers.values.filter { it.regionId == w.regionId }.map { worker ->
                val done = store.orders.filter {
                    it.workerId == worker.id && it.status in listOf(Order.DELIVERED, Order.RATED) &&
                        it.deliveryTime?.isBefore(from) == false
                }
                worker to when (type) {
                    "income" -> done.fold(BigDecimal.ZERO) { s, o -> s + o.actualMoney * BigDecimal.valueOf(worker.incomeProp) }.toDouble()
                    "invite" -> store.invitations.count { it.inviterId == worker.id && !it.time.isBefore(from) }.toDouble()
                    "goodRating" -> store.ratings.count { it.workerId == worker.id && it.rating >= 4 && !it.timestamp.isBefore(from) }.toDouble()
                    "distance" -> done.sumOf { it.distance }
                    "orderCount" -> done.size.toDouble()
                    else -> return@signedIn fail("参数有误")
                }
            }.sortedByDescending { it.second }
            fun entry(i: Int) = stats[i].let { (worker, v) ->
                val stat = when (type) { "income" -> "%.2f".format(v); "distance" -> "%.1f".format(v); else -> v.toLong().toString() }
                mapOf("username" to worker.username, "avatar" to worker.avatar, "lv" to i + 1, "stat" to stat)
            }
            ok(mapOf("my" to entry(stats.indexOfFirst { it.first.id == w.id }), "rankings" to stats.indices.map(::entry)))
        }
    }
    route("GET /app/update.apk") {
        MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody(Buffer().write(store.updateFile))
    }
}
