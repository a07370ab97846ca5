package util

import android.location.Location

/** Distances between map points, as the grab screens show them. */
object DistanceUtils {
    /** Straight-line distance between two coordinates in kilometres (Order.distance's unit), to 2 places. */
    @JvmStatic
    fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val metres = FloatArray(1)
        Location.distanceBetween(lat1, lng1, lat2, lng2, metres)
        return Math.round(metres[0] / 10.0) / 100.0
    }
}
