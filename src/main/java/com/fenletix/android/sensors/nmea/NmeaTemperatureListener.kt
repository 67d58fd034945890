/*
 * Turns temperature callbacks into calls to the shared contribute callback, and picks the sensor
 * from the temperature reference.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.TemperatureListener
import com.fenletix.android.sensors.api.TemperatureReference
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

class NmeaTemperatureListener(val contribute: suspend (Sensor, DoubleArray, DataSource) -> Unit) : TemperatureListener {

	override suspend fun onTemperatureChanged(temperature: Double, reference: TemperatureReference, dataSource: DataSource) {
		// Air readings go to Sensor.AIR and water readings to Sensor.SST, each as a one-element
		// array with its original data source.
		when (reference) {
			TemperatureReference.AIR -> contribute.invoke(Sensor.AIR, doubleArrayOf(temperature), dataSource)
			TemperatureReference.WATER -> contribute.invoke(Sensor.SST, doubleArrayOf(temperature), dataSource)
		}
	}
}
