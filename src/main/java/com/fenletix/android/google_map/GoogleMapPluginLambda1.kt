/*
 * Adapts a ScreenContext extension invocation to GoogleMapView, passing the location flag,
 * feature, arguments, optional bounds and zoom range straight through.
 */
package com.fenletix.android.google_map

import androidx.compose.runtime.Composable
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.ui.compose.main.ScreenContext
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Screen content showing the Google map view for the given feature.
 */
object GoogleMapPluginLambda1 {
    @Composable
    operator fun ScreenContext.invoke(
        isLocationEnabled: Boolean,
        feature: String,
        arguments: List<String>,
        inputBounds: LatLngBounds?,
        zoomBounds: ClosedFloatingPointRange<Float>
    ) {
        // Arguments are passed by position, so their order must match GoogleMapView's parameter
        // order.
        GoogleMapView(
            isLocationEnabled,
            feature,
            arguments,
            inputBounds,
            zoomBounds
        )
    }
}
