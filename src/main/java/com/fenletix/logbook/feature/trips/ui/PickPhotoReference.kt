package com.fenletix.logbook.feature.trips.ui

import kotlinx.serialization.Serializable

/**
 * Route to picking a photo from the gallery for a new photo entry.
 */
@Serializable
object PickPhotoReference
