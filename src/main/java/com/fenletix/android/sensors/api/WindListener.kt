/*
 * Receives wind speed, angle and direction readings, each marked true or apparent and tagged with
 * a data source. Direction readings also carry a Heading.
 */
package com.fenletix.android.sensors.api

import com.fenletix.android.sensors.data.DataSource

interface WindListener {

	suspend fun onWindSpeedChanged(speed: Double, reference: Wind, dataSource: DataSource)

	suspend fun onWindAngleChanged(angle: Double, reference: Wind, dataSource: DataSource)

	suspend fun onWindDirectionChanged(direction: Double, heading: Heading, reference: Wind, dataSource: DataSource)

}
