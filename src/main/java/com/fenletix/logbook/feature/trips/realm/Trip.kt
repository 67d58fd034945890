/*
 * Defines the Realm-stored record of one trip: its number and name, the people in each crew role,
 * opening and closing time and place, the yacht, engine and boat check values, and the sync and
 * lifecycle timestamps required by SynchronizableEntity and ShareableEntity. Every property has a
 * default, so an instance can be built with no arguments. toString gives a one-line summary in
 * which linked objects appear only as ids.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import com.fenletix.android.support.currentTimeZoneOffset
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Each new instance gets fresh random originId and groupId values and the current time for
 * openingTimestamp, createdAt and updatedAt, while id stays null unless passed in. Both offsets
 * are taken from currentTimeZoneOffset when the object is built, since a RealmInstant holds only
 * an instant and no zone. closingTimestamp and deletedAt stay null until assigned.
 */
open class Trip(@PrimaryKey override var id: RealmUUID? = null,
           @Index override var originId: RealmUUID = RealmUUID.random(),
           @Index var groupId: RealmUUID = RealmUUID.random(),
           @Index var number: Int? = null,
           var name: String = "",
           var skipper: Person? = null,
           var firstMate: Person? = null,
           var radioOperator: Person? = null,
           @Index var openingTimestamp: RealmInstant = RealmInstant.now(),
           var openingTimestampOffset: Int = currentTimeZoneOffset(),
           var openingPlace: String = "",
           @Index var closingTimestamp: RealmInstant? = null,
           var closingTimestampOffset: Int = currentTimeZoneOffset(),
           var closingPlace: String = "",
           var yacht: Yacht? = null,
           var deviation: Double? = null,
           var engineFuel: Int = 0,
           var engineOil: Int = 0,
           var engineWater: Int = 0,
           var engineExhaust: Boolean = false,
           var engineComment: String = "",
           var boatBat1: Int = 0,
           var boatBat2: Int = 0,
           var boatWater: Int = 0,
           var boatGas: Boolean = false,
           var boatBilge: Boolean = false,
           var boatComment: String = "",
           var crew: RealmList<Person> = realmListOf(),
           @Index override var synchronizedAt: RealmInstant? = null,
           override var createdAt: RealmInstant = RealmInstant.now(),
           @Index override var updatedAt: RealmInstant = RealmInstant.now(),
           @Index override var deletedAt: RealmInstant? = null
) : RealmObject, SynchronizableEntity, ShareableEntity {
    // Realm Kotlin model classes need an empty constructor; this one delegates with every other
    // property left at its default.
    constructor() : this(id = null)
    // Each property is read once into a local, and the string is then built from those locals.
    // Skipper, first mate, radio operator and yacht are shown only by their id, or null when
    // unset, so the output never expands those objects. The two offsets are left out, and only the
    // two comment fields are wrapped in single quotes.
    public override fun toString(): String {
        val id = id
        val originId = originId
        val groupId = groupId
        val number = number
        val name = name
        val skipperId = skipper?.id
        val radioOperatorId = radioOperator?.id
        val firstMateId = firstMate?.id
        val openingTimestamp = openingTimestamp
        val openingPlace = openingPlace
        val closingTimestamp = closingTimestamp
        val closingPlace = closingPlace
        val yachtId = yacht?.id
        val deviation = deviation
        val engineFuel = engineFuel
        val engineOil = engineOil
        val engineWater = engineWater
        val engineExhaust = engineExhaust
        val engineComment = engineComment
        val boatBat1 = boatBat1
        val boatBat2 = boatBat2
        val boatWater = boatWater
        val boatGas = boatGas
        val boatBilge = boatBilge
        val boatComment = boatComment
        // The crew is reduced to a list of ids and wrapped in angle brackets, so two members give
        // "<[a, b]>" and an empty crew gives "<[]>".
        val crewId = "<" + crew.map { it.id } + ">"
        val synchronizedAt = synchronizedAt
        val createdAt = createdAt
        val updatedAt = updatedAt
        val deletedAt = deletedAt
        return "Trip(id=$id, originId=$originId, groupId=$groupId, number=$number, name=$name, skipperId=$skipperId, radioOperatorId=$radioOperatorId, firstMateId=$firstMateId, openingTimestamp=$openingTimestamp, openingPlace=$openingPlace, closingTimestamp=$closingTimestamp, closingPlace=$closingPlace, yachtId=$yachtId, deviation=$deviation, engineFuel=$engineFuel, engineOil=$engineOil, engineWater=$engineWater, engineExhaust=$engineExhaust, engineComment='$engineComment', boatBat1=$boatBat1, boatBat2=$boatBat2, boatWater=$boatWater, boatGas=$boatGas, boatBilge=$boatBilge, boatComment='$boatComment', crew=$crewId, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
    }
}
