/*
 * Pairs two composable lambdas. The second opens a PlainColumnForm from previewScreenContext and
 * passes in the first as its content, which draws LogEntryFormLights for a LogEntry built entirely
 * from default values.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.ColumnFormContent
import com.fenletix.android.ui.compose.forms.PlainColumnForm
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.trips.realm.LogEntry

internal val logEntryFormLightsLambda1: @Composable (ColumnFormContent) -> Unit =
    @Composable { content ->
        content.LogEntryFormLights(
                entity = LogEntry()
        )
    }

internal val logEntryFormLightsLambda2: @Composable () -> Unit = @Composable {
    previewScreenContext().PlainColumnForm(
            content = logEntryFormLightsLambda1
    )
}
