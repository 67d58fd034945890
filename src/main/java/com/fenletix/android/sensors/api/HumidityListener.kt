/*
 * Suspend callbacks for relative humidity, absolute humidity and dew point, each passing its
 * DataSource. The accuracy callback is inherited from HardwareSensor.
 */
package com.fenletix.android.sensors.api

import com.fenletix.android.sensors.data.DataSource

interface HumidityListener : HardwareSensor {
	suspend fun onRelativeHumidityChange(relativeHumidity: Double, dataSource: DataSource)
	suspend fun onAbsoluteHumidityChange(absoluteHumidity: Double, dataSource: DataSource)
	suspend fun onDewPointChange(dewPoint: Double, dataSource: DataSource)
}
