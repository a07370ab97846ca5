/*
 * Moshi adapter that moves LocalDateTime through ISO-8601 text with no zone or offset; other
 * formats make fromJson throw DateTimeParseException.
 */
package com.melvonex.runworker.entity.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime

object LocalDateTimeAdapter {
    @FromJson
    fun fromJson(string: String): LocalDateTime = LocalDateTime.parse(string)

    @ToJson
    fun toJson(value: LocalDateTime): String = value.toString()
}
