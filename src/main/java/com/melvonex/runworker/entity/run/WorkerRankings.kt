/*
 * Pairs a single entry named my with the list of ranking entries.
 */
package com.melvonex.runworker.entity.run

data class WorkerRankings(
    val my: WorkerRanking,
    val rankings: List<WorkerRanking>
)
