/*
 * Holds the string key for the meteo loading showcase.
 */
package com.fenletix.logbook.feature.meteo

const val SHOWCASE_METEO_LOADING = "showcaseMeteoLoading"
