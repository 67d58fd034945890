/*
 * Feeds device orientation to registered listeners. For each caller it attaches one
 * OrientationSensorEventListener, built with the injected display, to the default accelerometer,
 * magnetic field and orientation sensors. listenerMap ties each caller to its wrapper so that
 * unregister can detach that same wrapper from all three sensors. Callbacks arrive on the injected
 * sensor handler.
 */
package com.fenletix.android.sensors.sensors

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.view.Display
import androidx.annotation.VisibleForTesting
import com.fenletix.android.injection.SensorHandler
import com.fenletix.android.sensors.api.OrientationListener
import com.fenletix.android.sensors.api.OrientationSensorEventListener
import com.fenletix.android.support.RuntimeConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

@Singleton
open class OrientationSensor @Inject constructor(
    @SensorHandler private val sensorHandler: Handler,
    private val display: Display,
    private val sensorManager: SensorManager
) : AbstractSensor<OrientationListener, OrientationSensorEventListener>() {
    /**
     * All three sensors are resolved once at construction, and any of them can be null on a device
     * lacking that sensor.
     */
    private val accelerometerSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magnetometerSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    private val orientationSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)

    override fun register(listener: OrientationListener, samplingPeriodUs: Int, maxReportLatencyUs: Int) {
        // Registering the same listener again first unregisters the previous event listener
        // from the sensor manager, then replaces the map entry.
        unregister(listener)
        OrientationSensorEventListener(Dispatchers.Default, display, listener).also {
            listenerMap[listener] = it
            // In testing mode the wrapper is only recorded in the map and never attached to the
            // sensor manager.
            if (!RuntimeConfig.testing) {
                // The same wrapper, period and latency are used for all three sensors, so the
                // wrapper receives interleaved events from each of them.
                sensorManager.registerListener(it, accelerometerSensor, samplingPeriodUs, maxReportLatencyUs, sensorHandler)
                sensorManager.registerListener(it, magnetometerSensor, samplingPeriodUs, maxReportLatencyUs, sensorHandler)
                sensorManager.registerListener(it, orientationSensor, samplingPeriodUs, maxReportLatencyUs, sensorHandler)

            }
        }
    }

    override fun unregister(listener: OrientationListener) {
        // Detaching happens even in testing mode; a listener not in the map leads to no calls.
        listenerMap.remove(listener)?.also {
            sensorManager.unregisterListener(it, accelerometerSensor)
            sensorManager.unregisterListener(it, magnetometerSensor)
            sensorManager.unregisterListener(it, orientationSensor)
        }
    }

    @VisibleForTesting
    fun stopForTesting(): SensorManager {
        // Detaches every wrapper but keeps the map entries, and returns the sensor manager so a
        // test can inspect it.
        listenerMap.entries.forEach {
            sensorManager.unregisterListener(it.value, accelerometerSensor)
            sensorManager.unregisterListener(it.value, magnetometerSensor)
            sensorManager.unregisterListener(it.value, orientationSensor)
        }
        return sensorManager
    }
}
