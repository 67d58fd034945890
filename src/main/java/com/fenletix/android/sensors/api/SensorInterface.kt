/*
 * Contract for a sensor used through a listener of type L, declaring the permissions and request
 * code it needs. Sampling period and maximum report latency are given in microseconds, start
 * reports a Boolean, and use returns whatever its suspend body produces.
 */
package com.fenletix.android.sensors.api

import android.content.Context

interface SensorInterface<L> {
	val permissions: Collection<String>

	val requestCode: Int

	fun register(listener: L, samplingPeriodUs: Int, maxReportLatencyUs: Int)

	fun start(
			context: Context,
			listener: L,
			samplingPeriodUs: Int,
			maxReportLatencyUs: Int): Boolean

	suspend fun <R> use(
			context: Context,
			listener: L,
			samplingPeriodUs: Int,
			maxReportLatencyUs: Int,
			body: suspend () -> R): R

	fun stop(listener: L)

	fun unregister(listener: L)
}
