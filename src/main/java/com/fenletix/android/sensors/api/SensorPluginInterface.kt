/*
 * Entry points a plugin uses to push data into the sensor layer: a single value, either raw, in
 * given units with a primary unit, or through pairs mapping units to primary units; a whole array
 * of values; a connected flag per type string; and raw NMEA text for parsing. What the Double?
 * returned by the single-value forms means is left to the implementing class.
 */
package com.fenletix.android.sensors.api

import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.units.UnitInterface

interface SensorPluginInterface {

	fun contribute(sensor: Sensor, value: Double, dataSource: DataSource): Double?

	fun <U : UnitInterface<U>> contribute(
			sensor: Sensor,
			value: Double,
			dataSource: DataSource,
			units: U,
			primaryUnit: U): Double?

	fun <U, PU : UnitInterface<PU>> contribute(
			sensor: Sensor,
			value: Double,
			dataSource: DataSource,
			units: U,
			primaryUnits: PU,
			vararg unitsMap: Pair<U, PU>): Double?

	fun contribute(sensor: Sensor, values: DoubleArray, source: DataSource)

	fun markAsConnected(type: String, connected: Boolean)

	suspend fun processNmeaMessage(message: String, dataSource: DataSource)

}
