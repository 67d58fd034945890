/*
 * Each call yields a new MapOverlay made with its no-argument constructor.
 */
package com.fenletix.logbook.feature.tiles.ui

import com.fenletix.logbook.feature.tiles.realm.MapOverlay

internal val newMapOverlay: suspend () -> MapOverlay = { MapOverlay() }
