/*
 * Serializable settings for which map feature to show and how; omitted zoom limits fall back to
 * the values held by MapRegistry.
 */
package com.fenletix.android.map.ui

import com.fenletix.android.map.MapRegistry
import com.fenletix.android.sensors.data.LatLngBounds
import kotlinx.serialization.Serializable

@Serializable
data class MapReference(
    val isPositionMakerShown: Boolean = true,
    val feature: String = "DEFAULT",
    val arguments: List<String> = listOf(),
    val initialBounds: LatLngBounds? = null,
    val zoomMin: Float = MapRegistry.zoomMin,
    val zoomMax: Float = MapRegistry.zoomMax
)
