/*
 * Refreshes the meteo list through the view model, passing false to onRefresh.
 */
package com.fenletix.logbook.feature.meteo.ui

internal suspend fun refreshMeteoList(model: MeteoListViewModel) {
	model.onRefresh(false)
}
