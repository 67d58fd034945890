package com.fenletix.logbook.model.realm

import com.fenletix.android.commons.model.realm.RestorableEntity
import com.fenletix.android.support.toUuidOrNull

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

import java.util.Date
import java.util.UUID

/**
 * Entity representing a conversation
 * @property id ID of conversation
 * @property _deviceId ID of device on which the conversation was created
 * @property yachtName Name of the yacht
 * @property createdAt Date and time when the conversation was created
 * @property updatedAt Date and time when the conversation was last updated
 * @property deletedAt Date and time when the conversation was deleted
 */
@RealmClass
open class Conversation(@PrimaryKey override var id: String? = null,
						@Required @Index protected open var _deviceId: String? = null,
						@Required open var yachtName: String? = null,
						@Required override var createdAt: Date? = null,
						@Required override var updatedAt: Date? = null,
						@Index override var deletedAt: Date? = null): RealmObject(), RestorableEntity {

	/**
	 * Realm stores the device ID as a string column; this exposes it as a UUID. A stored value
	 * that does not parse reads back as null rather than failing.
	 */
	var deviceId: UUID?
		get() = _deviceId?.toUuidOrNull()
		set(value) {
			// Setting null clears the column, but the column is required, so saving with a null
			// device ID is rejected by Realm.
			_deviceId = value?.toString()
		}

	/**
	 * Prints the raw stored device string, so an unparsable value is still visible when logging.
	 */
	override fun toString(): String = "Conversation(id=$id, deviceId=$_deviceId, yachtName=$yachtName, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"

}
