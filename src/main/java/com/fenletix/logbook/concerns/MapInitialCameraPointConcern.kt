/*
 * Moves a Google map's camera to a starting position, choosing the target from settable fields in
 * priority order. onMapReady stores the map interaction and calls reload(), which runs
 * loaderRunnable; until an interaction is stored, the runnable throws InterruptedException. The
 * runnable prefers the explicit point, then the point of interest at its own zoom, then the
 * route's bounds, then the trip's bounds. When a target is found it resets the three map lock
 * preferences, then posts the marker and camera move to the main looper.
 */
package com.fenletix.logbook.concerns

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.fenletix.android.commons.annotations.ForFragment
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.concerns.FragmentWithLoaderConcern
import com.fenletix.android.commons.concerns.GoogleMapInteraction
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.format
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.navigation.bounds
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.model.helpers.entireBounds
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.preferences.MapPreferences
import com.fenletix.logbook.support.getLatLng
import javax.inject.Inject

/**
 * Concern moving the map camera to an initial position once the map is ready.
 *
 * @constructor
 *
 * @param context [Context] instance
 * @param persistenceHelper [PersistenceHelper] instance
 *
 * @property route [Route] whose bounds are shown in the map
 * @property trip [Trip] whose bounds are shown in the map when nothing else is set
 */
@FragmentScope
class MapInitialCameraPointConcern @Inject constructor(
        @ForFragment private val context: Context,
        private val persistenceHelper: PersistenceHelper
) : FragmentWithLoaderConcern(
        oneShot = false
), MapConcern {

    var route: Route? = null
    var trip: Trip? = null
    /**
     * Second in priority: used only when pointOnMap is null, centring the camera on its location
     * at its stored zoom.
     */
    var pointOfInterest: PointOfInterest? = null
    /**
     * Highest priority target. The camera follows it even with non-finite coordinates, but a
     * marker is added only when both latitude and longitude are finite.
     */
    var pointOnMap: LatLng? = null

    /**
     * Stays null until onMapReady supplies it, and the runnable refuses to run while it is null.
     */
    private var googleMapInteraction: GoogleMapInteraction? = null

    /**
     * Bounds are rejected when they reach latitude ±90, so an empty or degenerate area falls
     * through to the next source. Route bounds get 50 padding and trip bounds 10.
     */
    override val loaderRunnable: () -> Unit = {
        if (googleMapInteraction == null) throw InterruptedException() // it's not ready yet. Try again when onMapReady() does it.
        val pointOnMapOptions: MarkerOptions? = pointOnMap?.takeIf { it.latitude.isFinite() }
                ?.takeIf { it.longitude.isFinite() }
                ?.let {
                    // The marker title uses the user's location format preference, read at load
                    // time.
                    MarkerOptions()
                            .position(it)
                            .title(it.format(UnitPreferences.LocationFormat.get(context)))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_target))
                }
        val cameraUpdate: CameraUpdate? = pointOnMap?.let { CameraUpdateFactory.newLatLng(it) }
                ?: pointOfInterest?.let {
                    Pair(
                            first = it.getLatLng(),
                            second = it.zoom.toFloat()
                    )
                }?.let { (latLng, zoom) ->
                    CameraUpdateFactory.newLatLngZoom(
                            latLng,
                            zoom
                    )
                }
                ?: route?.bounds(persistenceHelper)
                        ?.let { bounds ->
                            bounds.takeIf { it.northeast.latitude < 90.0 }
                                    ?.takeIf { it.southwest.latitude > -90.0 }
                        }
                        ?.let { CameraUpdateFactory.newLatLngBounds(it, 50) }
                ?: persistenceHelper.entireBounds(trip)
                        ?.let { bounds ->
                            bounds.takeIf { it.northeast.latitude < 90.0 }
                                    ?.takeIf { it.southwest.latitude > -90.0 }
                        }
                        ?.let { CameraUpdateFactory.newLatLngBounds(it, 10) }
        // The camera is moved to a new position, so the location, bearing and tilt locks are released
        if (cameraUpdate != null) {
            // These resets run only when some target was chosen, so a load with nothing to show
            // leaves the locks untouched.
            MapPreferences.LocationLocked.reset(context)
            MapPreferences.BearingLocked.reset(context)
            MapPreferences.TiltLocked.reset(context)
        }
        Handler(Looper.getMainLooper()).post {
            // Map calls are posted to the main looper, so they reach the map on the UI thread
            // whichever thread runs the loader.
            pointOnMapOptions?.let { googleMapInteraction?.addMarker(it) }
            cameraUpdate?.let { googleMapInteraction?.moveCamera(it) }
        }
    }

    /**
     * A null argument still triggers a reload, which throws again until a real interaction
     * arrives.
     */
    override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
        this.googleMapInteraction = googleMapInteraction
        reload()
    }

}
