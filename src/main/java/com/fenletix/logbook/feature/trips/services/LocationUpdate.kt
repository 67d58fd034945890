package com.fenletix.logbook.feature.trips.services

import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.SensorPreferences

internal fun OngoingTripService.applyLocationChange(
    time: Long,
    accuracy: Double?,
    dataSource: DataSource,
    location: LatLng
) {
    // Freshness check: a fix from time 100000 is accepted only while now is below 120000.
    val now = System.currentTimeMillis()
    // Only fixes younger than 20 s and at least as accurate as the configured minimum are used
    if (time + 20000 > now && (accuracy == null || accuracy <= SensorPreferences.GpsMinimalAccuracy.get(
            applicationContext
        ))
    ) {
        // Both entries get the same coordinates, keeping auto and manual positions in step.
        autoEntry.latitude = location.latitude
        autoEntry.longitude = location.longitude
        manualEntry.latitude = location.latitude
        manualEntry.longitude = location.longitude

        // Recorded only for accepted fixes, so it reflects the last used location.
        locationTime = time

        // Locations not coming from sensors trigger an immediate update attempt
        if (dataSource != DataSource.SENSOR) {
            // Sensor-sourced fixes update fields but leave scheduling the update to other paths.
            tryLaunch { attemptUpdateFromLocation() }
        }
    }
}
