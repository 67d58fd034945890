/*
 * Deletes the selected meteo entries by handing them to the list view model.
 */
package com.fenletix.logbook.feature.meteo.ui

import com.fenletix.logbook.feature.meteo.realm.Meteo

internal suspend fun deleteMeteos(model: MeteoListViewModel, selectedItems: List<Meteo>) {
	model.delete(selectedItems)
}
