/*
 * Turns location fixes from fused location callbacks and the platform location manager into calls
 * on a LocationListener. Every fix passes through trigger, which stores it as lastKnownLocation on
 * the caller's thread. It then launches a coroutine on the background dispatcher that reports
 * position, then speed, bearing and altitude when the fix has them, and finally one combined
 * position update. Provider enable and disable events are only logged in debug builds.
 */
package com.fenletix.android.sensors.api

import android.location.Location
import android.util.Log
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.units.SpeedUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LocationSensorEventListener constructor(private val backgroundDispatcher: CoroutineDispatcher,
        private val listener: LocationListener) :

		LocationCallback(), com.google.android.gms.location.LocationListener, android.location.LocationListener {

	companion object {
		private val LOG_TAG = LocationSensorEventListener::class.simpleName
		/**
		 * This lives in the companion, so every instance shares it and the newest fix from any
		 * instance replaces it.
		 */
		var lastKnownLocation: Location? = null
			private set
	}

	/*************************************************************************************************************************************/
	/** LocationCallback */
	override fun onLocationResult(locationResult: LocationResult) {
		// TODO: Use location result to locationResult.getLastLocation()?
		locationResult.locations.forEach { trigger(it) }
	}

	/*************************************************************************************************************************************/
	/** LocationListener - for android.location (GPS manager) */
	override fun onLocationChanged(location: Location) {
		trigger(location)
	}

	override fun onProviderEnabled(provider: String) {
		if (AppRegistry.DEBUG) {
			Log.d(LOG_TAG, "$provider: Enabled")
		}
	}

	override fun onProviderDisabled(provider: String) {
		if (AppRegistry.DEBUG) {
			Log.d(LOG_TAG, "$provider: Disabled")
		}
	}

	/*************************************************************************************************************************************/
	/** Private operations */
	private fun trigger(location: Location) {
		if (AppRegistry.DEBUG) {
			Log.d(LOG_TAG, "Location changed: " +
					"$location, " +
					"bearing: ${location.bearing} (${location.hasBearing()}), " +
					"speed: ${location.speed}m/s (${location.hasSpeed()}) = " +
					"${SpeedUnit.METER_PER_SECOND.convertTo(SpeedUnit.KNOTS, location.speed.toDouble())}kn")
		}
		// This is set right away, before the background coroutine reports the fix to the listener.
		lastKnownLocation = location
		// Each fix gets its own new scope, so with a multi-threaded dispatcher the reports for
		// consecutive fixes may interleave.
		CoroutineScope(backgroundDispatcher).launch {
			val latLng = LatLng(location.latitude, location.longitude)
			// Null tells the listener the fix has no accuracy, which is different from an accuracy
			// of zero.
			val accuracy = if (location.hasAccuracy()) location.accuracy.toDouble() else null
			listener.onLocationChanged(latLng, location.time, accuracy, DataSource.SENSOR)
			if (location.hasSpeed()) {
				val speed = SpeedUnit.METER_PER_SECOND.convertTo(SpeedUnit.KNOTS, location.speed.toDouble())
				listener.onSpeedChanged(speed, Reference.POSITIONING, DataSource.SENSOR)
			}
			if (location.hasBearing()) {
				val bearing = location.bearing.toDouble()
				// The GPS bearing is reported as a true heading, with positioning as its
				// reference.
				listener.onHeadingChanged(bearing, Heading.TRUE, Reference.POSITIONING, DataSource.SENSOR)
			}
			if (location.hasAltitude()) {
				val altitude = location.altitude
				listener.onAltitudeChanged(altitude, DataSource.SENSOR)
			}
			// This combined update repeats the values already sent above and passes null for any
			// speed or bearing the fix lacks.
			listener.onLocationChanged(latLng,
					location.time,
					accuracy,
					if (location.hasSpeed()) SpeedUnit.METER_PER_SECOND.convertTo(SpeedUnit.KNOTS, location.speed.toDouble()) else null,
					if (location.hasBearing()) location.bearing.toDouble() else null)
		}
	}
}
