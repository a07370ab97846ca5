/*
 * Holds a worker's certification record as Moshi reads it from JSON, and turns the stored upload
 * names into full image URLs under one fixed uploads location.
 */
package com.melvonex.runworker.entity.run

import com.squareup.moshi.Json
import java.time.LocalDateTime

data class WorkerCertification(
    @Json(name = "workerId") val workerId: Long,
    @Json(name = "realName") val realName: String,
    @Json(name = "post") val post: String,
    @Json(name = "emergencyContact") val emergencyContact: String,
    @Json(name = "idCardNo") val idCardNo: String,
    @Json(name = "idCardFront") val idCardFront: String,
    @Json(name = "idCardBack") val idCardBack: String,
    @Json(name = "idCardHand") val idCardHand: String,
    @Json(name = "healthCert") val healthCert: String?,
    @Json(name = "verifiedTime") val verifiedTime: LocalDateTime?,
    @Json(name = "workerStatus") val workerStatus: Int,
) {
    /**
     * This and the other URL getters are body properties, so they are rebuilt on every read and
     * take no part in the data class's equals, hashCode, copy or toString.
     */
    val idCardFrontUrl: String
        get() = "https://www.company.example/uploads/$idCardFront"
    val idCardBackUrl: String
        get() = "https://www.company.example/uploads/$idCardBack"
    val idCardHandUrl: String
        get() = "https://www.company.example/uploads/$idCardHand"
    /** Null while no health certificate is uploaded. */
    val healthCertUrl: String?
        get() = healthCert?.let { "https://www.company.example/uploads/$it" }
}
