/*
 * Delivers barometer readings to PressureListeners: register wraps each listener in an anonymous
 * SensorEventListener that forwards pressure events and accuracy changes, keeps it in the
 * inherited listenerMap keyed by the listener and attaches it to the default pressure sensor.
 * unregister removes the wrapper under the same key and detaches it.
 */
package com.fenletix.android.commons.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.PressureListener
import com.fenletix.android.commons.units.PressureUnit

import javax.inject.Inject

class PressureSensor @Inject constructor(context: Context,
                                         private val sensorManager: SensorManager)
    : AbstractSensor<PressureListener, SensorEventListener>(context) {
    override val requestCode: Int = 50005

    /**
     * getDefaultSensor returns null on devices without a pressure sensor; register still stores
     * the wrapper in that case.
     */
    private val pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)

    override fun register(listener: PressureListener, samplingPeriodUs: Int, maxReportLatencyUs: Int, handler: Handler?) {
        val eventListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                if (event.sensor.type == Sensor.TYPE_PRESSURE) {
                    // The first value is converted with PressureUnit from MILLIBAR to
                    // STANDARD_ATMOSPHERE before being reported, tagged as coming from the sensor.
                    listener.onPressureChanged(PressureUnit.MILLIBAR.convertTo(PressureUnit.STANDARD_ATMOSPHERE, event.values[0].toDouble()),
                            DataSource.SENSOR)
                }
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                if (sensor.type == Sensor.TYPE_PRESSURE) {
                    listener.onAccuracyChanged(sensor, accuracy)
                }
            }
        }
        listenerMap[listener] = eventListener

        // Only KitKat and later accept maxReportLatencyUs; below that it is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            sensorManager.registerListener(eventListener, pressureSensor, samplingPeriodUs, maxReportLatencyUs, handler)
        else
            sensorManager.registerListener(eventListener, pressureSensor, samplingPeriodUs, handler)
    }

    override fun unregister(listener: PressureListener) {
        val eventListener = listenerMap.remove(listener)
        if (eventListener != null)
            sensorManager.unregisterListener(eventListener, pressureSensor)
    }
}
