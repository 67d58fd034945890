/*
 * Trip is a Realm-stored, synchronizable logbook record with crew roles, a yacht, opening and
 * closing times and places, compass deviation, and engine and boat check readings. Each timestamp
 * keeps its own time zone offset, and the two format methods pair a timestamp with that offset.
 * usePreviousTrip carries a prior trip's group and number into this one and fills only fields
 * still at their defaults.
 */
package com.fenletix.logbook.model.realm

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import com.fenletix.android.commons.support.currentTimeZoneOffset
import com.fenletix.android.commons.support.format
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required
import java.util.Date
import java.util.UUID

/**
 * Every constructor parameter has a default, so Realm can build the object with no arguments. Each
 * new trip gets a fresh random groupId, so it starts its own group until usePreviousTrip replaces
 * it.
 */
@RealmClass
open class Trip(

    @PrimaryKey override var id: String? = null,
    @Index @Required var groupId: String = UUID.randomUUID().toString(),

    @Index @Required var number: Int? = null,
    @Required var name: String = "",
    var skipper: Person? = null,
    var firstMate: Person? = null,
    var radioOperator: Person? = null,
    @Index @Required var openingTimestamp: Date = Date(),
    var openingTimestampOffset: Int = currentTimeZoneOffset(),
    @Required var openingPlace: String = "",
    @Index var closingTimestamp: Date? = null,
    var closingTimestampOffset: Int = currentTimeZoneOffset(),
    @Required var closingPlace: String = "",
    var yacht: Yacht? = null,

    var deviation: Double? = null,

    var engineFuel: Int = 0,
    var engineOil: Int = 0,
    var engineWater: Int = 0,
    var engineExhaust: Boolean = false,
    @Required var engineComment: String = "",

    var boatBat1: Int = 0,
    var boatBat2: Int = 0,
    var boatWater: Int = 0,
    var boatGas: Boolean = false,
    var boatBilge: Boolean = false,
    @Required var boatComment: String = "",

    var crew: RealmList<Person> = RealmList(),

    @Index override var synchronizedAt: Date? = null,
    @Required override var createdAt: Date? = null,
    @Index @Required override var updatedAt: Date? = null,
    @Index override var deletedAt: Date? = null

) : RealmObject(), SynchronizableEntity {

    /**
     * Parses groupId on every read, so a groupId that is not UUID text makes the getter throw
     * IllegalArgumentException. JsonIgnore keeps this view out of Jackson output, where only the
     * groupId string appears.
     */
    @get:JsonIgnore
    var groupUUID: UUID
        get() = UUID.fromString(groupId)
        set(value) {
            groupId = value.toString()
        }

    /**
     * Passes the offset stored with the opening time, not the device's current zone, so the text
     * shows the time in the zone where it was recorded.
     */
    fun formatOpeningTimestamp(decoration: Decoration): String =
        format(openingTimestamp, openingTimestampOffset, decoration)

    /**
     * Unlike the opening time, closingTimestamp may be null while the trip is still open.
     */
    fun formatClosingTimestamp(decoration: Decoration): String =
        format(closingTimestamp, closingTimestampOffset, decoration)

    /**
     * A null trip leaves this one unchanged. Otherwise groupId and number are always copied, so
     * this trip joins the previous trip's group with the same number. Every other field is copied
     * only if it still holds its default: blank, null, 0 or false.
     */
    fun usePreviousTrip(trip: Trip?) {
        trip?.let { prev ->
            groupId = prev.groupId
            number = prev.number
            if (name.isBlank()) {
                name = prev.name
            }
            if (skipper == null) {
                skipper = prev.skipper
            }
            if (firstMate == null) {
                firstMate = prev.firstMate
            }
            if (radioOperator == null) {
                radioOperator = prev.radioOperator
            }
            if (openingPlace.isBlank()) {
                // The new trip opens at the previous trip's closing place, not at its opening
                // place.
                openingPlace = prev.closingPlace
            }
            if (yacht == null) {
                yacht = prev.yacht
            }

            if (deviation == null) {
                deviation = prev.deviation
            }
            // Zero counts as unset. For example, engineFuel 0 with prev.engineFuel 3 becomes 3,
            // but engineFuel 2 stays 2.
            if (engineFuel == 0) {
                engineFuel = prev.engineFuel
            }
            if (engineOil == 0) {
                engineOil = prev.engineOil
            }
            if (engineWater == 0) {
                engineWater = prev.engineWater
            }
            // A flag can only turn on here. A true value is kept, and a false one takes the
            // previous value.
            if (!engineExhaust) {
                engineExhaust = prev.engineExhaust
            }
            if (engineComment.isBlank()) {
                engineComment = prev.engineComment
            }

            if (boatBat1 == 0) {
                boatBat1 = prev.boatBat1
            }
            if (boatBat2 == 0) {
                boatBat2 = prev.boatBat2
            }
            if (!boatGas) {
                boatGas = prev.boatGas
            }
            if (boatWater == 0) {
                boatWater = prev.boatWater
            }
            if (!boatBilge) {
                boatBilge = prev.boatBilge
            }
            if (boatComment.isBlank()) {
                boatComment = prev.boatComment
            }
        }
    }

    /**
     * Linked people and the yacht are shown by id only, and the crew is shown as a list of ids.
     */
    override fun toString(): String = "Trip(id=$id, groupId=$groupId, number=$number, name=$name," +
            " skipperId=${skipper?.id}, radioOperatorId=${radioOperator?.id}," +
            " openingTimestamp=$openingTimestamp, openingPlace=$openingPlace," +
            " closingTimestamp=$closingTimestamp, closingPlace=$closingPlace," +
            " yachtId=${yacht?.id}, deviation=$deviation, engineFuel=$engineFuel," +
            " engineOil=$engineOil, engineWater=$engineWater, engineExhaust=$engineExhaust," +
            " engineComment='$engineComment', boatBat1=$boatBat1, boatBat2=$boatBat2," +
            " boatWater=$boatWater, boatGas=$boatGas, boatBilge=$boatBilge," +
            " boatComment='$boatComment', crew=<${crew.map { it.id }}>," +
            " synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt," +
            " deletedAt=$deletedAt)"

}
