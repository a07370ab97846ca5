/*
 * Moshi adapter that stores BigDecimal as a JSON string; non-numeric text makes fromJson throw
 * NumberFormatException.
 */
package com.melvonex.runworker.entity.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

object BigDecimalAdapter {
    @FromJson
    fun fromJson(string: String): BigDecimal = string.toBigDecimal()

    @ToJson
    fun toJson(value: BigDecimal): String = value.toString()
}
