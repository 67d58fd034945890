/*
 * Receives speed readings, each tagged with the Reference it is measured against and its data
 * source.
 */
package com.fenletix.android.sensors.api

import com.fenletix.android.sensors.data.DataSource

interface SpeedListener {

	suspend fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource)

}
