package com.melvonex.runworker.entity

import com.squareup.moshi.Json

/** A city SelectCityActivity lists: its name and the initial its index groups it under. */
data class City(@Json(name = "name") val name: String, @Json(name = "initial") val initial: String) {
    override fun toString() = name
}
