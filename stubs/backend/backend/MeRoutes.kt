// The company server's "me" endpoints: profile changes, avatar upload, real-name certification and
// health certificate, balance, withdrawals and balance details.
package backend

import java.math.BigDecimal
import java.time.LocalDateTime

/** Keeps the uploaded file [part] under a new name and returns that name, or null without one. */
private fun Call.upload(part: String, worker: Worker): String? = files[part]?.let { bytes ->
    "${part}_${worker.id}_${store.nextId()}.jpg".also { store.uploads[it] = bytes }
}

fun Backend.meRoutes() {
    route("POST /worker/username") {
        signedIn { worker ->
            val username = this["username"].orEmpty().trim()
            if (username.isEmpty()) fail("用户名不能为空") else ok().also { worker.username = username }
        }
    }
    route("POST /worker/sex") {
        signedIn { worker ->
            val sex = this["sex"]?.toIntOrNull()
            if (sex != 0 && sex != 1) fail("性别无效") else ok().also { worker.sex = sex }
        }
    }
    route("POST /worker/avatar") {
        signedIn { worker -> upload("avatarFile", worker)?.let { worker.avatar = it; ok() } ?: fail("请选择头像") }
    }

    route("GET /worker/certification") {
        signedIn { worker ->
            store.certifications[worker.id]?.let { ok(it.copy(workerStatus = worker.status)) } ?: fail("尚未提交实名认证信息")
        }
    }
    route("POST /worker/certification") {
        signedIn { worker ->
            val old = store.certifications[worker.id]
            val texts = listOf("realName", "idCardNo", "post", "emergencyContact").map { this[it].orEmpty().trim() }
            // An image the server already holds may be left out; a new one replaces it.
            val images = listOf("idCardFrontImage" to old?.idCardFront, "idCardBackImage" to old?.idCardBack,
                "idCardHandImage" to old?.idCardHand, "healthCertImage" to old?.healthCert)
                .map { (part, kept) -> if (files[part] != null) upload(part, worker) else kept }
            when {
                texts.any { it.isEmpty() } -> fail("请填写完整的认证信息")
                images.take(3).any { it == null } -> fail("请上传身份证照片")
                else -> {
                    store.certifications[worker.id] = Certification(worker.id, texts[0], texts[2], texts[3], texts[1],
                        images[0]!!, images[1]!!, images[2]!!, images[3])
                    worker.status = Worker.PENDING
                    ok()
                }
            }
        }
    }
    route("POST /worker/health-cert") {
        signedIn { worker ->
            val certification = store.certifications[worker.id]
            val healthCert = upload("healthCertImage", worker)
            when {
                certification == null -> fail("尚未提交实名认证信息")
                healthCert == null -> fail("请上传健康证")
                else -> ok().also {
                    certification.healthCert = healthCert
                    worker.status = Worker.PENDING_VERIFY_HEALTH_CERT
                }
            }
        }
    }

    route("GET /worker/balance") {
        signedIn { ok(mapOf("workerId" to it.id, "balance" to it.balance, "point" to it.point)) }
    }
    route("POST /worker/withdrawals") {
        signedIn { worker ->
            val amount = this["amount"]?.toBigDecimalOrNull()
            val fifty = BigDecimal(50)
            when {
                listOf("realName", "account", "bank").any { this[it].isNullOrBlank() } -> fail("请填写完整的提现信息")
                amount == null || amount.signum() <= 0 -> fail("提现金额无效")
                amount.remainder(fifty).signum() != 0 -> fail("提现金额须为50的整数倍")
                amount > worker.balance -> fail("余额不足")
                else -> ok().also {
                    val now = LocalDateTime.now()
                    store.withdrawals += Withdrawal(store.nextId(), worker.id, now, this["type"]?.toIntOrNull() ?: 1,
                        this["bank"], this["realName"]!!, this["account"]!!, amount)
                    worker.balance -= amount
                    store.balanceDetails += BalanceDetail(store.nextId(), worker.id, now, 4, amount.negate(), worker.balance, "提现申请")
                }
            }
        }
    }
    route("GET /worker/withdrawals") {
        signedInPage { worker -> store.withdrawals.filter { it.workerId == worker.id }.sortedByDescending { it.id } }
    }
    route("GET /worker/balance-details") {
        signedInPage { worker -> store.balanceDetails.filter { it.workerId == worker.id }.sortedByDescending { it.id } }
    }
}
