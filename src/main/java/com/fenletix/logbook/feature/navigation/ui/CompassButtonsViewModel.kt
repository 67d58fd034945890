/*
 * Moves the next-waypoint pointer one step through the active route's waypoints and publishes the
 * result. It reads the active route id and the current next waypoint id from navigation
 * preferences and fetches the route's waypoints from Realm. It then contributes a WPT reading to
 * the NMEA service and writes the new waypoint back as the next waypoint and as the point target.
 */
package com.fenletix.logbook.feature.navigation.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.preferences.OptionalUuidPreferences
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.TargetPreferences
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.logbook.feature.navigation.fetchWayPoints
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.logbook.feature.navigation.NavigationSensor
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import com.fenletix.logbook.feature.navigation.realm.toTarget
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class CompassButtonsViewModel @Inject constructor(
	@ApplicationContext private val context: Context,
	private val nmeaService: NmeaService,
	private val persistenceHelper: PersistenceHelper,
) : ViewModel() {
	enum class Direction {
		LEFT,
		RIGHT,
	}

	fun shiftWaypoint(direction: Direction) {
		NavigationPreferences.Active.getOrNull(context)?.let { routeId ->
			persistenceHelper.realm.query(Route::class, "id == $0", routeId.toRealmUUID())
				.first().find()?.let { route ->
					val currentNextUuid = NavigationPreferences.Next.getOrNull(context)
					val paths = persistenceHelper.realm.fetchWayPoints(route)
					if (paths.isEmpty()) return@let

					// Gives -1 when no next waypoint is stored or the stored one is not in this
					// route, and that sends the pointer to the first waypoint.
					val currentIndex = paths.map { it.id?.toUUID() }.indexOf(currentNextUuid)

					val nextIndex = if (currentIndex >= 0) {
						val modifier = if (direction == Direction.LEFT) -1 else +1
						// Wraps around in both directions
						(currentIndex + modifier).mod(paths.size)
					} else {
						0
					}
					// Sends a 1-based position and the waypoint count, so index 2 of 5 goes out as
					// 3 and 5.
					nmeaService.contribute(
						NavigationSensor.getWPT(),
						doubleArrayOf((nextIndex + 1).toDouble(), paths.size.toDouble()),
						DataSource.CALCULATED,
					)

					paths.getOrNull(nextIndex)?.also { nextPath ->
						NavigationPreferences.Next.set(context, nextPath.id?.toUUID() ?: OptionalUuidPreferences.NO_UUID)
						TargetPreferences.PointTargets.setTarget(context, nextPath.toTarget())
					} ?: run {
						NavigationPreferences.Next.set(context, OptionalUuidPreferences.NO_UUID)
						TargetPreferences.PointTargets.removeTargetType(context, WayPoint::class.simpleName)
					}
				}
		}
	}
}
