/*
 * Draws stored points of interest as markers on a map and opens a detail screen when a marker's
 * info window is clicked or, if enabled, when the map is long-pressed. onMapReady stores the map
 * handle and calls reload, which runs loaderRunnable; each fetched record becomes a marker added
 * on the main thread. poiMarkers links each marker to its record so clicks and getEntityMarker can
 * find it, and onMapClear empties it. The host context is held only between onAttach and onDetach.
 */
package com.fenletix.logbook.concerns

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.concerns.FragmentWithLoaderConcern
import com.fenletix.android.commons.concerns.GoogleMapInteraction
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.Entity
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.currentTimeZoneOffset
import com.fenletix.android.commons.support.format
import com.fenletix.logbook.Z_INDEX_POI_MARKER
import com.fenletix.logbook.fragments.PointOfInterestDetailFragment
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.support.getLatLng
import java.util.Date
import javax.inject.Inject

@FragmentScope
@Suppress("MemberVisibilityCanBePrivate")
class MapPointsOfInterestConcern @Inject constructor(
        private val persistenceHelper: PersistenceHelper
) : FragmentWithLoaderConcern(false), MapConcern {
    private var interaction: Interaction? = null
    private var googleMapInteraction: GoogleMapInteraction? = null
    /**
     * Keyed by marker because the click callbacks hand back a Marker; the loader keeps at most one
     * entry per point-of-interest id.
     */
    private val poiMarkers = HashMap<Marker, PointOfInterest>(100)
    var isEnabled: Boolean = false

    override val loaderRunnable: () -> Unit = {
        persistenceHelper.fetchAllUpdatedAfter(PointOfInterest::class, null).forEach { poi ->
            val latLng = poi.getLatLng()
            val descriptor = BitmapDescriptorFactory.fromResource(poi.markerId)
            val options = MarkerOptions()
                    .position(latLng)
                    .title(poi.name)
                    .icon(descriptor)
                    .zIndex(Z_INDEX_POI_MARKER)
            // The add is posted to the main looper, and the map handle is checked when the post
            // runs, not when it is queued.
            Handler(Looper.getMainLooper()).post {
                googleMapInteraction?.also { gmap ->
                    // Drop the entry already tracked for the same point of interest
                    val old = poiMarkers
                            .filterValues { it.id == poi.id }
                            .keys
                            .firstOrNull()
                    // Reloading replaces rather than duplicates: an earlier marker for the same id
                    // is removed from the map and from the table before the new one is added.
                    if (old != null) {
                        old.remove()
                        poiMarkers.remove(old)
                    }

                    val marker = gmap.addMarker(options)
                    poiMarkers[marker] = poi
                }
            }
            // Checked after queuing each record so the load can stop between records; posts
            // already queued still run.
            checkCancelled()
        }
    }

    override fun onAttach(context: Context?) {
        if (context is Interaction) {
            interaction = context
        }
    }

    override fun onDetach() {
        interaction = null
    }

    override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
        this.googleMapInteraction = googleMapInteraction
        reload()
    }

    override fun onMapClear() {
        // The iterator allows entries to be dropped while walking the table, each marker being
        // taken off the map first.
        val iterator = poiMarkers.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.key.remove()
            iterator.remove()
        }
    }

    override fun onMapLongClick(latLng: LatLng) {
        if (!isEnabled || latLng == null || googleMapInteraction == null || googleMapInteraction?.cameraPosition == null) {
            return
        }

        // The current zoom goes to the detail screen along with the pressed position; the name is
        // the current date and time formatted with the local offset.
        val zoom = googleMapInteraction!!.cameraPosition!!.zoom.toDouble()
        interaction?.goto(PointOfInterestDetailFragment.create(
                name = format(Date(), currentTimeZoneOffset(), Decoration.DATE_TIME),
                latLng = latLng,
                zoom = zoom
        ))
    }

    override fun getEntityMarker(marker: Marker): Entity? = poiMarkers[marker]

    override fun onInfoWindowClick(marker: Marker) {
        poiMarkers[marker]?.uuid?.also { uuid ->
            interaction?.goto(PointOfInterestDetailFragment.create(uuid))
        }
    }
}
