/*
 * A screen context for a map that adds string arguments, a way to set camera bounds and observable
 * visible bounds.
 */
package com.fenletix.android.map.ui

import androidx.compose.runtime.State

import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.ui.compose.main.ScreenContext

interface MapContext: ScreenContext {
    val arguments: List<String>

    fun setBounds(bounds: LatLngBounds)

    val visibleBounds: State<LatLngBounds?>
}
