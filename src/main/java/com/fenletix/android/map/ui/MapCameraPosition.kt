package com.fenletix.android.map.ui

import com.fenletix.android.sensors.data.LatLng

/**
 * Represents the camera info / viewport state for the current position in a map view
 *
 * @property target Point of interest (geo location) which is the center of the current view
 * @property bearing Bearing of the camera (rotation)
 * @property tilt Tilt of the viewing angle
 * @property zoom The zoom level
 */
data class MapCameraPosition(
    val target: LatLng?,
    val bearing: Float,
    val tilt: Float,
    val zoom: Float
)
