/*
 * Declares a serializable singleton with no fields, which kotlinx.serialization encodes and
 * decodes as one fixed value.
 */
package com.fenletix.logbook.feature.tiles.ui

import kotlinx.serialization.Serializable

@Serializable
object MapOverlayPagerReference
