package app.util

import java.math.BigDecimal
import java.math.RoundingMode

object PhoneNumberUtils {
    /** A mainland mobile number: 11 digits starting with 1. */
    @JvmStatic
    fun isValid(mobile: String): Boolean = mobile.matches(Regex("1\\d{10}"))

    /** A money amount with two decimals, e.g. "12.5" gives "12.50". */
    @JvmStatic
    fun formatTo2(amount: String): String = BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString()
}
