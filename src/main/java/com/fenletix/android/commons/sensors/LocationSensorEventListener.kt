package com.fenletix.android.commons.sensors

import android.location.Location
import android.os.Bundle
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.support.toLatLng
import com.fenletix.android.commons.units.SpeedUnit

/**
 * A single adapter serves both the fused client and LocationManager, so the same instance can be
 * passed to either API's remove call.
 */
class LocationSensorEventListener(private val listener: com.fenletix.android.commons.api.LocationListener)
    : LocationCallback(), com.google.android.gms.location.LocationListener, android.location.LocationListener {

    override fun onLocationResult(locationResult: LocationResult) {
        // Batched fixes are forwarded one by one in their delivered order.
        locationResult?.locations?.forEach(::trigger)
    }

    override fun onLocationChanged(location: Location) {
        location?.let(::trigger)
    }

    private fun trigger(location: Location) {
        // lastKnownLocation lives in the companion object, so it is shared by all instances and
        // holds whichever fix was forwarded last.
        lastKnownLocation = location
        // Accuracy is null when the fix carries none.
        listener.onLocationChanged(location.toLatLng(), location.time, if (location.hasAccuracy()) location.accuracy.toDouble() else null, DataSource.SENSOR)
        if (location.hasSpeed())
            // Converted from m/s to knots, e.g. 10 m/s is about 19.4 kn.
            listener.onSpeedChanged(
                    speed = SpeedUnit.METER_PER_SECOND.convertTo(SpeedUnit.KNOTS, location.speed.toDouble()),
                    reference = Reference.POSITIONING,
                    dataSource = DataSource.SENSOR)
        if (location.hasBearing())
            // Bearing is reported as a true heading.
            listener.onHeadingChanged(
                    heading = location.bearing.toDouble(),
                    to = Heading.TRUE,
                    reference = Reference.POSITIONING,
                    dataSource = DataSource.SENSOR
            )
        if (location.hasAltitude())
            listener.onAltitudeChanged(
                    altitude = location.altitude,
                    dataSource = DataSource.SENSOR
            )
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    companion object {
        private val LOG_TAG = LocationSensorEventListener::class.simpleName

        var lastKnownLocation: Location? = null
            private set
    }
}
