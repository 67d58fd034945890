/*
 * Composable with a map context receiver that hands that context to the meteo map markers.
 */
package com.fenletix.logbook.feature.meteo

import androidx.compose.runtime.Composable
import com.fenletix.android.map.ui.MapContext
import com.fenletix.logbook.feature.meteo.ui.MeteoMapMarkers

internal val MeteoPluginLambda4: @Composable MapContext.() -> Unit = {
	MeteoMapMarkers(this)
}
