/*
 * Composable run with a MapBox context receiver that renders the meteo map UI.
 */
package com.fenletix.logbook.feature.meteo

import androidx.compose.runtime.Composable
import com.fenletix.android.map.ui.MapBoxContext
import com.fenletix.logbook.feature.meteo.ui.MeteoMapUi

internal val MeteoPluginLambda2: @Composable MapBoxContext.() -> Unit = {
	MeteoMapUi()
}
