/*
 * Holds one ranking entry; the avatar may be null and stat is kept as a String.
 */
package com.melvonex.runworker.entity.run

data class WorkerRanking(
    val username: String,
    val avatar: String?,
    val lv: Int,
    val stat: String
)
