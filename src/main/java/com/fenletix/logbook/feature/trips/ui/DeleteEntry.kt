/*
 * Forwards to the view model's delete, so it must run in a coroutine.
 */
package com.fenletix.logbook.feature.trips.ui

internal suspend fun deleteEntry(viewModel: LogEntryFormViewModel) {
    viewModel.delete()
}
