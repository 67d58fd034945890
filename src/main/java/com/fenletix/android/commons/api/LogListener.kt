/*
 * Receives trip and total log values, each tagged with its DataSource.
 */
package com.fenletix.android.commons.api

interface LogListener {
	fun onTripLogChanged(log: Double, dataSource: DataSource)
	fun onTotalLogChanged(log: Double, dataSource: DataSource)
}
