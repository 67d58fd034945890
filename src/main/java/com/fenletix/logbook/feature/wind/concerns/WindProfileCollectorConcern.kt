/*
 * Learns a wind profile from live NMEA readings while the engines are stopped and wind profile
 * learning is switched on. The battery listener registers this concern with the NMEA service or
 * removes it as the battery condition changes. Each callback stores the latest speed over ground,
 * course or wind value with its own timestamp in shared fields. A true wind speed reading starts
 * `update`, which joins it with the stored speed over ground and true wind angle and writes the
 * result to the Realm store. A reading is therefore saved only when the angle and speed over
 * ground have already arrived.
 */
package com.fenletix.logbook.feature.wind.concerns

import android.content.Context
import android.util.SparseIntArray
import com.fenletix.android.concerns.ApplicationConcern
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.HeadingListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.api.RpmListener
import com.fenletix.android.sensors.api.SpeedListener
import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.sensors.api.WindListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.logbook.feature.battery.BatteryPlugin
import com.fenletix.logbook.feature.battery.OnBatteryConditionStateChangeListener
import com.fenletix.logbook.feature.wind.WindProfileLearning
import com.fenletix.logbook.feature.wind.realm.setWindProfile
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class WindProfileCollectorConcern @Inject constructor(
	@ApplicationContext private val context: Context,
	batteryPlugin: BatteryPlugin,
	private val nmeaService: NmeaService,
	private val persistenceHelper: PersistenceHelper
) : ApplicationConcern, HeadingListener, SpeedListener, WindListener, RpmListener {

	/**
	 * Set by `onRpmChanged` and checked first by every callback, so no readings are kept while any
	 * engine turns.
	 */
	private var motorOn: Boolean = false
	/**
	 * Defaults to false, and `update` writes nothing until it is set to true.
	 */
	var isEnabled: Boolean = false
	private var sog: Double? = null
	private var cog: Double? = null
	private var trueWindAngle: Double? = null
	private var trueWindSpeed: Double? = null
	private var apparentWindAngle: Double? = null
	private var apparentWindSpeed: Double? = null

	private var sogTime: Long = 0
	private var cogTime: Long = 0
	private var trueWindSpeedTime: Long = 0
	private var trueWindAngleTime: Long = 0
	private var apparentWindSpeedTime: Long = 0
	private var apparentWindAngleTime: Long = 0

	/**
	 * A true condition subscribes this concern to NMEA readings and a false one unsubscribes it.
	 */
	private val batteryListener: OnBatteryConditionStateChangeListener = OnBatteryConditionStateChangeListener { state ->
		if (state) nmeaService.registerListener(this)
		else nmeaService.unregisterListener(this)
	}

	init {
		batteryPlugin.registerListener(batteryListener)
		// The listener hears only later changes, so the battery state known now applies at once
		batteryListener.onChange(batteryPlugin.batteryCondition())
	}

	override suspend fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
		withContext(Dispatchers.IO) {
			if (motorOn) return@withContext
			if (!WindProfileLearning.get(context)) return@withContext

			if (reference == Reference.POSITIONING && to == Heading.TRUE) {
				cog = heading
				cogTime = System.currentTimeMillis()
			}
		}
	}

	override suspend fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
		withContext(Dispatchers.IO) {
			if (motorOn) return@withContext
			if (!WindProfileLearning.get(context)) return@withContext
			if (reference == Reference.POSITIONING) setSpeed(speed)
		}
	}

	override suspend fun onWindDirectionChanged(direction: Double, heading: Heading, reference: Wind, dataSource: DataSource) {
		withContext(Dispatchers.IO) {
			if (motorOn) return@withContext
			if (!WindProfileLearning.get(context)) return@withContext
			// Turns a true wind direction into an angle relative to the course, but only if the
			// course is under 20 seconds old; for example, a direction of 270 with a course of 250
			// stores an angle of 20.
			if (heading == Heading.TRUE) cog?.takeIf { System.currentTimeMillis() - cogTime < 20000 }?.also {
				setWindAngle(direction - it, reference)
			}
		}
	}

	override suspend fun onWindAngleChanged(angle: Double, reference: Wind, dataSource: DataSource) {
		withContext(Dispatchers.IO) {
			if (motorOn) return@withContext
			if (!WindProfileLearning.get(context)) return@withContext
			setWindAngle(angle, reference)
		}
	}

	override suspend fun onWindSpeedChanged(speed: Double, reference: Wind, dataSource: DataSource) {
		withContext(Dispatchers.IO) {
			if (motorOn) return@withContext
			if (!WindProfileLearning.get(context)) return@withContext
			// The save runs in its own coroutine, so this callback returns without waiting for the
			// write.
			MainScope().launch(Dispatchers.IO) {
				setWindSpeed(speed, reference)
			}
		}
	}

	override suspend fun onRpmChanged(enginesRpm: SparseIntArray, dataSource: DataSource) {
		// Takes the highest RPM over all engines, so the motor counts as on if any engine turns.
		// For example, {0, 850} gives 850 and sets it to true, and an empty array falls back to 0
		// and sets it to false.
		motorOn = (0 until enginesRpm.size()).map { enginesRpm.valueAt(it) }.maxOrNull() ?: 0 > 0
	}


	private fun setSpeed(speed: Double) {
		if (motorOn) return
		if (!WindProfileLearning.get(context)) return
		sog = speed
		sogTime = System.currentTimeMillis()
	}

	private fun setWindAngle(angle: Double, reference: Wind) {
		if (motorOn) return
		if (!WindProfileLearning.get(context)) return
		when (reference) {
			Wind.TRUE -> {
				trueWindAngle = angle
				trueWindAngleTime = System.currentTimeMillis()
			}
			Wind.APPARENT -> {
				apparentWindAngle = angle
				apparentWindAngleTime = System.currentTimeMillis()
			}
		}
	}

	suspend fun setWindSpeed(speed: Double, reference: Wind) {
		if (motorOn) return
		if (!WindProfileLearning.get(context)) return
		when (reference) {
			Wind.TRUE -> {
				trueWindSpeed = speed
				trueWindSpeedTime = System.currentTimeMillis()
				// Only true wind speed triggers a save; apparent readings are only stored.
				update(reference)
			}
			Wind.APPARENT -> {
				apparentWindSpeed = speed
				apparentWindSpeedTime = System.currentTimeMillis()
			}
		}
	}

	private suspend fun update(reference: Wind) {
		withContext(Dispatchers.IO) {
			if (!isEnabled) return@withContext
			if (motorOn) return@withContext
			if (!WindProfileLearning.get(context)) return@withContext
			// Copies the shared value into a local so the checks and the write below use one
			// consistent reading.
			val sog = this@WindProfileCollectorConcern.sog ?: return@withContext
			val sogTime = this@WindProfileCollectorConcern.sogTime
			val (windAngle, windAngleTime) = when (reference) {
				Wind.TRUE -> Pair(trueWindAngle, trueWindAngleTime)
				Wind.APPARENT -> Pair(apparentWindAngle, apparentWindAngleTime)
			}
			val (windSpeed, windSpeedTime) = when (reference) {
				Wind.TRUE -> Pair(trueWindSpeed, trueWindSpeedTime)
				Wind.APPARENT -> Pair(apparentWindSpeed, apparentWindSpeedTime)
			}
			// Also guards against the default timestamp of 0, which stays in place until a value
			// has been set.
			if (windAngle == null || windSpeed == null) return@withContext
			// Only combine readings taken within 20 seconds of each other
			val delta = maxOf(
				abs(sogTime - windAngleTime),
				abs(sogTime - windSpeedTime),
				abs(windAngleTime - windSpeedTime)
			)
			// For example, speed over ground at 1000 ms, angle at 5000 ms and wind speed at 22000
			// ms give a largest gap of 21000 ms, so the sample is dropped.
			if (delta > 20000) return@withContext
			persistenceHelper.realm
				.write { setWindProfile(windAngle, windSpeed, reference, sog) }
		}
	}
}
