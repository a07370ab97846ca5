// Stands in for the SMS gateway the company server texts verification codes through: each text is
// printed and kept, and a run or test reads the last code sent to a number with lastCode(phone).
package backend

import kotlin.random.Random

class SmsGateway {
    data class Text(val phone: String, val purpose: String, val code: String) {
        var used = false
    }

    val sent = ArrayList<Text>()

    /** Texts a new six-digit code for [purpose] ("register", "forgetPassword", ...) to [phone]. */
    fun sendCode(purpose: String, phone: String): String {
        val code = Random.nextInt(1_000_000).toString().padStart(6, '0')
        sent += Text(phone, purpose, code)
        println("SMS to $phone: 您的验证码是 $code ($purpose)")
        return code
    }

    fun lastCode(phone: String): String? = sent.lastOrNull { it.phone == phone }?.code

    /** True when [code] is the last one sent to [phone] for [purpose]; a matching code is used up. */
    fun verify(purpose: String, phone: String?, code: String?): Boolean {
        val text = sent.lastOrNull { it.phone == phone && it.purpose == purpose } ?: return false
        return (!text.used && text.code == code).also { if (it) text.used = true }
    }
}
