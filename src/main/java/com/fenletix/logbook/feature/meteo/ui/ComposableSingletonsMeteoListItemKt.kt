/*
 * Holds a single composable lambda that stacks six MeteoListItem calls in a top-aligned,
 * start-aligned Column, each given a fixed Meteo and its own set of flags. The attribution text of
 * each Meteo spells out the flag combination passed alongside it, so the label and the arguments
 * must be changed together. All callbacks are empty, so the rows only show state and react to
 * nothing.
 */
package com.fenletix.logbook.feature.meteo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenletix.logbook.feature.meteo.realm.Meteo
import java.util.Date

/**
 * Stateless holder whose only member is the lambda; because it is an object, the lambda is created
 * once and shared by every caller.
 */
internal object ComposableSingletonsMeteoListItemKt {
    // ComposableSingletons$MeteoListItemKt
    val `lambda-1`: @Composable () -> Unit = {
        Column(Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            // The first three rows share every flag and differ only in downloadProgress: null
            // here, -1f in the next and 0.74f in the one after, matching their idle, indeterminate
            // and 74% labels.
            MeteoListItem(
                Meteo(
                    name = "Example A",
                    grid = 3.0,
                    forecastInterval = 120,
                    zoomMin = 5,
                    zoomMax = 10,
                    attribution = "feature, tiles, downloadable, idle",
                    isDisplayed = true
                ), date = null, hasFeature = true, hasLocalFiles = true, isDownloadable = true, downloadProgress = null, onSelected = {}, onDownload = {}, onDelete = {})

            MeteoListItem(
                Meteo(
                    name = "Example B",
                    grid = 3.0,
                    forecastInterval = 120,
                    zoomMin = 5,
                    zoomMax = 10,
                    attribution = "feature, tiles, downloadable, indeterminate",
                    isDisplayed = true
                ), date = null, hasFeature = true, hasLocalFiles = true, isDownloadable = true, downloadProgress = -1f, onSelected = {}, onDownload = {}, onDelete = {})

            MeteoListItem(
                Meteo(
                    name = "Example C",
                    grid = 3.0,
                    forecastInterval = 120,
                    zoomMin = 5,
                    zoomMax = 10,
                    attribution = "feature, tiles, downloadable, 74%",
                    isDisplayed = true
                ), date = null, hasFeature = true, hasLocalFiles = true, isDownloadable = true, downloadProgress = 0.74f, onSelected = {}, onDownload = {}, onDelete = {})

            // This is the only row with a non-null date, a new Date() taken each time the lambda
            // runs. It is also the only one with hasFeature set to false.
            MeteoListItem(
                Meteo(
                    name = "Example D",
                    grid = 3.0,
                    forecastInterval = 120,
                    zoomMin = 5,
                    zoomMax = 10,
                    attribution = "no feature, tiles, downloadable, idle",
                    isDisplayed = true
                ), date = Date(), hasFeature = false, hasLocalFiles = true, isDownloadable = true, downloadProgress = null, onSelected = {}, onDownload = {}, onDelete = {})

            // Differs from the first row only in that hasLocalFiles is false.
            MeteoListItem(
                Meteo(
                    name = "Example E",
                    grid = 3.0,
                    forecastInterval = 120,
                    zoomMin = 5,
                    zoomMax = 10,
                    attribution = "feature, no tiles, downloadable, idle",
                    isDisplayed = true
                ), date = null, hasFeature = true, hasLocalFiles = false, isDownloadable = true, downloadProgress = null, onSelected = {}, onDownload = {}, onDelete = {})

            // Differs from the first row only in that isDownloadable is false; its grid, forecast
            // interval and zoom range of 5 to 10 match every other row.
            MeteoListItem(
                Meteo(
                    name = "Example F",
                    grid = 3.0,
                    forecastInterval = 120,
                    zoomMin = 5,
                    zoomMax = 10,
                    attribution = "feature, tiles, not downloadable, idle",
                    isDisplayed = true
                ), date = null, hasFeature = true, hasLocalFiles = true, isDownloadable = false, downloadProgress = null, onSelected = {}, onDownload = {}, onDelete = {})
        }

    }
}
