/*
 * A hardware sensor that receives azimuth, pitch and roll readings along with their data source.
 */
package com.fenletix.android.sensors.api

import com.fenletix.android.sensors.data.DataSource

interface OrientationListener : HardwareSensor {
	suspend fun onOrientationChanged(azimuth: Double, pitch: Double, roll: Double, dataSource: DataSource)
}
