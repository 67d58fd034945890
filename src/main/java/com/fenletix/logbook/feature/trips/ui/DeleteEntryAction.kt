/*
 * Callable wrapper whose invocation suspends until the view model's delete call returns.
 */
package com.fenletix.logbook.feature.trips.ui

class DeleteEntryAction(private val viewModel: LogEntryFormViewModel) {
    suspend operator fun invoke() {
        viewModel.delete()
    }
}
