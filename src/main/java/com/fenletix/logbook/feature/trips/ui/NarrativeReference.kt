package com.fenletix.logbook.feature.trips.ui

import kotlinx.serialization.Serializable

/**
 * Route to the list of narrative types, from which a new narrative entry is started.
 */
@Serializable
object NarrativeReference
