/*
 * Region record mapped from JSON keys by Moshi and made Parcelable, so it can be passed in an
 * Intent or Bundle; adCode may be null.
 */
package com.melvonex.runworker.entity.run

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Region(
    @Json(name = "id") val id: Long,
    @Json(name = "cityCode") val cityCode: String,
    @Json(name = "adCode") val adCode: String?,
    @Json(name = "name") val name: String
) : Parcelable
