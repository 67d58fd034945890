/*
 * Lets several listeners share one underlying sensor. start checks permissions and, on Android M
 * and later, requests them from an Activity. It then calls the subclass's register and runs the
 * start hook only for the first listener, while stop unregisters and runs the stop hook after the
 * last listener leaves. Subclasses must keep listenerMap in step inside register and unregister,
 * because both emptiness checks read it. Both hooks are skipped unless RuntimeConfig.notTesting.
 */
package com.fenletix.android.commons.sensors

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler

import com.fenletix.android.commons.RuntimeConfig
import com.fenletix.android.commons.support.hasAllPermission
import com.fenletix.android.library.sensors.SensorInterface

abstract class AbstractSensor<L, RL>(private val context: Context) : SensorInterface<L> {

	protected open fun start() {}

	protected open fun stop() {}

	/**
	 * Set after the first request, so checkPermission asks at most once per instance.
	 */
	private var permissionRequested = false

	val listenerMap = mutableMapOf<L, RL>()

	var accuracy: Int = -1
		internal set

	override val permissions: List<String> = listOf()

	/**
	 * Below M this returns true even when permissions are missing, because only M and later can
	 * request them at runtime.
	 */
	fun checkPermission(activity: Activity): Boolean =
			if (!hasAllPermission(activity, permissions) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!permissionRequested) {
					activity.requestPermissions(permissions.toTypedArray(), requestCode)
				}
				permissionRequested = true
				false
			} else {
				true
			}

	final override fun start(
			context: Context?, listener: L, samplingPeriodUs: Int, maxReportLatencyUs: Int, handler: Handler?): Boolean =
			if (context == null || !hasAllPermission(context, permissions)) {
				if (context is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					context.requestPermissions(permissions.toTypedArray(), requestCode)
				}
				false
			} else {
				// The sensor itself is only started for the first registered listener
				val start = listenerMap.isEmpty() && RuntimeConfig.notTesting
				register(listener, samplingPeriodUs, maxReportLatencyUs, handler)
				if (start) {
					start()
				}
				true
			}

	final override fun stop(listener: L) {
		unregister(listener)
		if (listenerMap.isEmpty() && RuntimeConfig.notTesting) {
			stop()
		}
	}

	/**
	 * The result of start is not checked, so body runs even when start returned false, and stop
	 * runs in finally even if body throws.
	 */
	override fun <R> use(
			context: Context?, listener: L, samplingPeriodUs: Int, maxReportLatencyUs: Int, handler: Handler?,
			body: () -> R): R {
		start(context, listener, samplingPeriodUs, maxReportLatencyUs, handler)
		return try {
			body()
		} finally {
			stop(listener)
		}
	}

	companion object {
		private val LOG_TAG = AbstractSensor::class.simpleName
	}
}
