// The company server's account endpoints (app.network.AccountService, and ApiService's account and
// profile calls): sign-in, codes, registration, regions, password, phone, sign-out, account
// cancellation, WeChat binding; and the city list.
package backend

fun Backend.accountRoutes() {
    route("POST /account/login") {
        val worker = store.workerByMobile(this["username"])
        if (worker == null || worker.password != this["password"]) fail("手机号或密码错误")
        else ok(store.signIn(worker))
    }
    route("POST /account/code") {
        val phone = this["phone"].orEmpty()
        val registered = store.workerByMobile(phone) != null
        when (val type = this["type"]) {
            "register", "changeBindPhone" -> if (registered) fail("该手机号已注册") else ok().also { sms.sendCode(type, phone) }
            "forgetPassword" -> if (!registered) fail("该手机号未注册") else ok().also { sms.sendCode(type, phone) }
            else -> fail("未知的验证码类型")
        }
    }
    route("POST /account/forgot-password") {
        val worker = store.workerByMobile(this["account"])
        when {
            worker == null -> fail("该手机号未注册")
            !sms.verify("forgetPassword", this["account"], this["code"]) -> fail("验证码错误")
            else -> ok().also { worker.password = this["password"].orEmpty() }
        }
    }
    route("POST /account/register") {
        val region = this["region"]?.toIntOrNull()
        val mobile = this["mobile"].orEmpty()
        when {
            region == null || region !in store.regions -> fail("请选择地区")
            store.workerByMobile(mobile) != null -> fail("该手机号已注册")
            !sms.verify("register", mobile, this["code"]) -> fail("验证码错误")
            else -> ok().also { store.addWorker(mobile, this["password"].orEmpty(), region, Worker.REGISTERED) }
        }
    }
    route("GET /account/regions") { ok(store.regions) }

    route("GET /worker/info") { signedIn { ok(it) } }
    route("POST /worker/password") {
        signedIn { worker ->
            if (worker.password != this["oldPassword"]) fail("原密码错误")
            else ok().also { worker.password = this["newPassword"].orEmpty() }
        }
    }
    route("POST /worker/phone") {
        signedIn { worker ->
            val phone = this["phone"].orEmpty()
            when {
                store.workerByMobile(phone) != null -> fail("该手机号已注册")
                !sms.verify("changeBindPhone", phone, this["code"]) -> fail("验证码错误")
                else -> ok().also { worker.mobile = phone }
            }
        }
    }
    route("POST /worker/logout") {
        signedIn { ok().also { store.tokens.remove(request.getHeader("token")) } }
    }
    route("POST /worker/code") {
        signedIn { worker -> if (this["type"] != "cancelAccount") fail("未知的验证码类型") else ok().also { sms.sendCode("cancelAccount", worker.mobile) } }
    }
    route("GET /worker/cancel") { signedIn { ok(cancelState(it)) } }
    route("POST /worker/cancel") {
        signedIn { worker ->
            when {
                cancelState(worker)["canCancel"] != true -> fail("不满足注销条件")
                !sms.verify("cancelAccount", worker.mobile, this["code"]) -> fail("验证码错误")
                else -> ok().also { store.workers.remove(worker.id); store.tokens.values.removeAll { it == worker.id } }
            }
        }
    }
    route("POST /worker/wx") {
        signedIn { worker -> if (this["code"].isNullOrBlank()) fail("微信授权失败") else ok().also { worker.hasWx = true } }
    }
    route("GET /cities") { ok(store.cities) }
}

/** What still keeps [worker] from cancelling: balance, orders not yet delivered, withdrawals not yet paid. */
private fun Call.cancelState(worker: Worker): Map<String, Any> {
    val ongoing = store.orders.count { it.workerId == worker.id && it.status in ONGOING }
    val withdrawing = store.withdrawals.filter { it.workerId == worker.id && it.status == 1 }.sumOf { it.money }
    val can = worker.balance.signum() == 0 && ongoing == 0 && withdrawing.signum() == 0
    return mapOf("balance" to worker.balance, "withdrawalMoney" to withdrawing, "ongoingOrderCount" to ongoing, "canCancel" to can)
}
