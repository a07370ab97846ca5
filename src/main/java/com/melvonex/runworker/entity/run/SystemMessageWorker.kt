/*
 * Carries one notice addressed to a single worker, decoded from JSON and passable between Android
 * components as a Parcelable.
 */
package com.melvonex.runworker.entity.run

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json

import java.time.LocalDateTime

/**
 * Only read is a var, so it can change on an existing instance without copy().
 */
@Parcelize
data class SystemMessageWorker(
    @Json(name = "id") val id: Long,
    @Json(name = "workerId") val workerId: Long,
    @Json(name = "timestamp") val timestamp: LocalDateTime,
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "read") var read: Boolean
) : Parcelable
