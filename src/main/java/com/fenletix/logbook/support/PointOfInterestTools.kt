package com.fenletix.logbook.support

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.preferences.CoordinatesFormat
import com.fenletix.android.commons.support.format
import com.fenletix.logbook.model.realm.PointOfInterest

/**
 * Get coordinates as [LatLng] object
 */
fun PointOfInterest.getLatLng() = LatLng(latitude, longitude)

/**
 * Get POI coordinates and description in format defined by preferences
 */
fun PointOfInterest.locationDescription(coordinatesFormat: CoordinatesFormat): String =
    format(LatLng(latitude, longitude), coordinatesFormat) + "\n" + description
