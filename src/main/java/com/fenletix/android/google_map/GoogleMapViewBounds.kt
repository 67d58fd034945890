/*
 * Forwards every argument, unchanged and in the same order, to setBounds, which gives this file a
 * private suspending entry point for setting the map camera bounds.
 */
package com.fenletix.android.google_map

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import com.google.maps.android.compose.CameraPositionState
import com.fenletix.android.sensors.data.LatLngBounds

private suspend fun updateBounds(isPositionChangeEnabled: MutableState<Boolean>,
                                 context: Context,
                                 configuration: Configuration,
                                 density: Density,
                                 cameraPositionState: CameraPositionState,
                                 bounds: LatLngBounds) {
    setBounds(isPositionChangeEnabled, context, configuration, density, cameraPositionState, bounds)
}
