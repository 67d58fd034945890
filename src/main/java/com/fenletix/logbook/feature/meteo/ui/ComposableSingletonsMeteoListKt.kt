/*
 * Renders any Meteo as a MeteoListItem by parsing its flags back out of the attribution labels,
 * with empty callbacks; a date is set only when the name holds a capital D.
 */
package com.fenletix.logbook.feature.meteo.ui

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.meteo.realm.Meteo
import java.util.Date

internal object ComposableSingletonsMeteoListKt {
    // ComposableSingletons$MeteoListKt
    val `lambda-1`: @Composable (Meteo) -> Unit = { item: Meteo ->
        MeteoListItem(item, date = if (item.name.contains("D")) Date() else null,
            hasFeature = !item.attribution!!.contains("no feature"),
            hasLocalFiles = !item.attribution!!.contains("no tiles"),
            isDownloadable = !item.attribution!!.contains("not downloadable"),
            downloadProgress = when {
                // The attribution must be non-null, or !! throws. "indeterminate" is tested before
                // "%", so it wins if both appear; "feature, tiles, downloadable, 74%" gives 0.74f.
                item.attribution!!.contains("indeterminate") -> -1f
                item.attribution!!.contains("%") -> 0.74f
                else -> null
            }, onSelected = {}, onDownload = {}, onDelete = {})
    }
}
