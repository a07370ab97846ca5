package com.melvonex.runworker.entity.run

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json as p_2

import java.time.LocalDateTime

/**
 * read is the only mutable field and feeds equals and hashCode, so changing it on a hashed key
 * loses the entry.
 */
@Parcelize
data class SystemMessageWorker(
    @p_2(name = "id") val id: Long,
    @p_2(name = "workerId") val workerId: Long,
    @p_2(name = "timestamp") val timestamp: LocalDateTime,
    @p_2(name = "title") val title: String,
    @p_2(name = "message") val message: String,
    @p_2(name = "read") var read: Boolean
) : Parcelable
