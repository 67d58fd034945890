/*
 * Maps WayPoint coordinates onto LatLng and Target, and latLng writes both fields from one value.
 */
package com.fenletix.logbook.feature.navigation.realm

import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.Target

var WayPoint.latLng: LatLng
    get() = LatLng(latitude, longitude)
    set(value) {
        latitude = value.latitude
        longitude = value.longitude
    }

/**
 * referenceId stays null when id is null, because toUUID is reached only through a safe call.
 */
fun WayPoint.toTarget(): Target =
    Target(
        latitude = latitude,
        longitude = longitude,
        referenceType = WayPoint::class.simpleName,
        referenceId = id?.toUUID(),
    )
