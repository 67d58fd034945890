package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.ColumnFormContent
import com.fenletix.android.ui.compose.forms.PlainColumnForm
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.trips.realm.LogEntry

/**
 * Fills most common fields with sample values so each input shows content; the eight trailing
 * arguments are all null.
 */
internal val logEntryFormCommonLambda1: @Composable (ColumnFormContent) -> Unit =
    @Composable { content ->
        content.LogEntryFormCommon(
                entry = LogEntry(
                        accuracy = 2500,
                        latitude = 54.1543,
                        longitude = 15.24454,
                        altitude = 124.0,
                        tideHeightAtPlace = 89.0,
                        course = 102.98,
                        pressureAtSea = 14.2,
                        temperature = 13.8,
                        luminance = 120.6
                ),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        )
    }

/**
 * Hosts the common form inside PlainColumnForm on a preview screen context, so it renders without
 * a live screen.
 */
internal val logEntryFormCommonLambda2: @Composable () -> Unit = @Composable {
    previewScreenContext().PlainColumnForm(
            forms = logEntryFormCommonLambda1
    )
}
