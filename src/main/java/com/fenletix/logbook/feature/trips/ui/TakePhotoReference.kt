/*
 * A serializable singleton with no fields that kotlinx.serialization can encode as a value.
 */
package com.fenletix.logbook.feature.trips.ui

import kotlinx.serialization.Serializable

@Serializable
object TakePhotoReference
