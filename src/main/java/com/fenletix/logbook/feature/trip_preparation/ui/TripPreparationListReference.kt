/*
 * Serializable navigation argument carrying one flag: whether to start a trip.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import kotlinx.serialization.Serializable

@Serializable
data class TripPreparationListReference(val startTrip: Boolean)
