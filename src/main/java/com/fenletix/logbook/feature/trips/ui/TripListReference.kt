/*
 * Stateless serializable singleton that serves as a typed reference to the trip list.
 */
package com.fenletix.logbook.feature.trips.ui

import kotlinx.serialization.Serializable

@Serializable
object TripListReference
