package com.fenletix.android.library.sensors

import android.content.Context
import android.os.Handler

/**
 * Sensor wrapper for listener type L that handles permission checks and registration.
 */
interface SensorInterface<L> {

	/**
	 * Returns a collection of strings with android permissions required to use this sensor.
	 * @return Collection of permission strings
	 */
	val permissions: Collection<String>

	/**
	 * Returns a code to be used for [ActivityCompat.requestPermission] to request permissions
	 * @return Number of the code that must be unique within the application
	 */
	val requestCode: Int

	/**
	 * Check for sensor permissions and call [start] if permissions are present or use
	 * [ActivityCompat.requestPermission] to ask for them.
	 * @param context Activity to be used for permission check
	 * @param listener Listener that must be registered
	 * @param samplingPeriodUs int: The desired delay between two consecutive events in microseconds.
	 *   This is only a hint to the system. Events may be received faster or slower than the
	 *   specified rate. Usually events are received faster. The value must be one of
	 *   SENSOR_DELAY_NORMAL, SENSOR_DELA_UI, SENSOR_DELAY_GAME or  SENSOR_DELAY_FASTEST or, the
	 *   desired delay in microseconds.
	 * @param maxReportLatencyUs int: Maximum time in microseconds that events can be delayed before
	 *   the batch is  reported to the listener.
	 * @param handler Handler the registered listener will be dispatched on (default = `null`)
	 * @return False if permissions were not present, but they were requested, true otherwise
	 * @see [ActivityCompat.requestPermission]
	 */
	fun start(context: Context?, listener: L, samplingPeriodUs: Int, maxReportLatencyUs: Int, handler: Handler? = null): Boolean

	/**
	 * Register a listener without further checks. Use this to register a listener for permission
	 * request event within your Activity
	 * @param listener Listener that must be registered
	 * @param samplingPeriodUs int: The desired delay between two consecutive events in
	 *   microseconds. This is only a hint to the system. Events may be received faster or slower
	 *   than the specified rate. Usually events are received faster. The value must be one of
	 *   SENSOR_ DELAY_NORMAL, SENSOR_DELAY_UI, SENSOR_DELAY_GAME or  SENSOR_DELAY_FASTEST or,
	 *   the desired delay in microseconds.
	 * @param maxReportLatencyUs int: Maximum time in microseconds that events can be delayed
	 *   before the batch is  reported to the listener.
	 * @param handler Handler the registered listener will be dispatched on
	 * @see [SensorManager.registerListener]
	 */
	fun register(listener: L, samplingPeriodUs: Int, maxReportLatencyUs: Int, handler: Handler?)

	/**
	 * Unregister sensor listener.
	 * @param listener Listener to unregister
	 */
	fun unregister(listener: L)

	/**
	 * Stop all sensor events. You should put this to your Activity's onDestroy()
	 * @param listener Listener that must be registered
	 */
	fun stop(listener: L)

	/**
	 * Execute given body with listener registered to sensor, unregister afterwards
	 * @param context Context to be used to conduct permission checks
	 * @param listener Listener to register while the body runs
	 * @param samplingPeriodUs int: The desired delay between two consecutive events in microseconds.
	 *   This is only a hint to the system. Events may be received faster or slower than the
	 *   specified rate. Usually events are received faster. The value must be one of
	 *   SENSOR_DELAY_NORMAL, SENSOR_DELA_UI, SENSOR_DELAY_GAME or  SENSOR_DELAY_FASTEST or, the
	 *   desired delay in microseconds.
	 * @param maxReportLatencyUs int: Maximum time in microseconds that events can be delayed before
	 *   the batch is  reported to the listener.
	 * @param handler Handler the registered listener will be dispatched on (default = `null`)
	 * @param body Code block to execute with registered sensor listener
	 * @return Result of the code block
	 */
	fun <R> use(context: Context?, listener: L, samplingPeriodUs: Int, maxReportLatencyUs: Int,
	            handler: Handler? = null, body: () -> R): R
}
