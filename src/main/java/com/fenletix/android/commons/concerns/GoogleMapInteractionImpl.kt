/*
 * Wraps one GoogleMap and implements GoogleMapInteraction by forwarding each call to it. Most
 * members pass arguments and results through unchanged. Getters such as cameraPosition, projection
 * and the zoom limits query the map on every access, and the var properties write straight to it.
 * A few members differ: uiSettings and focusedBuilding are read once during construction,
 * addMarker and addTileOverlay turn nulls into NullPointerException through !!, and moveCamera
 * records failures in Crashlytics instead of rethrowing. An instance can only be built once a
 * GoogleMap exists, since construction already reads from it.
 */
package com.fenletix.android.commons.concerns

import android.graphics.Bitmap

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.IndoorBuilding
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The same googleMap receives every call for this object's lifetime; onSelectLocation is exposed
 * unchanged as the interface property.
 */
class GoogleMapInteractionImpl(private val googleMap: GoogleMap, override val onSelectLocation: (LatLng) -> Unit) : GoogleMapInteraction {
    companion object {
        private val LOG_TAG: String? = GoogleMapInteractionImpl::class.simpleName
    }

    /**
     * Evaluated once at construction and returned as that same object on every later access.
     */
    override val uiSettings: UiSettings = googleMap.uiSettings
    /**
     * Re-read on each access, so it reflects the camera after moves and animations.
     */
    override val cameraPosition: CameraPosition
        get() = googleMap.cameraPosition
    /**
     * Initialised once when this object is built, so it keeps whatever building was focused then
     * and does not follow later indoor changes.
     */
    override val focusedBuilding: IndoorBuilding? = googleMap.focusedBuilding
    /**
     * Fetched fresh each time; a Projection is a snapshot of the camera at the moment it is
     * obtained, so it goes stale once the camera moves.
     */
    override val projection: Projection
        get() = googleMap.projection
    /**
     * Both zoom limits are asked of the map on every access rather than cached.
     */
    override val maxZoomLevel: Float
        get() = googleMap.maxZoomLevel
    override val minZoomLevel: Float
        get() = googleMap.minZoomLevel
    /**
     * The interface name isBuildingEnabled maps to the SDK's plural isBuildingsEnabled.
     */
    override var isBuildingEnabled: Boolean
        get() = googleMap.isBuildingsEnabled
        set(value) { googleMap.isBuildingsEnabled = value }
    override var isIndoorEnabled: Boolean
        get() = googleMap.isIndoorEnabled
        set(value) { googleMap.isIndoorEnabled = value }
    override var isMyLocationEnabled: Boolean
        get() = googleMap.isMyLocationEnabled
        set(value) { googleMap.isMyLocationEnabled = value }
    override var isTrafficEnabled: Boolean
        get() = googleMap.isTrafficEnabled
        set(value) { googleMap.isTrafficEnabled = value }
    override var mapType: Int
        get() = googleMap.mapType
        set(value) { googleMap.mapType = value }

    override fun addCircle(circleOptions: CircleOptions): Circle {
        return googleMap.addCircle(circleOptions)
    }

    /**
     * Passes a null result straight through, unlike addMarker and addTileOverlay, so callers must
     * check it.
     */
    override fun addGroundOverlay(groundOverlayOptions: GroundOverlayOptions): GroundOverlay? = googleMap.addGroundOverlay(groundOverlayOptions)

    override fun addMarker(markerOptions: MarkerOptions): Marker {
        // The !! turns a null SDK result into a NullPointerException thrown to the caller, which
        // keeps the declared non-null return type true.
        return googleMap.addMarker(markerOptions)!!
    }

    override fun addPolyline(polylineOptions: PolylineOptions): Polyline {
        return googleMap.addPolyline(polylineOptions)
    }

    override fun addPolygon(polygonOptions: PolygonOptions): Polygon {
        return googleMap.addPolygon(polygonOptions)
    }

