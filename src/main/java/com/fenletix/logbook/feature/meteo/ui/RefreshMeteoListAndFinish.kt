/*
 * Refreshes the meteo list with onRefresh(true), then calls onFinished once that suspend call
 * returns.
 */
package com.fenletix.logbook.feature.meteo.ui

internal suspend fun refreshMeteoListAndFinish(model: MeteoListViewModel, onFinished: () -> Unit) {
	model.onRefresh(true)
	onFinished()
}
