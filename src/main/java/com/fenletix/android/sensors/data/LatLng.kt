package com.fenletix.android.sensors.data

import kotlinx.serialization.Serializable

/**
 * An immutable class representing latitude and longitude coordinates in degrees.
 */
@Serializable
data class LatLng(val latitude: Double, val longitude: Double)
