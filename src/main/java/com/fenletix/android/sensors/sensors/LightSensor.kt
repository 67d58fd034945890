/*
 * Passes readings from the device's default light sensor to LightListener callers. register wraps
 * each caller in a platform SensorEventListener, stores the pair in listenerMap and registers the
 * wrapper so that its callbacks arrive on the injected handler. Each event is passed on to the
 * caller in a new coroutine on Dispatchers.Default. unregister removes the pair and detaches the
 * wrapper.
 */
package com.fenletix.android.sensors.sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import com.fenletix.android.injection.SensorHandler
import com.fenletix.android.sensors.api.LightListener
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class LightSensor @Inject constructor(
  @SensorHandler private val sensorHandler: Handler, private val sensorManager: SensorManager
) : AbstractSensor<LightListener, SensorEventListener>() {
  private val lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)

  override fun register(listener: LightListener, samplingPeriodUs: Int, maxReportLatencyUs: Int) {
    // Removing any earlier wrapper first means calling register twice leaves only one platform
    // registration for that caller.
    unregister(listener)
    val sensorListener = object : SensorEventListener {
      override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_LIGHT) {
          // A new coroutine for each event means deliveries can run at the same time and out of
          // order; values[0] is the light level in lux.
          CoroutineScope(Dispatchers.Default).launch { listener.onLightChanged(event.values[0].toDouble()) }
        }
      }

      override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (sensor.type == Sensor.TYPE_LIGHT) {
          CoroutineScope(Dispatchers.Default).launch { listener.onAccuracyChanged(sensor, accuracy) }
        }
      }
    }
    listenerMap[listener] = sensorListener
    sensorManager.registerListener(
      sensorListener, lightSensor, samplingPeriodUs, maxReportLatencyUs, sensorHandler
    )
  }

  override fun unregister(listener: LightListener) {
    // Does nothing when the listener was never registered.
    listenerMap.remove(listener)?.also { sensorListener -> sensorManager.unregisterListener(sensorListener, lightSensor) }
  }
}
