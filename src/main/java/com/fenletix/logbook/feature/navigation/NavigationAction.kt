/*
 * Offers the dialog flows for adding and placing waypoints on a route. wayPoint opens a three-item
 * chooser. Its coordinates item hands a freshly built WayPoint to wayPointSetCoordinates, its
 * point-of-interest item saves a WayPoint from the chosen interest, and its map item calls
 * gotoMap. Waypoints are saved through interaction.persistenceHelper. Both dialog methods do
 * nothing unless the Interaction is also a FragmentActivity, which they use to host the dialog and
 * to read its fragment manager.
 */
package com.fenletix.logbook.feature.navigation

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.api.Interaction
import com.fenletix.logbook.R
import com.fenletix.logbook.dialogs.CoordinatesDialog
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import com.fenletix.logbook.feature.navigation.realm.latLng
import com.fenletix.android.google_map.toGLatLng
import com.fenletix.android.google_map.toLatLng
import com.fenletix.logbook.fragments.PointOfInterestListFragment
import com.fenletix.logbook.fragments.TripMapFragment

object NavigationAction {

    /**
     * The dialog starts at the waypoint's current position, and the waypoint is changed and saved
     * only inside onFinish, so nothing is written until the dialog reports a result.
     */
    fun wayPointSetCoordinates(interaction: Interaction, waypoint: WayPoint) {
        if (interaction is FragmentActivity) {
            CoordinatesDialog()
                .initial(waypoint.latLng.toGLatLng())
                .onFinish { latLng ->
                    waypoint.latLng = latLng.toLatLng()
                    interaction.persistenceHelper.createOrUpdate(waypoint)
                }
                .show(interaction.supportFragmentManager, null)
        }
    }

    fun gotoMap(interaction: Interaction, route: Route?) {
        // TripMapFragment.create may return null, and in that case there is no navigation at all.
        val fragment = TripMapFragment.create(route)
        if (fragment != null) {
            interaction.goto(fragment)
        }
    }

    fun wayPoint(interaction: Interaction, route: Route, point: WayPoint? = null) {
        if (interaction is FragmentActivity) {
            AlertDialog.Builder(interaction, R.style.Theme_SailExpert_Dialog_Alert)
                .setIcon(R.drawable.ic_location_on)
                .setTitle(if (point == null) R.string.waypoints_new else R.string.waypoint)
                .setItems(arrayOf(
                    interaction.getString(R.string.dialog_coordinates_title),
                    interaction.getString(R.string.point_of_interest),
                    interaction.getString(R.string.map)
                )) { _, i ->
                    val last = lastWayPoint(interaction.persistenceHelper, route)
                    // The starting position falls back from the given point to the waypoint
                    // returned by lastWayPoint, and then to 0,0 when neither exists.
                    val latLng = point?.latLng?.toGLatLng() ?: last?.latLng?.toGLatLng() ?: LatLng(0.0, 0.0)
                    // With no point and a last waypoint of order 4, the new waypoint gets order 5.
                    // With no waypoints at all it gets 0. A given point passes on its own order
                    // unchanged.
                    val order = point?.order ?: last?.order?.let { it + 1 } ?: 0
                    // The indices follow the position of the three strings passed to setItems, so
                    // reordering that array means reordering these branches as well.
                    when (i) {
                        // Coordinates
                        0 -> wayPointSetCoordinates(
                            interaction,
                            WayPoint(
                                route = route,
                                latitude = latLng.latitude,
                                longitude = latLng.longitude,
                                order = order
                            )
                        )
                        // Point of interest
                        1 -> {
                            val fragment = PointOfInterestListFragment()
                            // A null selection creates nothing. Otherwise the waypoint is saved
                            // directly with the interest's coordinates and the computed order,
                            // without going through the coordinates dialog.
                            fragment.onSelect = { interest ->
                                if (interest != null) {
                                    val newPoint = WayPoint(
                                        route = route,
                                        latitude = interest.latitude,
                                        longitude = interest.longitude,
                                        order = order
                                    )
                                    interaction.persistenceHelper.createOrUpdate(newPoint)
                                }
                            }
                            interaction.goto(fragment)
                        }
                        // Map
                        2 -> gotoMap(interaction, route)
                    }
                }
                .show()
        }
    }

}
