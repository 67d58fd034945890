package com.fenletix.logbook.feature.startingline

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.support.distanceFrom
import com.fenletix.android.commons.support.initialBearingTo
import com.fenletix.android.commons.support.intersection
import com.fenletix.android.commons.support.travel
import com.fenletix.android.commons.units.LengthUnit
import kotlin.math.roundToLong

/**
 * Reference time used instead of the current time, if set.
 */
var startlineReferenceTime: Long? = null

/**
 * Has side effects: a start already past rewrites or resets the stored startline preference.
 */
fun Context.calculate(startline: Startline, location: LatLng): StartlineResult {
    val pointA = startline.pointA
    val pointB = startline.pointB
    // A NaN heading or speed counts as missing, so no result fields get filled.
    val cog = startline.cog?.takeUnless { it.isNaN() }
    val sog = startline.sog?.takeUnless { it.isNaN() }
    val timestamp = startline.timestamp
    val result = StartlineResult()
    // Reference time for countdown and calculation of ideal distance to the startline
    val referenceTime = startlineReferenceTime ?: System.currentTimeMillis()
    if (pointA != null && pointB != null && cog != null && sog != null && timestamp != null) {
        val deltaTime = (timestamp - referenceTime)
        // SOG in knots times milliseconds over 3,600,000 gives nautical miles: 6 kn with 10
        // minutes left is 6 * 600,000 / 3,600,000 = 1 NM.
        val idealDistance = (sog * deltaTime.toDouble() / 3600_000)
        result.idealDistance = idealDistance
        /*
            Three cases:
               1 - Start more than 10 minutes in the past: reset everything
               2 - Start in the past: clear COG, SOG and timestamp, keep the points
               3 - Start in the future: calculate everything
        */
        when {
            // More than 10 minutes (600,000 ms) past the start.
            deltaTime < -600_000L -> StartLinePreference.reset(this)
            deltaTime < 0L -> {
                startline.cog = null
                startline.sog = null
                startline.timestamp = null
                StartLinePreference.set(this, startline)
            }
            else -> {
                // Reverse course, used to project the start marks back along the approach: COG 270
                // gives 90.
                val cogInvert = (cog + 180.0) % 360.0
                val bearingA = pointA.initialBearingTo(pointB)
                val bearingB = pointB.initialBearingTo(pointA)
                val intersectionBefore = intersection(pointA, bearingA, location, cog)
                val intersectionAfter = intersection(pointB, bearingB, location, cog)
                val markGateIntersection = intersectionBefore ?: intersectionAfter
                // Negative before the start, e.g. 90 s to go gives -90,000 ms.
                result.countDown = -deltaTime
                result.borderLineEndA = pointA.travel(cogInvert, idealDistance, LengthUnit.NAUTICAL_MILE)
                result.borderLineEndB = pointB.travel(cogInvert, idealDistance, LengthUnit.NAUTICAL_MILE)
                // A position is only reported when the course crosses the line from both marks.
                if (markGateIntersection != null && intersectionBefore != null && intersectionAfter != null) {
                    val currentDistance = location.distanceFrom(markGateIntersection, LengthUnit.NAUTICAL_MILE)
                            ?.takeUnless { it.isNaN() }
                    // Sailing time to the line in milliseconds: 0.5 NM at 6 kn is 300,000 ms.
                    val timeToBurn = currentDistance?.div(sog)?.times(3600_000)?.takeUnless { it.isNaN() }
                            ?.roundToLong()
                    if (currentDistance != null && timeToBurn != null) {
                        result.intersection = markGateIntersection
                        result.currentDistance = currentDistance
                        // Time left after reaching the intersection at the current SOG
                        result.timeToBurn = deltaTime - timeToBurn
                        result.layLineA = pointA.travel(cogInvert, currentDistance, LengthUnit.NAUTICAL_MILE)
                        result.layLineB = pointB.travel(cogInvert, currentDistance, LengthUnit.NAUTICAL_MILE)
                    }
                }
            }
        }
    }
    return result
}
