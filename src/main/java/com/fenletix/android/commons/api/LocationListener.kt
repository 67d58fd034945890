/*
 * Adds position, fix time, optional accuracy and altitude callbacks to the speed and heading
 * callbacks, each tagged by DataSource.
 */
package com.fenletix.android.commons.api

import com.google.android.gms.maps.model.LatLng

interface LocationListener : SpeedListener, HeadingListener {
	fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource)
	fun onAltitudeChanged(altitude: Double, dataSource: DataSource)
}
