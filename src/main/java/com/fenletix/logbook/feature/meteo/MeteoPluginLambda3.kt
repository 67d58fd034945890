/*
 * Composable run with a MapBox context receiver that shows the meteo download bottom label.
 */
package com.fenletix.logbook.feature.meteo

import androidx.compose.runtime.Composable
import com.fenletix.android.map.ui.MapBoxContext
import com.fenletix.logbook.feature.meteo.ui.DownloadMeteoBottomLabel

internal val MeteoPluginLambda3: @Composable MapBoxContext.() -> Unit = {
	DownloadMeteoBottomLabel()
}
