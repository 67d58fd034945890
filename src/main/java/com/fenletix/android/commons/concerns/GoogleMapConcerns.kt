/*
 * Relays Google Map callbacks to every MapConcern in a Concerns collection. When the map is ready,
 * each concern first gets a GoogleMapInteractionImpl that wraps the map and the location-selection
 * callback. This object then registers itself as the map's camera, click, info-window,
 * marker-click and marker-drag listener. Each later event goes to all map concerns in list order.
 */
package com.fenletix.android.commons.concerns

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * Class catches MapsConcerns implementations for every type of callback from [OnMapReadyCallback].
 */
class GoogleMapConcerns(
    concerns: Concerns,
    private val onSelectLocation: (LatLng) -> Unit
) : OnMapReadyCallback,
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraMoveCanceledListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnMapClickListener,
    GoogleMap.OnMapLongClickListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMarkerDragListener {
    /**
     * Filtered once at construction, so the set of concerns is fixed for this object's lifetime;
     * an empty list turns every callback into a no-op.
     */
    private val mapConcerns = concerns.instancesOf(MapConcern::class)

    override fun onMapReady(googleMap: GoogleMap) {
        // The safe call covers a null map arriving from Java, in which case no concern is notified
        // and no listener is set.
        googleMap
            ?.also {
                // Each concern gets its own interaction wrapper, and all get it before any
                // listener is registered.
                mapConcerns.onEach { concern -> concern.onMapReady(GoogleMapInteractionImpl(googleMap, onSelectLocation)) }
                it.setOnCameraMoveStartedListener(this)
                it.setOnCameraMoveListener(this)
                it.setOnCameraMoveCanceledListener(this)
                it.setOnCameraIdleListener(this)
                it.setOnInfoWindowClickListener(this)
                it.setOnMapClickListener(this)
                it.setOnMapLongClickListener(this)
                it.setOnMarkerClickListener(this)
                it.setOnMarkerDragListener(this)
            }
    }

    /**
     * onEach followed by let { Unit } makes each expression body return Unit, matching the
     * listener signature.
     */
    override fun onCameraMoveStarted(reason: Int) =
        mapConcerns.onEach { it.onCameraMoveStarted(reason) }.let { Unit }

    override fun onCameraMove() =
        mapConcerns.onEach { it.onCameraMove() }.let { Unit }

    override fun onCameraMoveCanceled() =
        mapConcerns.onEach { it.onCameraMoveCanceled() }.let { Unit }

    override fun onCameraIdle() =
        mapConcerns.onEach { it.onCameraIdle() }.let { Unit }

    override fun onInfoWindowClick(marker: Marker) =
        mapConcerns.onEach { it.onInfoWindowClick(marker) }.let { Unit }

    override fun onMapClick(latLng: LatLng) =
        mapConcerns.onEach { it.onMapClick(latLng) }.let { Unit }

    override fun onMapLongClick(latLng: LatLng) =
        mapConcerns.onEach { it.onMapLongClick(latLng) }.let { Unit }

    // The click is consumed if any concern consumed it
    override fun onMarkerClick(marker: Marker): Boolean =
        mapConcerns.map { it.onMarkerClick(marker) }.takeIf { it.isNotEmpty() }?.reduce { acc, b -> acc || b } == true

    /**
     * Drag start, drag and drag end are each relayed unchanged to every concern.
     */
    override fun onMarkerDragStart(marker: Marker) =
        mapConcerns.onEach { it.onMarkerDragStart(marker) }.let { Unit }

    override fun onMarkerDrag(marker: Marker) =
        mapConcerns.onEach { it.onMarkerDrag(marker) }.let { Unit }

    override fun onMarkerDragEnd(marker: Marker) =
        mapConcerns.onEach { it.onMarkerDragEnd(marker) }.let { Unit }
}
