/*
 * Reduces two components in a map to the magnitude or angle of their vector.
 */
package com.fenletix.logbook.feature.meteo.model

import com.fenletix.android.sensors.data.toDegrees
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

fun Map<String, Float>.getMagnitudeOf(uKey: String, vKey: String): Double {
    val u = this[uKey]?.toDouble() ?: 0.0
    val v = this[vKey]?.toDouble() ?: 0.0
    // Missing keys count as 0.0, so u=3 and v=4 give 5.
    return sqrt(u.pow(2) + v.pow(2))
}

fun Map<String, Float>.getDirectionOf(uKey: String, vKey: String): Double {
    val u = this[uKey]?.toDouble() ?: 0.0
    val v = this[vKey]?.toDouble() ?: 0.0
    // atan2(v, u) measures the angle from the u axis, between -π and π.
    return atan2(v, u).toDegrees()
}
