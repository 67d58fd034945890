/*
 * Wraps the view model's save call as a suspending no-argument function value.
 */
package com.fenletix.logbook.feature.trips.ui

internal class WeatherFormSaveAction(private val viewModel: LogEntryFormViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.save()
    }
}
