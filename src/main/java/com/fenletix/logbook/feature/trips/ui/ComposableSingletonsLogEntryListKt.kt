/*
 * Holds a composable row lambda for ListContext that ignores the row index and renders each
 * LogEntry through LogEntryListItem.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.lists.ListContext
import com.fenletix.logbook.feature.trips.realm.LogEntry

internal object ComposableSingletonsLogEntryListKt {
    internal val lambda_1: @Composable ListContext.(Int, LogEntry) -> Unit = { _, it -> LogEntryListItem(it) }
}
