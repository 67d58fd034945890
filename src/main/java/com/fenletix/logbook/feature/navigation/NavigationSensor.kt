/*
 * Feeds route navigation values into the NMEA service: distance to go, time en route, arrival time
 * and a waypoint-progress reading. Once register runs, the distance calculation reacts to location
 * and waypoint readings. It reads the active route and next waypoint from preferences and loads
 * the waypoints from Realm. Time en route and arrival are derived from that distance and a speed,
 * registered once with VMG at priority 1 and once with SOG at priority 2. A preference listener
 * republishes the waypoint reading, which is one of the distance triggers.
 */
package com.fenletix.logbook.feature.navigation

import android.content.Context
import android.content.SharedPreferences
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.preferences.OptionalUuidPreferences
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.data.distanceFrom
import com.fenletix.android.sensors.toLatLng
import com.fenletix.android.units.UnitPreferences
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.realm.latLng
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import java.util.GregorianCalendar
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class NavigationSensor @Inject constructor(
	@ApplicationContext private val context: Context,
	private val nmeaService: NmeaService,
	private val persistenceHelper: PersistenceHelper
) {
	/**
	 * Kept in a field because SharedPreferences holds its listeners only weakly, so an inline
	 * lambda could be collected and stop firing.
	 */
	private val preferencesListener: SharedPreferences.OnSharedPreferenceChangeListener =
		SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
			if (key == NavigationPreferences.Active.key || key == NavigationPreferences.Next.key) {
				MainScope().launch {
					val (waypoints, startIndex) = calculateWaypointsAndStartIndex()
					// The reading is a pair: the one-based position of the next waypoint (index 2
					// becomes 3), or NaN when it is unset or not on the route, followed by the
					// waypoint count.
					nmeaService.contribute(
						getWPT(),
						doubleArrayOf(
							startIndex?.let { it.toDouble() + 1 } ?: Double.NaN,
							waypoints.size.toDouble()
						),
						DataSource.PLUGIN
					)
				}
			}
		}

	internal fun register() {
		nmeaService.registerCalc(
			sensor = Sensor.DST,
			triggers = arrayOf(Sensor.LOC, getWPT()),
			priority = 1
		) {
			// With no location received yet this yields null, so no distance is produced.
			nmeaService.getLast(Sensor.LOC)?.toLatLng()?.let { current ->
				withContext(Dispatchers.IO) {

					val (waypoints, startIndex) = calculateWaypointsAndStartIndex()
					// With no known next waypoint, the whole route is measured from its first
					// waypoint.
					val fromIndex = startIndex ?: 0
					val toIndex = waypoints.size
					// Example: five waypoints with the next at index 3 keep waypoints 3 and 4,
					// giving the legs current→3 and 3→4. An empty list gives null rather than
					// zero.
					val points = waypoints.subList(fromIndex, toIndex)
					val unit = UnitPreferences.Distance.get(context)
					// Total length from the current location through all remaining waypoints
					(listOf(current) + points.map { it.latLng })
						.takeIf { points.isNotEmpty() }
						?.zipWithNext { a, b -> a.distanceFrom(b, unit) }
						?.sum()
				}
			}
		}
		nmeaService.registerCalc(
			sensor = Sensor.ETE,
			triggers = arrayOf(Sensor.DST, Sensor.VMG),
			priority = 1,
			provider = { arguments ->
				calculateRemaining(
					distance = arguments[0],
					speed = arguments[1]
				)
			}
		)
		nmeaService.registerCalc(
			sensor = Sensor.ETE,
			triggers = arrayOf(Sensor.DST, Sensor.SOG),
			priority = 2,
			provider = { arguments ->
				calculateRemaining(
					distance = arguments[0],
					speed = arguments[1]
				)
			}
		)
		nmeaService.registerCalc(
			sensor = Sensor.ETA,
			triggers = arrayOf(Sensor.DST, Sensor.VMG),
			priority = 1,
			provider = { arguments ->
				calculateEta(
					distance = arguments[0],
					speed = arguments[1]
				)
			}
		)
		nmeaService.registerCalc(
			sensor = Sensor.ETA,
			triggers = arrayOf(Sensor.DST, Sensor.SOG),
			priority = 2,
			provider = { arguments ->
				calculateEta(
					distance = arguments[0],
					speed = arguments[1]
				)
			}
		)
		context.sharedPreferences()
			.registerOnSharedPreferenceChangeListener(preferencesListener)
	}

	/**
	 * Returns the route's waypoints and the index of the next waypoint, or null when it is unset
	 * or absent. A missing route or the NO_UUID marker leaves route null, and it is still passed
	 * to fetchWayPoints.
	 */
	private suspend fun calculateWaypointsAndStartIndex(
	) = withContext(Dispatchers.IO) {

		val routeId = NavigationPreferences.Active.getOrNull(context)
			.takeIf { it != OptionalUuidPreferences.NO_UUID }
		val route = routeId?.let {
			persistenceHelper.realm
				.query(Route::class, "id == \$0", it.toRealmUUID())
				.first()
				.find()
		}
		val nextId = NavigationPreferences.Next.getOrNull(context)
			.takeIf { it != OptionalUuidPreferences.NO_UUID }
		val waypoints = persistenceHelper.realm.fetchWayPoints(route)
		(waypoints to
				waypoints
					.map { it.id?.toUUID() }
					.indexOf(nextId).takeIf { it >= 0 })
	}

	/** Arrival time expressed as seconds since midnight. */
	private fun calculateEta(
		distance: Double,
		speed: Double
	) = (GregorianCalendar.getInstance().apply {
		val remaining = calculateRemaining(
			distance,
			speed
		)
		// Example: at 10:00:00 local time with 5400 seconds remaining, the result is 11:30:00,
		// returned as 41400.
		timeInMillis = System.currentTimeMillis()
			.plus(remaining.toLong().times(1000))
	}.let { (it.get(Calendar.HOUR_OF_DAY) * 3600) + (it.get(Calendar.MINUTE) * 60) + it.get(
		Calendar.SECOND
	) }).toDouble()

	/**
	 * The factor 3600 takes speed as distance per hour and yields seconds, so 6 units at 4 per
	 * hour gives 5400.
	 */
	private fun calculateRemaining(
		distance: Double,
		speed: Double
	) = when {
		// Speed is checked first, so a bad speed gives infinity even when the distance is also
		// bad. A zero speed passes through, and the division gives infinity, or NaN when the
		// distance is zero.
		speed.isInfinite() || speed.isNaN() || speed < 0 -> Double.POSITIVE_INFINITY
		distance.isInfinite() || distance.isNaN() || distance < 0 -> Double.NaN
		else -> (distance * 3600 / speed)
	}

	companion object {
		private val wpt: Sensor = Instrument.WPT.getOrCreateSensor()
		internal fun getWPT(): Sensor = wpt
	}
}
