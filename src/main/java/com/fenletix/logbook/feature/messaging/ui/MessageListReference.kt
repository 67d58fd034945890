/*
 * Serializable reference to a message list, filled either from a conversation's id or from a
 * device id with a yacht name.
 */
package com.fenletix.logbook.feature.messaging.ui

import com.fenletix.logbook.feature.messaging.realm.Conversation
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class MessageListReference(
	val id: String?,
	val deviceId: String?,
	val yachtName: String?
) {
	/**
	 * A null conversation id stays null, so all three fields can be null.
	 */
	constructor(conversation: Conversation) : this(conversation.id?.toString(), null, null)

	constructor(deviceId: UUID, yachtName: String?) : this(null, deviceId.toString(), yachtName)
}
