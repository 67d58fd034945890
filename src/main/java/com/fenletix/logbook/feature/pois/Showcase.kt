/*
 * Holds the key string that names the point-of-interest detail showcase.
 */
package com.fenletix.logbook.feature.pois

internal const val SHOWCASE_POI_DETAIL = "showcasePoiDetail"
