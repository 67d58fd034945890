/*
 * Persists a typed numeric history value in Realm, storing the type as a string column that
 * typeEnum maps to and from HistoryDataType; value starts as NaN.
 */
package com.fenletix.logbook.model.realm

import com.fenletix.android.commons.model.realm.Entity
import com.fenletix.logbook.model.enums.HistoryDataType

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

import java.util.Date
import java.util.Locale

/**
 * Entity for history data values of a given type
 */
@RealmClass
open class HistoryData(
		@PrimaryKey override var id: String? = null,
		@Required @Index open var type: String = HistoryDataType.UNKNOWN.name,
		open var value: Double = Double.NaN,
		@Required @Index override var createdAt: Date? = null,
		@Required @Index override var updatedAt: Date? = null): RealmObject(), Entity {

	/**
	 * Upper-cases the stored text with Locale.US so lower-case names still match regardless of
	 * device locale; any unmatched string falls back to UNKNOWN.
	 */
	var typeEnum: HistoryDataType
		get() = HistoryDataType.values().firstOrNull { it.name == type.toUpperCase(Locale.US) } ?: HistoryDataType.UNKNOWN
		set(value) {
			// Writes the exact constant name, so reading it back always matches.
			type = value.name
		}

	override fun toString() = "HistoryData(id=$id, type='$type', value=$value, createdAt=$createdAt, updatedAt=$updatedAt)"

}
