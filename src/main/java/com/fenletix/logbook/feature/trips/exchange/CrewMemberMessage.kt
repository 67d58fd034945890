/*
 * Wraps one crew member's optional id and display name as a CREW_MEMBER exchange message, together
 * with count and index values.
 */
package com.fenletix.logbook.feature.trips.exchange

import com.fenletix.android.exchange.Message
import com.fenletix.android.exchange.MessageType
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.toUUID
import java.util.UUID

data class CrewMemberMessage(
	val count: Int,
	val index: Int,
	val id: UUID?,
	val displayName: String,
) : Message {
	override val type: MessageType = MessageType.CREW_MEMBER

	/**
	 * Builds the message from a Person, converting its originId through toUUID and copying its
	 * displayName.
	 */
	constructor(count: Int, index: Int, person: Person) : this(count, index, person.originId.toUUID(), person.displayName)
}
