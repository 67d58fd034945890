/*
 * Wraps the view model's delete call as a suspending no-argument function value.
 */
package com.fenletix.logbook.feature.trips.ui

internal class WeatherFormDeleteAction(private val viewModel: LogEntryFormViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.delete()
    }
}
