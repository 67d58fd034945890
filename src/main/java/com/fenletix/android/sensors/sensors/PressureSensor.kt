/*
 * Reports barometric pressure in standard atmospheres to registered listeners. For each caller it
 * attaches an anonymous SensorEventListener to the device's default pressure sensor. Events arrive
 * on the injected sensor handler and are forwarded to the caller on Dispatchers.Default.
 * listenerMap keeps the wrapper so that unregister can detach it.
 */
package com.fenletix.android.sensors.sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import com.fenletix.android.injection.SensorHandler
import com.fenletix.android.sensors.api.PressureListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.support.RuntimeConfig
import com.fenletix.android.units.PressureUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class PressureSensor @Inject constructor(
    @SensorHandler private val sensorHandler: Handler,
    private val sensorManager: SensorManager
) : AbstractSensor<PressureListener, SensorEventListener>() {
    /**
     * Null when the device has no pressure sensor.
     */
    private val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)

    /**
     * Each call builds a fresh wrapper that closes over the given listener.
     */
    override fun register(listener: PressureListener, samplingPeriodUs: Int, maxReportLatencyUs: Int) {
        object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // Events from any other sensor type are ignored.
                if (event.sensor.type == Sensor.TYPE_PRESSURE) {
                    // Each event starts its own coroutine, so listener calls run off the handler
                    // thread and are not guaranteed to arrive in event order.
                    CoroutineScope(Dispatchers.Default).launch {
                        // values[0] is the platform's reading in millibar, converted here to
                        // standard atmospheres; 1013.25 mbar is one atmosphere.
                        listener.onPressureChanged(
                            PressureUnit.MILLIBAR.convertTo(PressureUnit.STANDARD_ATMOSPHERE, event.values[0].toDouble()),
                            DataSource.SENSOR
                        )
                    }
                }
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                if (sensor.type == Sensor.TYPE_PRESSURE) {
                    CoroutineScope(Dispatchers.Default).launch {
                        listener.onAccuracyChanged(sensor, accuracy)
                    }
                }
            }
        }.also {
            listenerMap[listener] = it
            if (!RuntimeConfig.testing) {
                sensorManager.registerListener(it, sensor, samplingPeriodUs, maxReportLatencyUs, sensorHandler)
            }
        }
    }

    override fun unregister(listener: PressureListener) {
        // Detaching is skipped in testing mode, matching register, but the map entry is still
        // removed.
        listenerMap.remove(listener)?.also { if (!RuntimeConfig.testing) sensorManager.unregisterListener(it, sensor) }
    }
}
