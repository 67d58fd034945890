/*
 * Simulates a moving device for a test location provider. Position, course and the time of the
 * previous fix persist between calls. Each nextLocation moves by speed times elapsed seconds,
 * stamps the fix with the supplier's time and the elapsed-realtime clock, turns the course and
 * pushes the fix to the LocationManager. A failed push is swallowed, so the fix is always
 * returned.
 */
package com.fenletix.android.commons.support

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.units.LengthUnit

/**
 * Builds the fixes of a test location provider: each call moves on from the last position at a
 * constant speed along a slowly turning course, hands the fix to the provider and returns it.
 */
class MockLocationBuilder(context: Context,
                          private val providerName: String,
                          startingLocation: LatLng,
                          private val timeSupplier: () -> Long) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var position = startingLocation
    /**
     * Degrees, starting at 0 and kept in [0, 360) by the modulo below.
     */
    private var course = 0.0
    private var lastTime: Long? = null

    fun nextLocation(): Location {
        val time = timeSupplier()
        // The first fix stays at the starting location
        val seconds = lastTime?.let { (time - it) / 1000.0 } ?: 0.0
        lastTime = time
        // Two calls 2000 ms apart move 3.0 m/s × 2.0 s = 6 m along the current course.
        position = position.travel(course, SPEED_METERS_PER_SECOND * seconds, LengthUnit.METER)
        val location = Location(providerName).apply {
            latitude = position.latitude
            longitude = position.longitude
            bearing = course.toFloat()
            speed = SPEED_METERS_PER_SECOND.toFloat()
            accuracy = ACCURACY_METERS
            this.time = time
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        // Turned only after the fix is built, so the fix's bearing is the course it moved along;
        // 359 + 1 wraps to 0.
        course = (course + TURN_DEGREES) % 360.0
        try {
            locationManager.setTestProviderLocation(providerName, location)
        } catch (e: SecurityException) {
            // Not the selected mock location app: the fix is only returned
        } catch (e: IllegalArgumentException) {
            // The test provider could not be added
        }
        return location
    }

    companion object {
        private const val SPEED_METERS_PER_SECOND = 3.0
        private const val TURN_DEGREES = 1.0
        private const val ACCURACY_METERS = 5.0f
    }
}
