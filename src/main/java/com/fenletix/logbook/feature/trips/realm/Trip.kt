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
 * Realm object for one trip. The primary key id defaults to null, so it must be set before the
 * object is stored. originId and groupId default to fresh random UUIDs, so two Trips built without
 * them never share a group. Each timestamp has its own offset captured at construction, so a trip
 * can open and close in different time zones. closingTimestamp stays null while the trip is open,
 * but closingTimestampOffset is filled in anyway. Engine and boat levels default to 0, and
 * deletedAt is null unless the trip is deleted.
 */
open class Trip(@PrimaryKey override var id: RealmUUID? = null,
           @Index override var originId: RealmUUID = RealmUUID.random(),
           @Index override var groupId: RealmUUID = RealmUUID.random(),
           override var number: Int? = null,
           override var name: String = "",
           override var skipper: Person? = null,
           override var firstMate: Person? = null,
           override var radioOperator: Person? = null,
           override var openingTimestamp: RealmInstant = RealmInstant.now(),
           override var openingTimestampOffset: Int = currentTimeZoneOffset(),
           override var openingPlace: String = "",
           override var closingTimestamp: RealmInstant? = null,
           override var closingTimestampOffset: Int = currentTimeZoneOffset(),
           override var closingPlace: String = "",
           override var yacht: Yacht? = null,
           override var deviation: Double? = null,
           override var engineFuel: Int = 0,
           override var engineOil: Int = 0,
           override var engineWater: Int = 0,
           override var engineExhaust: Boolean = false,
           override var engineComment: String = "",
           override var boatBat1: Int = 0,
           override var boatBat2: Int = 0,
           override var boatWater: Int = 0,
           override var boatGas: Boolean = false,
           override var boatBilge: Boolean = false,
           override var boatComment: String = "",
           override var crew: RealmList<Person> = realmListOf(),
           override var synchronizedAt: RealmInstant? = null,
           override var createdAt: RealmInstant = RealmInstant.now(),
           override var updatedAt: RealmInstant = RealmInstant.now(),
           override var deletedAt: RealmInstant? = null
) : RealmObject, SynchronizableEntity, ShareableEntity
