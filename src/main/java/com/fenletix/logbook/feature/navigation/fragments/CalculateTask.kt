/*
 * Runs one navigation calculation for the fragment from a fixed position, course over ground and
 * speed over ground. The next way point's id comes from the navigation preferences and is resolved
 * through the activity's persistence helper. Results are handed to the presenter through a main
 * thread post. The fragment's calculating flag is cleared however the run ends, which is what
 * allows the next calculation to be queued.
 */
package com.fenletix.logbook.feature.navigation.fragments

import android.os.Handler
import android.os.Looper
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.support.distanceFrom
import com.fenletix.android.commons.support.initialBearingTo
import com.fenletix.android.commons.units.AngleUnit
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.android.google_map.toGLatLng
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.logbook.feature.navigation.fetch
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import com.fenletix.logbook.feature.navigation.realm.latLng
import com.google.android.gms.maps.model.LatLng
import kotlin.math.absoluteValue

/**
 * Works out the distance (row B1) and the time (row B2) to the next way point from the given
 * position, course and speed, shows them in the fragment's data part on the main thread and then
 * lets the fragment queue the next calculation.
 */
class CalculateTask(
    private val fragment: NavigationFragment,
    private val location: LatLng,
    private val cog: Double,
    private val sog: Double
) : Runnable {

    override fun run() {
        try {
            // A fragment that is no longer attached has no context, so the task stops here; the
            // finally block still clears the flag.
            val context = fragment.context ?: return
            // target is null when the activity is not an Interaction, no next way point id is
            // stored, or no such way point is found. In those cases distance and time are both
            // posted as null.
            val target = (fragment.activity as? Interaction)?.persistenceHelper
                ?.fetch(WayPoint::class, NavigationPreferences.Next.getOrNull(context))
                ?.latLng
                ?.toGLatLng()
            val distance = target?.distanceFrom(location, LengthUnit.NAUTICAL_MILE)
            // More than 45 degrees off course means the boat is not closing on the way point, so
            // the time is infinite. Distance in nautical miles divided by the speed in knots gives
            // hours, shown in milliseconds.
            val rotation = target?.let { AngleUnit.difference(location.initialBearingTo(it), cog) }
            val eta = when {
                distance == null || rotation == null -> null
                // For example, 10 nautical miles at 5 knots gives 10 × 3,600,000 / 5 = 7,200,000
                // ms, which is two hours. A speed of zero or less gives infinity, so the division
                // never sees zero.
                rotation.absoluteValue > 45.0 || sog <= 0.0 -> Double.POSITIVE_INFINITY
                else -> distance * 60 * 60 * 1000 / sog
            }
            // View bindings are touched only on the main thread, so the values are posted there.
            // The post may run after the flag below has already been cleared.
            Handler(Looper.getMainLooper()).post {
                fragment.binding.data.presenter?.apply {
                    valueB1 = distance
                    valueB2 = eta
                }
            }
        } finally {
            // The flag is cleared even when an exception escapes, so one failed run does not stop
            // later calculations.
            fragment.calculating.set(false)
        }
    }
}
