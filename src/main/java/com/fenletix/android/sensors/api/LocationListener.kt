/*
 * Adds location and altitude callbacks to the speed and heading ones. Implementers must supply the
 * DataSource-based location overload and the altitude callback, while the overload with speed and
 * heading defaults to noop().
 */
package com.fenletix.android.sensors.api

import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.support.noop

interface LocationListener : SpeedListener, HeadingListener {
	suspend fun onLocationChanged(
			location: LatLng,
			time: Long,
			accuracy: Double?,
			speed: Double?,
			heading: Double?
	) = noop()

	suspend fun onLocationChanged(
			location: LatLng,
			time: Long,
			accuracy: Double?,
			dataSource: DataSource
	)

	suspend fun onAltitudeChanged(altitude: Double, dataSource: DataSource)
}
