/*
 * Shows a route's way points as map markers and its legs as two polylines, and lets an editable
 * route be changed by tapping, dragging and clicking info windows. The loader runnable fetches the
 * way points and picks a turn icon for each one. It then posts the marker and polyline rebuilds to
 * the main looper. Markers map back to their way points through a lock-guarded HashMap. Nothing is
 * drawn until onMapReady supplies the map interaction, and each edit is saved through
 * persistenceHelper before reload redraws the map.
 */
package com.fenletix.logbook.feature.navigation

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.concerns.FragmentWithLoaderConcern
import com.fenletix.android.commons.concerns.GoogleMapInteraction
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.android.commons.model.realm.Entity
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.initialBearingTo
import com.fenletix.android.google_map.toGLatLng
import com.fenletix.android.google_map.toLatLng
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.initialBearingTo
import com.fenletix.logbook.MAP_ROUTE_WIDTH
import com.fenletix.logbook.Z_INDEX_ROUTE
import com.fenletix.logbook.feature.navigation.realm.latLng
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Map concern showing the way points of a route as markers and the route itself as polylines
 *
 * @param context Android context
 * @param persistenceHelper Realm persistence helper
 */
@FragmentScope
class MapNavigationConcern @Inject constructor(
	private val context: Context,
	private val persistenceHelper: PersistenceHelper
) : FragmentWithLoaderConcern(false), MapConcern {

	/**
	 * Guards markers: the main-thread rebuild and onMapClear take the write lock, and
	 * onMarkerDragEnd takes the read lock.
	 */
	private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()

	/**
	 * The navigation instance
	 */
	var route: Route? = null

	/**
	 * Interaction with the Google Map, set once the map is ready.
	 */
	private var googleMapInteraction: GoogleMapInteraction? = null

	/**
	 * Chooses between draggable, numbered way point markers with turn icons and a single fixed
	 * destination marker. It also gates the edit callbacks below.
	 */
	var isEditable = false

	/**
	 * The attached context, if it implements [Interaction]. At default <code>null</code>.
	 */
	private var interaction: Interaction? = null

	/**
	 * Maps each marker on the map to the way point it stands for, so click and drag callbacks can
	 * find the way point.
	 */
	private val markers = HashMap<Marker, WayPoint>(100)

	override val loaderRunnable: (() -> Unit) = {
		if (googleMapInteraction != null) {
			val wayPoints = persistenceHelper.fetchWayPoints(route)
			checkCancelled()
			if (isEditable) {
				// Pairs each way point with a drawable chosen from its turn angle. For example,
				// arriving on bearing 90 and leaving on 180 gives (180 - 90 + 540) % 360 - 180 =
				// 90, which is direction_right. The first point has no incoming leg, so fromAngle
				// is 0 and its outgoing bearing is used: 45 gives 45, which is direction_upright.
				// The last point has no outgoing leg, so its angle is NaN; no range matches and it
				// gets direction_harbor. A value on a boundary such as 22.5 takes the first
				// matching range in order.
				val relativePoints: List<Pair<WayPoint, Int>>? = wayPoints
					?.mapIndexed { idx, wayPoint ->
						Triple(wayPoint, wayPoints.getOrNull(idx - 1), wayPoints.getOrNull(idx + 1))
					}
					?.map { (wayPoint, prevWayPoint, nextWaypoint) ->
						val fromAngle = prevWayPoint
							?.let { it.latLng?.initialBearingTo(wayPoint.latLng) } ?: 0.0
						val toAngle = nextWaypoint
							?.latLng
							?.let { wayPoint.latLng.initialBearingTo(it) }
						// Turn between the incoming and the outgoing leg, normalized to [-180, 180)
						wayPoint to toAngle
							?.let { ((((it - fromAngle + 540) % 360) - 180)) }
					}
					?.map { (wayPoint, angle) ->
						wayPoint to when (angle ?: Double.NaN) {
							in -202.5..-157.5 -> R.drawable.direction_down
							in -157.5..-112.5 -> R.drawable.direction_downleft
							in -112.5..-67.5 -> R.drawable.direction_left
							in -67.5..-22.5 -> R.drawable.direction_upleft
							in -22.5..22.5 -> R.drawable.direction_up
							in 22.5..67.5 -> R.drawable.direction_upright
							in 67.5..112.5 -> R.drawable.direction_right
							in 112.5..157.5 -> R.drawable.direction_downright
							in 157.5..202.5 -> R.drawable.direction_down
							in 202.5..247.5 -> R.drawable.direction_downleft
							in 247.5..292.5 -> R.drawable.direction_left
							in 292.5..337.5 -> R.drawable.direction_upleft
							in 337.5..360.0 -> R.drawable.direction_up
							else -> R.drawable.direction_harbor
						}
					}
				checkCancelled()
				// Markers are changed on the main looper, because Google Maps objects must be
				// touched on the main thread.
				Handler(Looper.getMainLooper()).post {
					lock.write {
						// Old markers are removed from the map before new ones are added, so a
						// reload never leaves duplicates.
						markers.keys.forEach { it.remove() }
						markers.clear()
						if (relativePoints != null) {
							relativePoints.forEach { (wayPoint, res) ->
								val marker = googleMapInteraction?.addMarker(
									MarkerOptions()
										.position(wayPoint.latLng.toGLatLng())
										.draggable(true)
										.title("#${wayPoint.order + 1} ${context.getString(R.string.waypoint)}")
										.icon(BitmapDescriptorFactory.fromResource(res))
										.zIndex(800f)
								)
								// addMarker gives null when the map interaction is missing; such a
								// way point is then left out of the map.
								if (marker != null) markers[marker] = wayPoint
							}
						}
					}
				}
			} else {
				Handler(Looper.getMainLooper()).post {
					lock.write {
						markers.keys.forEach { it.remove() }
						markers.clear()
						// In view mode only the route's last way point is shown, as the
						// destination.
						lastWayPoint(persistenceHelper, route)?.let { wayPoint ->
							val marker = googleMapInteraction?.addMarker(
								MarkerOptions()
									.position(wayPoint.latLng.toGLatLng())
									.draggable(false)
									.title(context.getString(R.string.destination))
									.icon(BitmapDescriptorFactory.fromResource(R.drawable.direction_harbor))
									.zIndex(800f)
							)
							if (marker != null) markers[marker] = wayPoint
						}
					}
				}
			}
			checkCancelled()
			Handler(Looper.getMainLooper()).post {
				polylineBehind?.remove()
				polylineBehind = null
				polylineToGo?.remove()
				polylineToGo = null

				// nextOrder is the index of the way point stored as next in the preferences, or
				// null when none matches.
				val nextWayPointId = NavigationPreferences.Next.getOrNull(context)
				val nextOrder = wayPoints
					?.indexOfFirst { it.id?.toUUID() == nextWayPointId }
					?.takeIf { it >= 0 }

				wayPoints?.let {
					// With five points and next index 2, the grey line covers indices 0 to 2 and
					// the black line covers 2 to 4. Both lines share the next point, so they join.
					// With no next point, the grey line is empty and the black line covers the
					// whole route.
					val pointsBehind = wayPoints.subList(0, (nextOrder?.let { it + 1 } ?: 0))
						.map { wp -> wp.latLng.toGLatLng() }
					// A polyline is drawn only with at least two points.
					if (pointsBehind.size > 1) {
						polylineBehind = googleMapInteraction?.addPolyline(
							PolylineOptions()
								.zIndex(Z_INDEX_ROUTE)
								.width(MAP_ROUTE_WIDTH)
								.color(ContextCompat.getColor(context, android.R.color.darker_gray))
								.addAll(pointsBehind)
						)
					}
				}

				wayPoints?.let {
					val pointsToGo = wayPoints.subList(nextOrder ?: 0, wayPoints.size)
						.map { wp -> wp.latLng.toGLatLng() }
					if (pointsToGo.size > 1) {
						polylineToGo = googleMapInteraction?.addPolyline(
							PolylineOptions()
								.zIndex(Z_INDEX_ROUTE)
								.width(MAP_ROUTE_WIDTH)
								.color(ContextCompat.getColor(context, android.R.color.black))
								.addAll(pointsToGo)
						)
					}
				}
			}
		}
	}

	/**
	 * Read and replaced only inside main-looper posts of the loader runnable.
	 */
	private var polylineBehind: Polyline? = null

	private var polylineToGo: Polyline? = null

	override fun onAttach(context: Context?) {
		if (context is Interaction) interaction = context
	}

	override fun onDetach() {
		interaction = null
	}

	/**
	 * Stores the interaction first so the reload can draw onto this map.
	 */
	override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
		this.googleMapInteraction = googleMapInteraction
		reload()
	}

	override fun onMapClear() {
		lock.write {
			// Removing through the iterator deletes each marker from the map and the HashMap
			// without a concurrent modification error.
			val iterator = markers.entries.iterator()
			while (iterator.hasNext()) {
				iterator.next().key.remove()
				iterator.remove()
			}
		}
	}

	/**
	 * Gives the way point behind a marker only in editable mode; otherwise it returns null.
	 */
	override fun getEntityMarker(marker: Marker): Entity? = markers[marker].takeIf { isEditable } as? Entity

	override fun onInfoWindowClick(marker: Marker) {
		if (isEditable) {
			markers[marker]?.let { wayPoint ->
				route?.let { nav -> nav to wayPoint }
			}?.let { (nav, wayPoint) ->
				persistenceHelper.delete(wayPoint)
				persistenceHelper.reorder(nav)
				reload()
			}
		}
	}

	override fun onMapClick(latLng: LatLng) {
		val route = route
		if (isEditable && latLng != null && route != null) {
			// New order is one past the last way point's order, or 0 on an empty route. For
			// example, a last order of 4 gives order 5 and the title "#6".
			val order = lastWayPoint(persistenceHelper, route)?.order?.plus(1) ?: 0
			// This marker shows at once; the reload rebuild later removes it together with all
			// other markers.
			val marker = googleMapInteraction?.addMarker(
				MarkerOptions()
					.position(latLng)
					.draggable(true)
					.title("#${order + 1} ${context.getString(R.string.waypoint)}")
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.direction_harbor))
					.zIndex(800f)
			)
			val wayPoint = WayPoint(route = route, latitude = latLng.latitude, longitude = latLng.longitude, order = order)
			persistenceHelper.save(wayPoint)
			if (marker != null) markers[marker] = wayPoint
			reload()
		}
	}

	override fun onMarkerDragStart(marker: Marker) {
		// A dragged marker that has no way point is removed from the map.
		if (markers[marker] == null && marker != null) marker.remove()
	}

	override fun onMarkerDragEnd(marker: Marker) {
		if (marker != null) {
			lock.read {
				// Stores the dropped position on the way point, saves it and reloads so the icons
				// and lines follow. A marker with no way point is removed instead.
				markers[marker]?.let { wayPoint ->
					wayPoint.latLng = marker.position.toLatLng()
					persistenceHelper.save(wayPoint)
					reload()
				} ?: marker.remove()
			}
		}
	}
}
