/*
 * Computes start-line figures from a saved start line and the current position, and advances the
 * start line's saved state once the start has passed. calculate runs on the default dispatcher and
 * returns an empty StartlineResult if either point, the start time, or a course or speed that is
 * missing or NaN is absent. Otherwise it picks a branch by the whole seconds left until the start.
 * Before the start it fills the countdown, ideal distance and border lines, plus the time to burn
 * and lay lines when the course crosses the line. After the start it clears or stops the saved
 * start line through StartLinePreference on the IO dispatcher.
 */
package com.fenletix.logbook.feature.startline

import android.content.Context
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.distanceFrom
import com.fenletix.android.sensors.data.initialBearingTo
import com.fenletix.android.sensors.data.intersection
import com.fenletix.android.sensors.data.travel
import com.fenletix.android.units.AngleUnit.Companion.FULL_CIRCLE
import com.fenletix.android.units.AngleUnit.Companion.HALF_CIRCLE
import com.fenletix.android.units.LengthUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToLong

/** Time used instead of the current time when set */
var startlineReferenceTime: Long? = null

/**
 * This is an extension on Context so that it can reach the application context when it must
 * persist changes.
 */
suspend fun Context.calculate(startline: Startline, location: LatLng): StartlineResult = withContext(
    Dispatchers.Default
) result@{
    val pointA = startline.pointA ?: return@result StartlineResult()
    val pointB = startline.pointB ?: return@result StartlineResult()
    val cog = startline.cog?.takeUnless(Double::isNaN) ?: return@result StartlineResult()
    val sog = startline.sog?.takeUnless(Double::isNaN) ?: return@result StartlineResult()
    val timestamp = startline.timestamp ?: return@result StartlineResult()

    // [s] Time from now (or the reference time) to the start
    val interval = (timestamp - (startlineReferenceTime ?: System.currentTimeMillis())) / 1000
    val result = StartlineResult()

    // For example, a start 90 s ahead gives 90 and takes the approaching branch, 5 minutes past
    // gives -300 and takes the else branch, and 11 minutes past gives -660 and takes the stop
    // branch. Integer division truncates toward zero, so half a second past the start still counts
    // as 0 and approaching.
    when {
        // More than 10 minutes after the start
        interval < -10 * 60 -> {
            // Persisting the stop is moved to the IO dispatcher. The result stays empty.
            withContext(Dispatchers.IO) {
                StartLinePreference.stop(this@calculate.applicationContext)
            }
        }

        // Approaching startline
        interval >= 0 -> {
            // Calculated boat heading
            val heading = (HALF_CIRCLE + cog) % FULL_CIRCLE

            // Bearing of the starting line
            val bearingA = pointA.initialBearingTo(pointB)
            // Bearings in both directions let the intersection be tried from either end of the
            // line.
            val bearingB = pointB.initialBearingTo(pointA)

            // Intersection of the course line with the starting line
            val intersectionA = intersection(pointA, bearingA, location, cog)
            val intersectionB = intersection(pointB, bearingB, location, cog)
            // The intersection from pointA wins, and the one from pointB is used only when
            // pointA's is null.
            val intersection = intersectionA ?: intersectionB

            // Distance sailed at sog in the remaining seconds. Because travel uses nautical miles,
            // sog is treated as knots, so 120 s at 6 gives 0.2.
            val idealDistance = interval * sog / 3600
            result.idealDistance = idealDistance
            // Negative before the start, so 90 s left shows as -90.
            result.countDown = -interval
            // The start line shifted back along the reversed course by the ideal distance, which
            // is where the boat would reach the line exactly at the start.
            result.borderLineEndA = pointA.travel(heading, idealDistance, LengthUnit.NAUTICAL_MILE)
            result.borderLineEndB = pointB.travel(heading, idealDistance, LengthUnit.NAUTICAL_MILE)

            // Time to burn is set only when both intersection calculations succeed.
            if (intersection != null && intersectionA != null && intersectionB != null) {
                // Distance in nautical miles divided by sog and multiplied by 3600 gives the
                // seconds needed to reach the line, and a NaN at either step leaves these fields
                // unset.
                location.distanceFrom(intersection, LengthUnit.NAUTICAL_MILE)
                    .takeUnless(Double::isNaN)
                    ?.let { distance ->
                        (distance / sog * 3600)
                            .takeUnless(Double::isNaN)
                            ?.let { plnDuration ->
                                // Rounded duration [s]
                                val plnDurationRounded = plnDuration.roundToLong()

                                result.intersection = intersection
                                result.currentDistance = distance
                                // Seconds left minus seconds needed. With 120 s left and 0.1 nm at
                                // 6 knots, 60 s are needed, leaving 60 s to burn.
                                result.timeToBurn = interval - plnDurationRounded
                                result.layLineA = pointA.travel(heading, distance, LengthUnit.NAUTICAL_MILE)
                                result.layLineB = pointB.travel(heading, distance, LengthUnit.NAUTICAL_MILE)
                            }
                    }
            }
        }

        // Start passed within the last 10 minutes
        else -> {
            // Clearing course, speed and time makes later calls return an empty result at the
            // timestamp check.
            startline.cog = null
            startline.sog = null
            startline.timestamp = null
            withContext(Dispatchers.IO) {
                StartLinePreference.set(this@calculate.applicationContext, startline)
            }
        }
    }

    // In both after-start branches the result carries no values.
    result
}
