/*
 * Holds one composable lambda that, given a ColumnFormContent, draws LogEntryWeather for an entry
 * whose barometer is 0.987; no form wrapper for it is defined here.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.ColumnFormContent
import com.fenletix.logbook.feature.trips.realm.LogEntry

internal val logEntryFormWeatherLambda1: @Composable (ColumnFormContent) -> Unit =
    @Composable { content ->
        content.LogEntryWeather(
                entity = LogEntry(
                        barometer = 0.987
                ),
                null,
                null,
                null,
                null,
                null,
                null
        )
    }
