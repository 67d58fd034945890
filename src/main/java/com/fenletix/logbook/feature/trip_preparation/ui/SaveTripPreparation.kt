/*
 * Saves a trip preparation by handing off to the form view model's save.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

    suspend fun saveTripPreparation(viewModel: TripPreparationFormViewModel) {
        viewModel.save()
    }
