/*
 * Receives wind speed, direction and angle, each tagged true or apparent; direction also carries
 * its Heading reference.
 */
package com.fenletix.android.commons.api

interface WindListener {
	fun onWindSpeedChanged(speed: Double, reference: Wind, dataSource: DataSource)
	fun onWindDirectionChanged(direction: Double, heading: Heading, reference: Wind, dataSource: DataSource)
	fun onWindAngleChanged(angle: Double, reference: Wind, dataSource: DataSource)
}
