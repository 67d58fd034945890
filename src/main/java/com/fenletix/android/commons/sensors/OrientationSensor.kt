/*
 * Combines the accelerometer and magnetometer into one orientation feed: register wraps each
 * OrientationListener in an OrientationSensorEventListener tied to the display, stores the wrapper
 * in the inherited listenerMap and attaches it to both sensors. unregister finds the wrapper by
 * the same listener instance, removes it from the map and detaches it from both sensors.
 */
package com.fenletix.android.commons.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler
import android.view.Display

import com.fenletix.android.commons.api.OrientationListener

import javax.inject.Inject

open class OrientationSensor @Inject constructor(context: Context,
                                                 private val display: Display,
                                                 private val sensorManager: SensorManager)
    : AbstractSensor<OrientationListener, OrientationSensorEventListener>(context) {
    override val requestCode: Int = 50004

    private val accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    override fun register(listener: OrientationListener, samplingPeriodUs: Int, maxReportLatencyUs: Int, handler: Handler?) {
        // Create the event listener
        val eventListener = OrientationSensorEventListener(display, listener)
        // Registering the same listener again overwrites this entry, so unregister then detaches
        // only the newest wrapper.
        listenerMap[listener] = eventListener
        // Register the sensor callback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sensorManager.registerListener(eventListener, accelerometerSensor, samplingPeriodUs, maxReportLatencyUs, handler)
            sensorManager.registerListener(eventListener, magnetometerSensor, samplingPeriodUs, maxReportLatencyUs, handler)
        } else {
            sensorManager.registerListener(eventListener, accelerometerSensor, samplingPeriodUs, handler)
            sensorManager.registerListener(eventListener, magnetometerSensor, samplingPeriodUs, handler)
        }
    }

    override fun unregister(listener: OrientationListener) {
        val eventListener = listenerMap.remove(listener)
        if (eventListener != null) {
            sensorManager.unregisterListener(eventListener, accelerometerSensor)
            sensorManager.unregisterListener(eventListener, magnetometerSensor)
        }
    }
}
