/*
 * Starts or stops navigation along a route by updating shared navigation and target preferences on
 * the IO dispatcher. Stopping clears the active route, the next waypoint and any waypoint target.
 * Starting stores the route, its first waypoint and that waypoint as the point target. Both paths
 * log a navigation entry with a timestamp.
 */
package com.fenletix.logbook.feature.navigation.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.TargetPreferences
import com.fenletix.android.support.toIsoLocalDateTimeString
import com.fenletix.android.support.log
import com.fenletix.logbook.feature.navigation.firstWayPoint
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import com.fenletix.logbook.feature.navigation.realm.toTarget
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NavigationViewModel @Inject constructor(
	@ApplicationContext private val context: Context,
	private val persistenceHelper: PersistenceHelper,
) : ViewModel() {

	fun toggleNavigation(route: Route?) {
		viewModelScope.launch(Dispatchers.IO) {
			val active = NavigationPreferences.Active.getOrNull(context)
			// A null route, or the route that is already active, ends navigation, so the same call
			// works as a toggle.
			if (route == null || active == route.id?.toUUID()) {
				NavigationPreferences.Active.reset(context)
				NavigationPreferences.Next.reset(context)
				TargetPreferences.PointTargets.removeTargetType(context, WayPoint::class.simpleName)
				context.log("navigation", mapOf("end_date" to Date().toIsoLocalDateTimeString()))
			} else {
				val routeId = route.id
				val waypoint = persistenceHelper.realm.firstWayPoint(route)
				val waypointId = waypoint?.id
				// Preferences change only when the route and its first waypoint both have ids, but
				// the start entry is logged either way.
				if (routeId != null && waypoint != null && waypointId != null) {
					NavigationPreferences.Active.set(context, routeId.toUUID())
					NavigationPreferences.Next.set(context, waypointId.toUUID())
					TargetPreferences.PointTargets.setTarget(context, waypoint.toTarget())
				}

				context.log("navigation", mapOf("start_date" to Date().toIsoLocalDateTimeString()))
			}
		}
	}
}
