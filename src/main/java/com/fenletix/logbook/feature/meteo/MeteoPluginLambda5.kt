/*
 * Composable with a map context receiver that hands that context to the meteo heat map.
 */
package com.fenletix.logbook.feature.meteo

import androidx.compose.runtime.Composable
import com.fenletix.android.map.ui.MapContext
import com.fenletix.logbook.feature.meteo.ui.MeteoMapHeatMap

internal val MeteoPluginLambda5: @Composable MapContext.() -> Unit = {
	MeteoMapHeatMap(this)
}
