/*
 * Deletes a trip preparation by handing off to the form view model's delete.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

    suspend fun deleteTripPreparation(viewModel: TripPreparationFormViewModel) {
        viewModel.delete()
    }
