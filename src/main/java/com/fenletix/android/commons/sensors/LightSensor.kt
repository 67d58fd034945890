/*
 * Wraps the default TYPE_LIGHT sensor from SensorManager. register wraps each LightListener in a
 * SensorEventListener that forwards light readings and accuracy changes, records the pair in
 * listenerMap and registers the wrapper. unregister removes the wrapper from the map and
 * unregisters it.
 */
package com.fenletix.android.commons.sensors

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler

import com.fenletix.android.commons.api.LightListener

import javax.inject.Inject

class LightSensor @Inject constructor(context: Context, private val sensorManager: SensorManager)
	: AbstractSensor<LightListener, SensorEventListener>(context) {

	/**
	 * getDefaultSensor returns null on devices without a light sensor.
	 */
	private val lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)

	/**
	 * AbstractSensor passes this code when it requests permissions.
	 */
	override val requestCode = 50002

	@SuppressLint("InlinedApi")
	override fun register(listener: LightListener, samplingPeriodUs: Int, maxReportLatencyUs: Int, handler: Handler?) {
		// Drops any earlier wrapper for this listener, so registering it again never leaves two
		// wrappers active.
		unregister(listener)
		val sensorEventListener = object : SensorEventListener {
			override fun onSensorChanged(event: SensorEvent) {
				if (event.sensor.type == Sensor.TYPE_LIGHT) {
					// For light sensors, values[0] holds the ambient light level in lux.
					listener.onLightChanged(event.values[0].toDouble())
				}
			}

			override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
				if (sensor.type == Sensor.TYPE_LIGHT) {
					listener.onAccuracyChanged(sensor, accuracy)
				}
			}
		}

		listenerMap[listener] = sensorEventListener
		// Only the KitKat overload takes a max report latency; on older versions
		// maxReportLatencyUs is ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			sensorManager.registerListener(
					sensorEventListener, lightSensor, samplingPeriodUs, maxReportLatencyUs, handler)
		} else {
			sensorManager.registerListener(sensorEventListener, lightSensor, samplingPeriodUs, handler)
		}
	}

	override fun unregister(listener: LightListener) {
		// remove returns null for an unknown listener, so nothing is unregistered.
		listenerMap.remove(listener)?.let { sensorManager.unregisterListener(it, lightSensor) }
	}
}
