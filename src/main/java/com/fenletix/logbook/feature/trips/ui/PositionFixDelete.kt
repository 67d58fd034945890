/*
 * Deletes the form's entry by delegating to the view model's suspending delete.
 */
package com.fenletix.logbook.feature.trips.ui

internal suspend fun deletePositionFix(vm: LogEntryFormViewModel) =
    vm.delete()
