/*
 * Exposes a point of interest's coordinates as one LatLng, read and written field by field.
 */
package com.fenletix.logbook.feature.pois

import com.fenletix.android.sensors.data.LatLng
import com.fenletix.logbook.feature.pois.realm.PointOfInterest

var PointOfInterest.latLng: LatLng
	get() = LatLng(latitude, longitude)
	set(value) {
		latitude = value.latitude
		longitude = value.longitude
	}
