/*
 * Meteo settings kept as named preferences, each object pairing a storage key with its default
 * value.
 */
package com.fenletix.logbook.feature.meteo

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences
import com.fenletix.logbook.feature.meteo.model.MeteoModel
import com.fenletix.logbook.feature.meteo.model.MeteoSource

object MeteoPreferences {
	@Deprecated("Remove")
	object RefreshSelection : BooleanPreferences("meteoRefreshSelection", false)

	object ConditionAccepted : BooleanPreferences("meteoConditionsAccepted", false)

	object SelectedModel : Preferences<MeteoModel>("meteoSelectedModel", MeteoModel.Wind)

	object DownloadSource : Preferences<MeteoSource>("meteoDownloadSource", MeteoSource.NOMADS_GFS)

	/**
	 * The forecast and time step defaults take the first values NOMADS_GFS offers, matching the
	 * default download source.
	 */
	object DownloadForecast : Preferences<Int>("meteoDownloadForecast", MeteoSource.NOMADS_GFS.forecasts.first())

	object DownloadTimeStep : Preferences<Int>("meteoDownloadTimeStep", MeteoSource.NOMADS_GFS.timeSteps.first())

	/**
	 * grid holds pairs, and the first component of its first pair becomes the default grid value.
	 */
	object DownloadGrid : Preferences<Double>("meteoDownloadGrid", MeteoSource.NOMADS_GFS.grid.first().first)

	object DownloadCounter : Preferences<String>("meteoDownloadCounter", "")
}
