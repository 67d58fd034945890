/*
 * Keeps the waypoint lists of one route up to date for display. The route and next-waypoint ids
 * come from shared preferences unless a caller sets a route explicitly. Each route id change runs
 * a Realm query sorted by order. Each result is published and turned into one turn icon per
 * waypoint, and a second collector splits it into waypoints behind and ahead of the next one. A
 * preference listener is registered in init and removed in onCleared, and waypoint edits run in
 * Realm write transactions whose changes reach the views through the query flow.
 */
package com.fenletix.logbook.feature.navigation.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.deleteEntity
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.initialBearingTo
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.logbook.feature.navigation.R
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import com.fenletix.logbook.feature.navigation.realm.latLng
import com.fenletix.logbook.feature.navigation.wayPointQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.query.Sort
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class MapNavigationRouteViewModel @Inject constructor(
		@param:ApplicationContext internal val context: Context,
		internal val persistenceHelper: PersistenceHelper) : ViewModel() {
	/**
	 * While true, changes to the active-route preference are ignored so a caller's route stays
	 * shown; it is volatile because IO coroutines and the listener thread both touch it.
	 */
	@Volatile
	private var isRouteExplicitlySet: Boolean = false

	internal val _routeId = MutableStateFlow<UUID?>(value = null)
	val routeId = _routeId.asStateFlow()

	internal val _nextId = MutableStateFlow<UUID?>(value = null)
	val nextId = _nextId.asStateFlow()

	internal val _waypoints = MutableStateFlow<List<WayPoint>>(value = emptyList())
	val waypoints = _waypoints.asStateFlow()

	internal val _waypointsWithDirection = MutableStateFlow<List<Pair<WayPoint, Int?>>>(value = emptyList())
	val waypointsWithDirection = _waypointsWithDirection.asStateFlow()

	internal val _waypointsBehind = MutableStateFlow<List<WayPoint>>(value = emptyList())
	val waypointsBehind = _waypointsBehind.asStateFlow()

	internal val _waypointsAhead = MutableStateFlow<List<WayPoint>>(value = emptyList())
	val waypointsAhead = _waypointsAhead.asStateFlow()

	private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
		when (key) {
			// Active-route changes apply only while no route is set explicitly; next-waypoint
			// changes always apply.
			NavigationPreferences.Active.key -> if (!isRouteExplicitlySet) {
				viewModelScope.launch(context = Dispatchers.IO) {
					_routeId.value = NavigationPreferences.Active.getOrNull(context = context)
				}
			}
			NavigationPreferences.Next.key -> viewModelScope.launch(context = Dispatchers.IO) {
				_nextId.value = NavigationPreferences.Next.getOrNull(context = context)
			}
		}
	}

	init {
		viewModelScope.launch(context = Dispatchers.IO) {
			// transformLatest cancels the previous route's query flow on each id change, so stale
			// results never overwrite the current route's lists.
			_routeId.transformLatest {
				emitAll(flow = persistenceHelper.realm.wayPointQuery(routeId = it).sort("order", Sort.ASCENDING).asFlow())
			}.collect { wp ->
				_waypoints.value = wp.list
				// Each waypoint is paired with its neighbours; the first has no previous one, and
				// the last has no next one and so gets a NaN angle.
				_waypointsWithDirection.value = wp.list.asSequence().mapIndexed { index, wayPoint ->
					Triple(wayPoint, wp.list.getOrNull(index = index - 1), wp.list.getOrNull(index = index + 1))
				}.map { (current, prev, next) ->
					val prevBearing: Double = prev?.latLng?.let { p -> p.initialBearingTo(current.latLng) } ?: 0.0
					// Example: prevBearing 350 and nextBearing 10 give (10 - 350 + 540) % 360 -
					// 180 = 20, a slight right turn.
					val nextBearing: Double? = next?.latLng?.let { n -> current.latLng.initialBearingTo(n) }
					// Turn angle at the waypoint, normalized to [-180, 180)
					current to nextBearing?.let { (((it - prevBearing) + 540) % 360) - 180 }
				}.map { (wayPoint, bearing) ->
					wayPoint to getDirectionIcon(directionIcon = bearing ?: Double.NaN)
				}.toList()
			}
		}

		viewModelScope.launch(context = Dispatchers.IO) {
			// combine re-splits the list whenever either the waypoints or the next id change.
			_waypoints.combine(_nextId) { waypoints, nextId ->
				waypoints to nextId }.collect { (waypoints, nextId) ->
				val nextIndex = waypoints.indexOfFirst { wp ->
					wp.id?.toUUID() == nextId
				}.let {
					// An unknown or null next id falls back to index 0, putting every waypoint
					// ahead and none behind.
					if (it < 0) 0 else it
				}
				// Example: with 5 waypoints and the next one at index 2, behind holds indices 0–1
				// and ahead holds 2–4.
				_waypointsBehind.value = if (nextIndex > 0) waypoints.subList(0, nextIndex) else emptyList()
				_waypointsAhead.value = if (nextIndex < waypoints.size) waypoints.subList(nextIndex, waypoints.size) else emptyList()
			}
		}

		viewModelScope.launch(context = Dispatchers.IO) {
			// The initial preference read runs once on IO; a route set via setRouteId before it
			// completes is kept by the flag check and by compareAndSet only replacing null.
			val activeRouteId = NavigationPreferences.Active.getOrNull(context = context)
			if (!isRouteExplicitlySet) {
				_routeId.compareAndSet(expect = null, update = activeRouteId)
			}
			_nextId.value = NavigationPreferences.Next.getOrNull(context = context)
		}

		// Registered here and unregistered in onCleared.
		context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
	}

	/**
	 * A non-null id pins the route; null returns to following the active-route preference, read on
	 * IO.
	 */
	fun setRouteId(routeId: UUID?) {
		if (routeId != null) {
			isRouteExplicitlySet = true
			_routeId.value = routeId
		} else {
			viewModelScope.launch(context = Dispatchers.IO) {
				isRouteExplicitlySet = false
				_routeId.value = NavigationPreferences.Active.getOrNull(context = context)
			}
		}
	}

	fun moveWaypoint(waypoint: WayPoint, location: LatLng) {
		viewModelScope.launch(context = Dispatchers.IO) {
			persistenceHelper.realm.write {
				// The waypoint is looked up again by id inside the transaction; if none is found,
				// nothing changes.
				query(WayPoint::class, "id = $0", waypoint.id).first().find()?.also {
					it.latLng = location
				}
			}
		}
	}

	fun deleteWaypoint(waypoint: WayPoint) {
		viewModelScope.launch(context = Dispatchers.IO) {
			persistenceHelper.realm.write {
				query(WayPoint::class, "id = $0", waypoint.id).first().find()?.also {
					// Moving the waypoint to Int.MAX_VALUE sorts it last, so renumbering closes
					// its gap. Example: deleting order 1 of 0–3 leaves 0, 1, 2 and gives the
					// deleted one 3.
					it.order = Int.MAX_VALUE
				}
				query(WayPoint::class, "route.id == $0 AND deletedAt == nil", waypoint.route?.id)
						.sort("order", Sort.ASCENDING)
						.find()
						.forEachIndexed { index, wayPoint -> wayPoint.order = index }
				// Deletion comes after renumbering, so the query above still includes this
				// waypoint.
				deleteEntity(entity = waypoint)
			}
		}
	}

	override fun onCleared() {
		context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
		super.onCleared()
	}

	/**
	 * Maps a turn angle to one of eight icons in 45° sectors spanning -202.5 to 360. A shared
	 * boundary takes the earlier branch, and NaN or any angle outside that span falls to the
	 * harbor icon. Example: 20 gives up, and -90 gives left.
	 */
	internal fun getDirectionIcon(directionIcon: Double): Int = when {
		-202.5 <= directionIcon && directionIcon <= -157.5 -> R.drawable.direction_down
		-157.5 <= directionIcon && directionIcon <= -112.5 -> R.drawable.direction_downleft
		-112.5 <= directionIcon && directionIcon <= -67.5 -> R.drawable.direction_left
		-67.5 <= directionIcon && directionIcon <= -22.5 -> R.drawable.direction_upleft
		-22.5 <= directionIcon && directionIcon <= 22.5 -> R.drawable.direction_up
		22.5 <= directionIcon && directionIcon <= 67.5 -> R.drawable.direction_upright
		67.5 <= directionIcon && directionIcon <= 112.5 -> R.drawable.direction_right
		112.5 <= directionIcon && directionIcon <= 157.5 -> R.drawable.direction_downright
		157.5 <= directionIcon && directionIcon <= 202.5 -> R.drawable.direction_down
		202.5 <= directionIcon && directionIcon <= 247.5 -> R.drawable.direction_downleft
		247.5 <= directionIcon && directionIcon <= 292.5 -> R.drawable.direction_left
		292.5 <= directionIcon && directionIcon <= 337.5 -> R.drawable.direction_upleft
		337.5 <= directionIcon && directionIcon <= 360.0 -> R.drawable.direction_up
		else -> R.drawable.direction_harbor
	}
}
