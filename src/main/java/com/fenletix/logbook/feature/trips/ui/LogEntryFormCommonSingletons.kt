/*
 * Renders LogEntryFormCommon inside a PlainColumnForm. The second lambda opens the form from
 * previewScreenContext and passes in the first lambda as its content, which draws the common
 * fields for one sample entry.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.ColumnFormContent
import com.fenletix.android.ui.compose.forms.PlainColumnForm
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.trips.realm.LogEntry

internal val logEntryFormCommonLambda1: @Composable (ColumnFormContent) -> Unit =
    @Composable { content ->
        content.LogEntryFormCommon(
                entity = LogEntry(
                        latitude = 54.1543,
                        longitude = 15.24454,
                        airTemperature = 13.8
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

internal val logEntryFormCommonLambda2: @Composable () -> Unit = @Composable {
    previewScreenContext().PlainColumnForm(
            content = logEntryFormCommonLambda1
    )
}
