/*
 * Deletes the maintenance log by delegating entirely to the view model's delete.
 */
package com.fenletix.logbook.feature.maintenance_log.ui

internal suspend fun deleteMaintenanceLog(viewModel: MaintenanceLogFormViewModel) {
    viewModel.delete()
}
