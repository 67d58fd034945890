/*
 * Receives speed values tagged with their Reference and DataSource.
 */
package com.fenletix.android.commons.api

interface SpeedListener {
	fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource)
}
