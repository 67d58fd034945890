/*
 * Delivers air temperature readings to TemperatureListeners: register wraps each listener in an
 * anonymous SensorEventListener, keeps it in the inherited listenerMap and attaches it to the
 * chosen temperature sensor, while unregister removes and detaches the wrapper stored under the
 * same listener.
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
import com.fenletix.android.commons.api.TemperatureListener
import com.fenletix.android.commons.api.TemperatureReference

import javax.inject.Inject

class TemperatureSensor @Inject constructor(context: Context,
                                            private val sensorManager: SensorManager)
    : AbstractSensor<TemperatureListener, SensorEventListener>(context) {

    override val requestCode: Int = 50007

    /**
     * Prefers the ambient temperature sensor and falls back to the older TYPE_TEMPERATURE type, so
     * the result is null only when neither exists.
     */
    private val temperatureSensor = (sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE)
            ?: sensorManager.getDefaultSensor(Sensor.TYPE_TEMPERATURE))

    override fun register(listener: TemperatureListener, samplingPeriodUs: Int, maxReportLatencyUs: Int, handler: Handler?) {
        val eventListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // Both types are accepted because either one may be the sensor chosen above; the
                // first value is passed on unconverted with the AIR reference.
                if (event.sensor.type == Sensor.TYPE_TEMPERATURE || event.sensor.type == Sensor.TYPE_AMBIENT_TEMPERATURE)
                    listener.onTemperatureChanged(event.values[0].toDouble(), TemperatureReference.AIR, DataSource.SENSOR)
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                if (sensor.type == Sensor.TYPE_TEMPERATURE || sensor.type == Sensor.TYPE_AMBIENT_TEMPERATURE)
                    listener.onAccuracyChanged(sensor, accuracy)
            }
        }
        listenerMap[listener] = eventListener

        // maxReportLatencyUs is passed only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            sensorManager.registerListener(eventListener, temperatureSensor, samplingPeriodUs, maxReportLatencyUs, handler)
        else
            sensorManager.registerListener(eventListener, temperatureSensor, samplingPeriodUs, handler)
    }

    override fun unregister(listener: TemperatureListener) {
        // A listener that was never registered, or was already removed, yields null and nothing is
        // detached.
        val eventListener = listenerMap.remove(listener)
        if (eventListener != null)
            sensorManager.unregisterListener(eventListener, temperatureSensor)
    }
}
