/*
 * Saves the maintenance log by delegating entirely to the view model's save.
 */
package com.fenletix.logbook.feature.maintenance_log.ui

internal suspend fun saveMaintenanceLog(viewModel: MaintenanceLogFormViewModel) {
    viewModel.save()
}
