/*
 * Callable wrapper whose invocation suspends until the view model's save call returns.
 */
package com.fenletix.logbook.feature.trips.ui

class SaveEntryAction(private val viewModel: LogEntryFormViewModel) {
    suspend operator fun invoke() {
        viewModel.save()
    }
}
