/*
 * Holds one numeric reading tagged with a type string as a Realm object. It starts with a null id,
 * type "UNKNOWN" and a NaN value, and both timestamps are set when the object is built.
 */
package com.fenletix.logbook.feature.instruments.realm

import com.fenletix.android.persistence.Entity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Historical data for instruments
 * @param type Instrument type
 * @param value Historical value
 */
open class HistoryData(
	@PrimaryKey
	override var id: RealmUUID? = null,

	@Index
	var type: String = "UNKNOWN",

	var value: Double = Double.NaN,

	override var createdAt: RealmInstant = RealmInstant.now(),

	@Index
	override var updatedAt: RealmInstant = RealmInstant.now()
) : RealmObject, Entity {
	/**
	 * Realm needs a no-argument constructor; passing a null id leaves every other field at its
	 * default.
	 */
	constructor() : this(null)

	/**
	 * Shows a null id or NaN value as written, with the type in quotes.
	 */
	override fun toString(): String =
		"HistoryData(id=$id, type='$type', value=$value, createdAt=$createdAt, updatedAt=$updatedAt)"
}
