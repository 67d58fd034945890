package com.fenletix.logbook.feature.meteo.model

import com.fenletix.logbook.feature.meteo.realm.Meteo

/**
 * Groups of meteorological data sharing the same source, models, step interval and forecast interval.
 */
data class MeteoGroup(
        val source: String?,
        val models: String?,
        val stepInterval: Int?,
        val forecastInterval: Int?
) {

    /** Check if supplied [item] matches this group */
    fun contains(item: Meteo) =
            source == item.source && models == item.models && stepInterval == item.stepInterval
                    && forecastInterval == item.forecastInterval
}
