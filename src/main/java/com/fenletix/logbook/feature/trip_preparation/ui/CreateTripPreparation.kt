/*
 * Builds a fresh TripPreparation with its default property values.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation

    suspend fun createTripPreparation() = TripPreparation()
