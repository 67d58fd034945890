/*
 * Extension functions on Trip that format its opening and closing timestamps with their stored
 * offsets, and that prefill a trip from an earlier one. Group and number are always copied; other
 * fields are copied only while they are still blank, zero, false or null.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.persistence.format
import com.fenletix.android.support.Decoration

fun Trip.formatOpeningTimestamp(decoration: Decoration): String = openingTimestamp
        .format(openingTimestampOffset, decoration)

fun Trip.formatClosingTimestamp(decoration: Decoration): String = closingTimestamp
        .format(closingTimestampOffset, decoration)

/**
 * Does nothing when trip is null. Values already entered are kept. The opening place comes from
 * the earlier trip's closing place, so a trip that ended at a harbour makes the next one start
 * there.
 */
fun Trip.usePreviousTrip(trip: Trip?) {
    trip ?: return
    groupId = trip.groupId
    number = trip.number
    if (name.isBlank()) name = trip.name
    if (skipper == null) skipper = trip.skipper
    if (firstMate == null) firstMate = trip.firstMate
    if (radioOperator == null) radioOperator = trip.radioOperator
    if (openingPlace.isBlank()) openingPlace = trip.closingPlace
    if (yacht == null) yacht = trip.yacht
    if (deviation == null) deviation = trip.deviation
    usePreviousTripEngine(trip)
    usePreviousTripBoat(trip)
}

/**
 * Zero counts as unset, so a real reading of 0 is replaced by the earlier trip's value.
 */
private fun Trip.usePreviousTripEngine(trip: Trip) {
    if (engineFuel == 0) engineFuel = trip.engineFuel
    if (engineOil == 0) engineOil = trip.engineOil
    if (engineWater == 0) engineWater = trip.engineWater
    // A true flag is never reset; only false gets overwritten.
    if (!engineExhaust) engineExhaust = trip.engineExhaust
    if (engineComment.isBlank()) engineComment = trip.engineComment
}

private fun Trip.usePreviousTripBoat(trip: Trip) {
    if (boatBat1 == 0) boatBat1 = trip.boatBat1
    if (boatBat2 == 0) boatBat2 = trip.boatBat2
    if (!boatGas) boatGas = trip.boatGas
    if (boatWater == 0) boatWater = trip.boatWater
    if (!boatBilge) boatBilge = trip.boatBilge
    if (boatComment.isBlank()) boatComment = trip.boatComment
}
