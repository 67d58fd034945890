/*
 * Delivers relative humidity readings to HumidityListeners by wrapping each one in an anonymous
 * SensorEventListener, storing it in the inherited listenerMap and attaching it to the default
 * humidity sensor; unregister removes and detaches the wrapper found under the same listener.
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
import com.fenletix.android.commons.api.HumidityListener

import javax.inject.Inject

class RelativeHumiditySensor @Inject constructor(context: Context,
                                                 private val sensorManager: SensorManager)
    : AbstractSensor<HumidityListener, SensorEventListener>(context) {
    override val requestCode: Int = 50006

    /**
     * Null when the device has no humidity sensor.
     */
    private val humiditySensor = sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY)

    override fun register(listener: HumidityListener, samplingPeriodUs: Int, maxReportLatencyUs: Int, handler: Handler?) {
        val eventListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // The first value, the humidity percentage, is passed on unconverted; events and
                // accuracy changes from other sensor types are ignored.
                if (event.sensor.type == Sensor.TYPE_RELATIVE_HUMIDITY)
                    listener.onRelativeHumidityChange(event.values[0].toDouble(), DataSource.SENSOR)
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                if (sensor.type == Sensor.TYPE_RELATIVE_HUMIDITY)
                    listener.onAccuracyChanged(sensor, accuracy)
            }
        }
        listenerMap[listener] = eventListener

        // The batching overload with maxReportLatencyUs exists only from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            sensorManager.registerListener(eventListener, humiditySensor, samplingPeriodUs, maxReportLatencyUs, handler)
        else
            sensorManager.registerListener(eventListener, humiditySensor, samplingPeriodUs, handler)
    }

    override fun unregister(listener: HumidityListener) {
        // Unknown listeners yield null here and are ignored, so a second unregister for the same
        // listener has no effect.
        val eventListener = listenerMap.remove(listener)
        if (eventListener != null)
            sensorManager.unregisterListener(eventListener, humiditySensor)
    }
}