    override fun addTileOverlay(tileOverlayOptions: TileOverlayOptions?): TileOverlay {
        // Two separate !! checks: the first throws if the caller passes null options, the second
        // if the SDK returns no overlay.
        return googleMap.addTileOverlay(tileOverlayOptions!!)!!
    }

    override fun animateCamera(cameraUpdate: CameraUpdate) {
        googleMap.animateCamera(cameraUpdate)
    }

    override fun animateCamera(cameraUpdate: CameraUpdate, cancelableCallback: GoogleMap.CancelableCallback?) {
        googleMap.animateCamera(cameraUpdate, cancelableCallback)
    }

    override fun animateCamera(cameraUpdate: CameraUpdate, animationTimer: Int, cancelableCallback: GoogleMap.CancelableCallback?) {
        googleMap.animateCamera(cameraUpdate, animationTimer, cancelableCallback)
    }

    override fun clear() {
        // Removes all markers, shapes and overlays the SDK has drawn on this map.
        googleMap.clear()
    }

    override fun moveCamera(cameraUpdate: CameraUpdate) {
        // Failures are reported to Crashlytics instead of crashing the app
        try {
            googleMap.moveCamera(cameraUpdate)
        } catch (e: Throwable) {
            // Precondition: Firebase must already be initialised, otherwise getInstance throws
            // from inside this catch block; the exception is recorded as non-fatal.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun resetMinMaxZoomPreference() {
        // Drops any limits set through setMinZoomPreference and setMaxZoomPreference.
        googleMap.resetMinMaxZoomPreference()
    }

    /**
     * Passing null makes the SDK fall back to its built-in location provider.
     */
    override fun setLocationSource(locationSource: LocationSource?) {
        googleMap.setLocationSource(locationSource)
    }

    override fun setContentDescription(contentDescription: String) {
        googleMap.setContentDescription(contentDescription)
    }

    override fun setInfoWindowAdapter(infoWindowAdapter: GoogleMap.InfoWindowAdapter?) {
        googleMap.setInfoWindowAdapter(infoWindowAdapter)
    }

    override fun setLatLngBoundsForCameraTarget(latLngBounds: LatLngBounds) {
        // The camera target stays inside these bounds until another call changes them.
        googleMap.setLatLngBoundsForCameraTarget(latLngBounds)
    }

    override fun setMapStyle(mapStyleOptions: MapStyleOptions): Boolean = googleMap.setMapStyle(mapStyleOptions)

    /**
     * Zoom preferences are forwarded unchanged, with no range check here.
     */
    override fun setMaxZoomPreference(maxZoom: Float) {
        googleMap.setMaxZoomPreference(maxZoom)
    }

    override fun setMinZoomPreference(minZoom: Float) {
        googleMap.setMinZoomPreference(minZoom)
    }

    /**
     * Stops an animation in progress; a CancelableCallback passed to animateCamera is then told
     * the animation was cancelled.
     */
    override fun stopAnimation() {
        googleMap.stopAnimation()
    }

    override fun snapshot(snapshotReadyCallback: GoogleMap.SnapshotReadyCallback) {
        // The snapshot arrives asynchronously through the callback, not as a return value.
        googleMap.snapshot(snapshotReadyCallback)
    }

    override fun snapshot(snapshotReadyCallback: GoogleMap.SnapshotReadyCallback, bitmap: Bitmap?) {
        googleMap.snapshot(snapshotReadyCallback, bitmap)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        googleMap.setPadding(left, top, right, bottom)
    }

    /**
     * This and the following setters hand their listener to the SDK unchanged; a MapConcern
     * implements several of these listener types, so one instance can be passed to each of them.
     */
    override fun setOnCameraIdleListener(cameraIdleListener: GoogleMap.OnCameraIdleListener?) {
        googleMap.setOnCameraIdleListener(cameraIdleListener)
    }

    override fun setOnCameraMoveStartedListener(cameraMoveStartedListener: GoogleMap.OnCameraMoveStartedListener?) {
        googleMap.setOnCameraMoveStartedListener(cameraMoveStartedListener)
    }

    override fun setOnCameraMoveListener(cameraMoveListener: GoogleMap.OnCameraMoveListener?) {
        googleMap.setOnCameraMoveListener(cameraMoveListener)
    }

    override fun setOnCameraMoveCanceledListener(cameraMoveCanceledListener: GoogleMap.OnCameraMoveCanceledListener?) {
        googleMap.setOnCameraMoveCanceledListener(cameraMoveCanceledListener)
    }

    override fun setOnCircleClickListener(circleClickListener: GoogleMap.OnCircleClickListener?) {
        googleMap.setOnCircleClickListener(circleClickListener)
    }

    override fun setOnGroundOverlayClickListener(groundOverlayClickListener: GoogleMap.OnGroundOverlayClickListener?) {
        googleMap.setOnGroundOverlayClickListener(groundOverlayClickListener)
    }

    override fun setOnIndoorStateChangeListener(indoorStateChangeListener: GoogleMap.OnIndoorStateChangeListener?) {
        googleMap.setOnIndoorStateChangeListener(indoorStateChangeListener)
    }

    override fun setOnInfoWindowClickListener(infoWindowClickListener: GoogleMap.OnInfoWindowClickListener?) {
        googleMap.setOnInfoWindowClickListener(infoWindowClickListener)
    }

    override fun setOnInfoWindowCloseListener(infoWindowCloseListener: GoogleMap.OnInfoWindowCloseListener?) {
        googleMap.setOnInfoWindowCloseListener(infoWindowCloseListener)
    }

    override fun setOnInfoWindowLongClickListener(infoWindowLongClickListener: GoogleMap.OnInfoWindowLongClickListener?) {
        googleMap.setOnInfoWindowLongClickListener(infoWindowLongClickListener)
    }

    override fun setOnMapClickListener(mapClickListener: GoogleMap.OnMapClickListener?) {
        googleMap.setOnMapClickListener(mapClickListener)
    }

    /**
     * The SDK calls this once the map has finished rendering.
     */
    override fun setOnMapLoadedCallback(mapLoadedCallback: GoogleMap.OnMapLoadedCallback?) {
        googleMap.setOnMapLoadedCallback(mapLoadedCallback)
    }

    override fun setOnMapLongClickListener(mapLongClickListener: GoogleMap.OnMapLongClickListener?) {
        googleMap.setOnMapLongClickListener(mapLongClickListener)
    }

    /**
     * The listener's Boolean result decides whether the SDK also runs its default marker-click
     * behaviour.
     */
    override fun setOnMarkerClickListener(markerClickListener: GoogleMap.OnMarkerClickListener?) {
        googleMap.setOnMarkerClickListener(markerClickListener)
    }

    /**
     * One listener receives all three drag phases: start, each move and end.
     */
    override fun setOnMarkerDragListener(markerDragListener: GoogleMap.OnMarkerDragListener?) {
        googleMap.setOnMarkerDragListener(markerDragListener)
    }

    override fun setOnMyLocationButtonClickListener(myLocationButtonClickListener: GoogleMap.OnMyLocationButtonClickListener?) {
        googleMap.setOnMyLocationButtonClickListener(myLocationButtonClickListener)
    }

    override fun setOnMyLocationClickListener(myLocationClickListener: GoogleMap.OnMyLocationClickListener?) {
        googleMap.setOnMyLocationClickListener(myLocationClickListener)
    }

    override fun setOnPoiClickListener(poiClickListener: GoogleMap.OnPoiClickListener?) {
        googleMap.setOnPoiClickListener(poiClickListener)
    }

    override fun setOnPolygonClickListener(polygonClickListener: GoogleMap.OnPolygonClickListener?) {
        googleMap.setOnPolygonClickListener(polygonClickListener)
    }

    override fun setOnPolylineClickListener(polylineClickListener: GoogleMap.OnPolylineClickListener?) {
        googleMap.setOnPolylineClickListener(polylineClickListener)
    }

}
