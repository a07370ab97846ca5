package com.bumptech.glide

import android.location.Location

/** The distance helper GrabOrder2Activity names under this shrunk name. */
object d_2 {
    /** Straight-line distance between two coordinates in kilometres (Order.distance's unit), to 2 places. */
    @JvmStatic
    fun l(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val metres = FloatArray(1)
        Location.distanceBetween(lat1, lng1, lat2, lng2, metres)
        return Math.round(metres[0] / 10.0) / 100.0
    }
}
