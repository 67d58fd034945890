/*
 * Shared meteo constants: storage directory, API path prefix and default zoom range.
 */
package com.fenletix.logbook.feature.meteo

const val DIRECTORY_METEO = "Meteo"

const val DYNAMIC_API_PATH_PREFIX = "/api/client/meteo/"

const val DEFAULT_ZOOM_MIN = 3

const val DEFAULT_ZOOM_MAX = 8
