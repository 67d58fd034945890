/*
 * Declares the key string for the map overlay detail showcase.
 */
package com.fenletix.logbook.feature.tiles

const val SHOWCASE_MAP_OVERLAY_DETAIL = "showcaseMapOverlayDetail"
