/*
 * Shows a map on a ScreenContext by passing a MapReference's fields to the composable held by
 * MapRegistry. The public extension flattens the reference, and the private overload looks up that
 * implementation and renders it.
 */
package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.ui.compose.main.ScreenContext
import kotlin.ranges.ClosedFloatingPointRange

@Composable
fun ScreenContext.MapView(reference: MapReference,) {
    // For example, zoomMin 2 and zoomMax 18 become the range 2.0..18.0; a minimum above the
    // maximum gives an empty range, which is passed on as is.
    MapView(this, reference.isPositionMakerShown, reference.feature, reference.arguments,
        reference.initialBounds, reference.zoomMin..reference.zoomMax)
}

@Composable
private fun MapView(
    context: ScreenContext,
    isPositionMakerShown: Boolean,
    feature: String,
    arguments: List<String>,
    initialBounds: LatLngBounds?,
    zoomRange: ClosedFloatingPointRange<Float>,
) {
    val composable by remember { derivedStateOf { MapRegistry.composable } }
    // Delegates rendering to the map implementation registered in MapRegistry
    composable?.invoke(context, isPositionMakerShown, feature, arguments, initialBounds, zoomRange)
        ?: TODO("No map composable view registered with MapRegistry.register")
}
