/*
 * Pairs two composable lambdas. The second opens a PlainColumnForm from previewScreenContext and
 * passes in the first as its content, which draws LogEntryFormSails for a default LogEntry.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.ColumnFormContent
import com.fenletix.android.ui.compose.forms.PlainColumnForm
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.trips.enums.YachtType
import com.fenletix.logbook.feature.trips.realm.LogEntry

internal val logEntryFormSailsLambda1: @Composable (ColumnFormContent) -> Unit =
    @Composable { content ->
        content.LogEntryFormSails(
                entity = LogEntry(),
                type = YachtType.OTHER)
    }

internal val logEntryFormSailsLambda2: @Composable () -> Unit = @Composable {
    previewScreenContext().PlainColumnForm(
            content = logEntryFormSailsLambda1
    )
}
