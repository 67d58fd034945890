package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm entity for one trip's logbook record. Every field has a default because Realm needs the
 * empty constructor to build instances.
 */
public open class Trip(): RealmObject, SynchronizableEntity, ShareableEntity {
  @PrimaryKey
  public override var id: RealmUUID? = RealmUUID.random()

  @Index
  public override var originId: RealmUUID = RealmUUID.random()

  @Index
  public var groupId: RealmUUID = RealmUUID.random()

  @Index
  public var number: Int? = null

  public var name: String = ""

  public var skipper: com.fenletix.android.feature.contacts.realm.Person? = null

  public var firstMate: com.fenletix.android.feature.contacts.realm.Person? = null

  public var radioOperator: com.fenletix.android.feature.contacts.realm.Person? = null

  @Index
  public var openingTimestamp: io.realm.kotlin.types.RealmInstant = RealmInstant.now()

  public var openingTimestampOffset: Int = 0

  public var openingPlace: String = ""

  /**
   * Null closing timestamp is what marks a trip as still open. Opening time is non-null and
   * defaults to creation time.
   */
  @Index
  public var closingTimestamp: io.realm.kotlin.types.RealmInstant? = null

  public var closingTimestampOffset: Int = 0

  public var closingPlace: String = ""

  public var yacht: com.fenletix.logbook.feature.trips.realm.Yacht? = null

  public var deviation: Double? = null

  public var engineFuel: Int = 0

  public var engineOil: Int = 0

  public var engineWater: Int = 0

  public var engineExhaust: Boolean = false

  public var engineComment: String = ""

  public var boatBat1: Int = 0

  public var boatBat2: Int = 0

  public var boatWater: Int = 0

  public var boatGas: Boolean = false

  public var boatBilge: Boolean = false

  public var boatComment: String = ""

  public var crew: RealmList<com.fenletix.android.feature.contacts.realm.Person> = realmListOf()

  @Index
  public override var synchronizedAt: io.realm.kotlin.types.RealmInstant? = null

  public override var createdAt: io.realm.kotlin.types.RealmInstant = RealmInstant.now()

  @Index
  public override var updatedAt: io.realm.kotlin.types.RealmInstant = RealmInstant.now()

  /**
   * Deletion is soft: a non-null value marks the trip deleted while the row stays stored.
   */
  @Index
  public override var deletedAt: io.realm.kotlin.types.RealmInstant? = null

  public override fun toString(): String {
    // Each property is read once into a local before the string is built, so every value in the
    // output comes from a single read.
    val id = id
    val originId = originId
    val groupId = groupId
    val number = number
    val name = name
    // Related objects are shown by id only, and null when unset, so printing a Trip does not load
    // and print whole linked objects.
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
    // Only crew ids are listed, in angle brackets, so the output stays short and does not recurse
    // into each Person's own toString.
    val crewId = "<" + crew.map { it.id } + ">"
    val synchronizedAt = synchronizedAt
    val createdAt = createdAt
    val updatedAt = updatedAt
    val deletedAt = deletedAt
    return "Trip(id=$id, originId=$originId, groupId=$groupId, number=$number, name=$name, skipperId=$skipperId, radioOperatorId=$radioOperatorId, firstMateId=$firstMateId, openingTimestamp=$openingTimestamp, openingPlace=$openingPlace, closingTimestamp=$closingTimestamp, closingPlace=$closingPlace, yachtId=$yachtId, deviation=$deviation, engineFuel=$engineFuel, engineOil=$engineOil, engineWater=$engineWater, engineExhaust=$engineExhaust, engineComment='$engineComment', boatBat1=$boatBat1, boatBat2=$boatBat2, boatWater=$boatWater, boatGas=$boatGas, boatBilge=$boatBilge, boatComment='$boatComment', crew=$crewId, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
  }
}
