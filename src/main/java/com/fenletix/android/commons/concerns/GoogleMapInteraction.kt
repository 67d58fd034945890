/*
 * Declares the map operations the rest of the code uses instead of a raw GoogleMap. It covers
 * read-only state such as the camera, projection, zoom limits and focused building, and toggles
 * for map layers. It also covers methods that add shapes and overlays, camera moves and
 * animations, and setters for click, camera and info-window listeners. GoogleMapInteractionImpl
 * fulfils it by forwarding each member to one wrapped GoogleMap, so calls here act on that map
 * directly. Nullable listener parameters let a caller pass null, which the Maps SDK treats as
 * removing that listener.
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

/**
 * Members keep GoogleMap's names and signatures, so each call lines up with the SDK method of the
 * same name; onSelectLocation is the one member with no GoogleMap counterpart.
 */
interface GoogleMapInteraction {
    val uiSettings: UiSettings
    val cameraPosition: CameraPosition
    /**
     * Null when no indoor building has focus; the implementation reads it once when it is
     * constructed, not on each access.
     */
    val focusedBuilding: IndoorBuilding?
    val projection: Projection
    val maxZoomLevel: Float
    val minZoomLevel: Float
    var isBuildingEnabled: Boolean
    var isIndoorEnabled: Boolean
    var isMyLocationEnabled: Boolean
    var isTrafficEnabled: Boolean
    /**
     * Takes the GoogleMap MAP_TYPE_* integer constants.
     */
    var mapType: Int
    /**
     * A location callback supplied from outside; the interface only exposes it, so invoking it is
     * up to whoever holds the instance.
     */
    val onSelectLocation: (LatLng) -> Unit

    fun addCircle(circleOptions: CircleOptions): Circle
    /**
     * The nullable return mirrors the SDK, and the implementation hands back whatever GoogleMap
     * returns without checking it.
     */
    fun addGroundOverlay(groundOverlayOptions: GroundOverlayOptions): GroundOverlay?
    fun addMarker(markerOptions: MarkerOptions): Marker
    fun addPolyline(polylineOptions: PolylineOptions): Polyline
    fun addPolygon(polygonOptions: PolygonOptions): Polygon
    /**
     * The parameter is nullable, but the implementation asserts it with !!, so passing null throws
     * NullPointerException.
     */
    fun addTileOverlay(tileOverlayOptions: TileOverlayOptions?): TileOverlay
    fun animateCamera(cameraUpdate: CameraUpdate)
    fun animateCamera(cameraUpdate: CameraUpdate, cancelableCallback: GoogleMap.CancelableCallback?)
    /**
     * animationTimer is forwarded as the SDK's animation duration in milliseconds.
     */
    fun animateCamera(cameraUpdate: CameraUpdate, animationTimer: Int, cancelableCallback: GoogleMap.CancelableCallback?)
    fun clear()
    /**
     * Unlike the other members, the implementation catches any Throwable from this call and
     * records it in Crashlytics, so a failed move returns normally.
     */
    fun moveCamera(cameraUpdate: CameraUpdate)
    fun resetMinMaxZoomPreference()
    fun setLocationSource(locationSource: LocationSource?)
    fun setContentDescription(contentDescription: String)
    fun setInfoWindowAdapter(infoWindowAdapter: GoogleMap.InfoWindowAdapter?)
    fun setLatLngBoundsForCameraTarget(latLngBounds: LatLngBounds)
    /**
     * Returns the SDK's result, which is false when the style could not be parsed.
     */
    fun setMapStyle(mapStyleOptions: MapStyleOptions): Boolean
    fun setMaxZoomPreference(maxZoom: Float)
    fun setMinZoomPreference(minZoom: Float)
    fun stopAnimation()
    fun snapshot(snapshotReadyCallback: GoogleMap.SnapshotReadyCallback)
    /**
     * The bitmap, if given, is offered to the SDK to draw the snapshot into; null lets the SDK
     * allocate one.
     */
    fun snapshot(snapshotReadyCallback: GoogleMap.SnapshotReadyCallback, bitmap: Bitmap?)

    /**
     * Pixel insets from each edge that the SDK applies to its controls and to the visible region
     * used for camera positioning.
     */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * Each listener setter replaces the one previously set for that event, so only one listener
     * per event is active at a time.
     */
    fun setOnCameraIdleListener(cameraIdleListener: GoogleMap.OnCameraIdleListener?)
    fun setOnCameraMoveStartedListener(cameraMoveStartedListener: GoogleMap.OnCameraMoveStartedListener?)
    fun setOnCameraMoveListener(cameraMoveListener: GoogleMap.OnCameraMoveListener?)
    fun setOnCameraMoveCanceledListener(cameraMoveCanceledListener: GoogleMap.OnCameraMoveCanceledListener?)
    fun setOnCircleClickListener(circleClickListener: GoogleMap.OnCircleClickListener?)
    fun setOnGroundOverlayClickListener(groundOverlayClickListener: GoogleMap.OnGroundOverlayClickListener?)
    fun setOnIndoorStateChangeListener(indoorStateChangeListener: GoogleMap.OnIndoorStateChangeListener?)
    fun setOnInfoWindowClickListener(infoWindowClickListener: GoogleMap.OnInfoWindowClickListener?)
    fun setOnInfoWindowCloseListener(infoWindowCloseListener: GoogleMap.OnInfoWindowCloseListener?)
    fun setOnInfoWindowLongClickListener(infoWindowLongClickListener: GoogleMap.OnInfoWindowLongClickListener?)
    fun setOnMapClickListener(mapClickListener: GoogleMap.OnMapClickListener?)
    fun setOnMapLoadedCallback(mapLoadedCallback: GoogleMap.OnMapLoadedCallback?)
    fun setOnMapLongClickListener(mapLongClickListener: GoogleMap.OnMapLongClickListener?)
    fun setOnMarkerClickListener(markerClickListener: GoogleMap.OnMarkerClickListener?)
    fun setOnMarkerDragListener(markerDragListener: GoogleMap.OnMarkerDragListener?)
    fun setOnMyLocationButtonClickListener(myLocationButtonClickListener: GoogleMap.OnMyLocationButtonClickListener?)
    fun setOnMyLocationClickListener(myLocationClickListener: GoogleMap.OnMyLocationClickListener?)
    fun setOnPoiClickListener(poiClickListener: GoogleMap.OnPoiClickListener?)
    fun setOnPolygonClickListener(polygonClickListener: GoogleMap.OnPolygonClickListener?)
    fun setOnPolylineClickListener(polylineClickListener: GoogleMap.OnPolylineClickListener?)
}
