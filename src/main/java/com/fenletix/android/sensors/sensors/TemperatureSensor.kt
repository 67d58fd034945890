/*
 * Turns air temperature sensor events into TemperatureListener callbacks, tagged with
 * TemperatureReference.AIR and DataSource.SENSOR. register wraps each listener in a
 * SensorEventListener and stores the pair in listenerMap. Unless RuntimeConfig.testing is set, it
 * also subscribes the wrapper on the injected handler. unregister removes the pair from
 * listenerMap and, outside testing, unsubscribes the wrapper from the same sensor. Readings and
 * accuracy changes are handed to the listener on Dispatchers.Default.
 */
package com.fenletix.android.sensors.sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import com.fenletix.android.injection.SensorHandler
import com.fenletix.android.sensors.api.TemperatureListener
import com.fenletix.android.sensors.api.TemperatureReference
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.support.RuntimeConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class TemperatureSensor @Inject constructor(@SensorHandler private val sensorHandler: Handler,
                                            private val sensorManager: SensorManager)
	: AbstractSensor<TemperatureListener, SensorEventListener>() {

	/**
	 * Prefers TYPE_AMBIENT_TEMPERATURE and falls back to the deprecated TYPE_TEMPERATURE on
	 * devices lacking it. The value is null if neither exists.
	 */
	@Suppress("DEPRECATION")
	private val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE) ?:
	                     sensorManager.getDefaultSensor(Sensor.TYPE_TEMPERATURE)

	@Suppress("DEPRECATION")
	override fun register(listener: TemperatureListener,
	                      samplingPeriodUs: Int,
	                      maxReportLatencyUs: Int) {
		val sensorEventListener = object : SensorEventListener {
			override fun onSensorChanged(event: SensorEvent) {
				when (event.sensor.type) {
					// Both types are matched because the sensor field may hold either one.
					// values[0] is in degrees Celsius. Each event gets its own coroutine, so
					// delivery order to the listener is not fixed.
					Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_TEMPERATURE -> CoroutineScope(Dispatchers.Default).launch {
						listener.onTemperatureChanged(temperature = event.values[0].toDouble(),
						                              reference = TemperatureReference.AIR,
						                              dataSource = DataSource.SENSOR)
					}
				}
			}

			override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
				// Accuracy changes from other sensor types are dropped, using the same two-type
				// filter as onSensorChanged.
				if (sensor.type == Sensor.TYPE_AMBIENT_TEMPERATURE || sensor.type == Sensor.TYPE_TEMPERATURE)
					CoroutineScope(Dispatchers.Default).launch {
						listener.onAccuracyChanged(sensor, accuracy)
					}
			}
		}
		// Stored before subscribing, and also in testing mode, so unregister can always find the
		// wrapper.
		listenerMap[listener] = sensorEventListener
		if (!RuntimeConfig.testing) sensorManager.registerListener(sensorEventListener, sensor, samplingPeriodUs,
		                                                           maxReportLatencyUs, sensorHandler)
	}

	override fun unregister(listener: TemperatureListener) {
		val eventListener = listenerMap.remove(listener)
		if (eventListener != null && !RuntimeConfig.testing) sensorManager.unregisterListener(eventListener, sensor)
	}
}
