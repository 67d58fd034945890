/*
 * Turns relative humidity sensor events into HumidityListener callbacks. register wraps each
 * listener in a SensorEventListener and records the pair in listenerMap. Unless
 * RuntimeConfig.testing is set, it also subscribes the wrapper to SensorManager, with events
 * delivered on the injected handler. unregister finds the wrapper through the same listener and
 * unsubscribes it. Listener code runs on Dispatchers.Default, never on the handler's thread.
 */
package com.fenletix.android.sensors.sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import com.fenletix.android.injection.SensorHandler
import com.fenletix.android.sensors.api.HumidityListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.support.RuntimeConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class RelativeHumiditySensor @Inject constructor(@SensorHandler private val sensorHandler: Handler,
                                                 private val sensorManager: SensorManager)
	: AbstractSensor<HumidityListener, SensorEventListener>() {

	/**
	 * Null when the device has no relative humidity sensor.
	 */
	private val humiditySensor = sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY)

	override fun register(listener: HumidityListener,
	                      samplingPeriodUs: Int,
	                      maxReportLatencyUs: Int) {
		val sensorEventListener = object : SensorEventListener {
			override fun onSensorChanged(event: SensorEvent) {
				when (event.sensor.type) {
					// Each event launches its own coroutine, so two close readings may reach the
					// listener in either order. values[0] is relative humidity in percent.
					Sensor.TYPE_RELATIVE_HUMIDITY -> CoroutineScope(Dispatchers.Default).launch {
						listener.onRelativeHumidityChange(relativeHumidity = event.values[0].toDouble(),
						                                  dataSource = DataSource.SENSOR)
					}
				}
			}

			override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
				if (sensor.type == Sensor.TYPE_RELATIVE_HUMIDITY)
					CoroutineScope(Dispatchers.Default).launch {
						listener.onAccuracyChanged(sensor, accuracy)
					}
			}
		}
		// Stored even in testing mode, so unregister can still find and drop the wrapper.
		listenerMap[listener] = sensorEventListener
		if (!RuntimeConfig.testing) sensorManager.registerListener(sensorEventListener, humiditySensor, samplingPeriodUs,
		                                                           maxReportLatencyUs, sensorHandler)
	}

	override fun unregister(listener: HumidityListener) {
		val eventListener = listenerMap.remove(listener)
		// A null lookup means the listener was never registered or was already removed, so nothing
		// is unsubscribed.
		if (eventListener != null && !RuntimeConfig.testing) sensorManager.unregisterListener(eventListener, humiditySensor)
	}
}
