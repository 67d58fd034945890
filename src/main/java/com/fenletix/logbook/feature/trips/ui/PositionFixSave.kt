/*
 * Saves the form's entry by delegating to the view model's suspending save.
 */
package com.fenletix.logbook.feature.trips.ui

internal suspend fun savePositionFix(vm: LogEntryFormViewModel) =
    vm.save()
