/*
 * A stateless serializable singleton: its one instance serializes with no fields.
 */
package com.fenletix.logbook.feature.nmea.ui

import kotlinx.serialization.Serializable

@Serializable
object NmeaPagerReference
