package com.fenletix.logbook.feature.meteo.model

/** Mapping which yields no value for any data map */
internal object MeteoModel2: (Map<String, Float>) -> Nothing? {
    /**
     * Always null, whatever the map holds, including an empty map.
     */
    override fun invoke(it: Map<String, Float>): Nothing? = null
}
