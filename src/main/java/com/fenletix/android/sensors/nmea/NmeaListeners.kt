/*
 * Keeps a set of registered listeners of any type and starts the sensors they need on demand.
 * registerListener records the listener. For each of the four sensors, it then starts that sensor
 * with its adapter when the listener is a SensorListener or implements a matching interface, and
 * the sensor is not already flagged as started. unregisterListener removes the listener, stops
 * every sensor that no remaining listener needs, and clears that sensor's flag. One read-write
 * lock guards both the set and the flags. Every adapter forwards readings to the contribute
 * function passed to the constructor.
 */
package com.fenletix.android.sensors.nmea

import android.content.Context

import com.fenletix.android.sensors.api.HeadingListener
import com.fenletix.android.sensors.api.HumidityListener
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.PressureListener
import com.fenletix.android.sensors.api.SensorListener
import com.fenletix.android.sensors.api.SpeedListener
import com.fenletix.android.sensors.api.TemperatureListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.sensors.AbstractSensor
import com.fenletix.android.sensors.sensors.LocationSensor
import com.fenletix.android.sensors.sensors.PressureSensor
import com.fenletix.android.sensors.sensors.RelativeHumiditySensor
import com.fenletix.android.sensors.sensors.TemperatureSensor

import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.reflect.KClass

class NmeaListeners(
        private val locationSensor: LocationSensor,
        private val pressureSensor: PressureSensor,
        private val relativeHumiditySensor: RelativeHumiditySensor,
        private val temperatureSensor: TemperatureSensor,
        contribute: suspend (Sensor, DoubleArray, dataSource: DataSource) -> Unit) {

    private val listenersLock: ReentrantReadWriteLock = ReentrantReadWriteLock()
    private val listeners: MutableSet<Any> = mutableSetOf()
    private val locationListener = NmeaLocationListener(contribute)
    private val humidityListener = NmeaHumidityListener(contribute)
    private val pressureListener = NmeaPressureListener(contribute)
    private val temperatureListener = NmeaTemperatureListener(contribute)
    /**
     * Holds each sensor's last start result. A sensor with no entry counts as not started, and
     * unregisterListener sets the flag back to false when it stops the sensor.
     */
    private val sensorStarted: MutableMap<AbstractSensor<*, *>, Boolean> = mutableMapOf()


    internal fun registerListener(context: Context, listener: Any) {
        // A listener that is already registered is not added again, but the sensor checks below
        // still run and do nothing for sensors already flagged as started.
        if (listenersLock.read { !listeners.contains(listener) }) {
            listenersLock.write {
                listeners.add(listener)
            }
        }

        // The location sensor serves location, heading and speed listeners. It is asked for a
        // sampling period five times that of the other three sensors.
        conditional(locationSensor, listener, arrayOf(LocationListener::class,
                                                      HeadingListener::class,
                                                      SpeedListener::class)) {
            locationSensor.start(context, locationListener, samplingPeriodUs = 5000000, maxReportLatencyUs = 1000000)
        }
        conditional(pressureSensor, listener, arrayOf(PressureListener::class)) {
            pressureSensor.start(context, pressureListener, samplingPeriodUs = 1000000, maxReportLatencyUs = 1000000)
        }
        conditional(relativeHumiditySensor, listener, arrayOf(HumidityListener::class)) {
            relativeHumiditySensor.start(context, humidityListener, samplingPeriodUs = 1000000, maxReportLatencyUs = 1000000)
        }
        conditional(temperatureSensor, listener, arrayOf(TemperatureListener::class)) {
            temperatureSensor.start(context, temperatureListener, samplingPeriodUs = 1000000, maxReportLatencyUs = 1000000)
        }
    }

    /**
     * Runs body only when the listener wants this sensor and the sensor is not flagged as started.
     * body runs while the write lock is held, so the sensor's start call happens under the lock.
     */
    private inline fun conditional(
            sensor: AbstractSensor<*, *>,
            listener: Any,
            classes: Array<KClass<*>>,
            body: () -> Boolean
    ) {
        // A SensorListener counts as wanting every sensor, so registering one starts all four
        // sensors.
        if (listener is SensorListener || classes.any { it.isInstance(listener) }) {
            listenersLock.write {
                if (!sensorStarted.getOrPut(sensor) { false }) {
                    // The started flag is what the start answers, so a start refused for lack of
                    // permission, or one that throws, is tried again at the next registration.
                    sensorStarted[sensor] = body()
                }
            }
        }
    }

    internal fun unregisterListener(listener: Any): Boolean {
        listenersLock.write {
            listeners.remove(listener)
            // Copies the remaining listeners into a list that shadows the field, and the checks
            // below read this copy.
            val listeners = listeners.distinct()
            // Example: if only a PressureListener remains, the location, humidity and temperature
            // sensors are stopped and pressure keeps running. stop is called even for a sensor
            // that was never started.
            if (listeners.isInstanceNoneOf(LocationListener::class,
                                           HeadingListener::class,
                                           SpeedListener::class)) {
                locationSensor.stop(locationListener)
                sensorStarted[locationSensor] = false
            }
            if (listeners.isInstanceNoneOf(PressureListener::class)) {
                pressureSensor.stop(pressureListener)
                sensorStarted[pressureSensor] = false
            }
            if (listeners.isInstanceNoneOf(HumidityListener::class)) {
                relativeHumiditySensor.stop(humidityListener)
                sensorStarted[relativeHumiditySensor] = false
            }
            if (listeners.isInstanceNoneOf(TemperatureListener::class)) {
                temperatureSensor.stop(temperatureListener)
                sensorStarted[temperatureSensor] = false
            }
            // Returns true only when no listener of any kind remains.
            return listeners.isEmpty()
        }
    }

    internal fun hasRegisteredListeners(): Boolean {
        // True from the first registration until unregisterListener removes the last listener.
        return listeners.isNotEmpty()
    }

    // True when no element is a SensorListener nor an instance of any of the given classes
    private fun Collection<*>.isInstanceNoneOf(vararg classes: KClass<*>): Boolean {
        // Matches the rule in conditional: a remaining SensorListener keeps every sensor running.
        return !any { listener -> listener is SensorListener || classes.any { it.isInstance(listener) } }
    }
}
