/*
 * Receives trip and total log distance updates, each tagged with its data source.
 */
package com.fenletix.android.sensors.api

import com.fenletix.android.sensors.data.DataSource

interface LogListener {
	suspend fun onTripLogChanged(log: Double, dataSource: DataSource)
	suspend fun onTotalLogChanged(log: Double, dataSource: DataSource)
}
