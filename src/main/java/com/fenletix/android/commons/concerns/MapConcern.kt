/*
 * Bundles the GoogleMap camera, click, info-window and marker-drag listener interfaces into one
 * Concern and gives each a do-nothing default. An implementer overrides only the events it needs
 * and can be registered through GoogleMapInteraction's listener setters. onMapReady is the only
 * member here without a body, so every implementer must supply it.
 */
package com.fenletix.android.commons.concerns

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.fenletix.android.commons.model.realm.Entity

interface MapConcern : Concern,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMarkerDragListener {
    override fun onCameraMoveStarted(reason: Int) { /* NOP */ }
    override fun onCameraMove() { /* NOP */
    }

    override fun onCameraMoveCanceled() { /* NOP */
    }

    override fun onCameraIdle() { /* NOP */
    }

    override fun onInfoWindowClick(marker: Marker) { /* NOP */
    }

    override fun onMapClick(location: LatLng) { /* NOP */
    }

    override fun onMapLongClick(location: LatLng) { /* NOP */
    }

    override fun onMarkerDragStart(marker: Marker) { /* NOP */
    }

    override fun onMarkerDrag(marker: Marker) { /* NOP */
    }

    override fun onMarkerDragEnd(marker: Marker) { /* NOP */
    }

    /**
     * Returning false leaves the click unconsumed, so the SDK still centres on the marker and
     * opens its info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean = false

    fun setTransparency(transparency: Double) { /* NOP */
    }

    fun onMapClear() { /* NOP */
    }

    fun onMapReady(googleMapInstance: GoogleMapInteraction?)

    /**
     * By default no Entity is linked to any marker.
     */
    fun getEntityMarker(marker: Marker): Entity? = null
}
