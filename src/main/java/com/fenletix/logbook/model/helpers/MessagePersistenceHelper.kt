/*
 * Reads and updates conversations and their messages in Realm. fetchOrCreateConversationWith
 * builds on fetchConversationWith. The message queries follow the conversation link and skip
 * soft-deleted rows whose deletedAt is set. The reads return detached copies or plain counts
 * rather than live realm objects.
 */
package com.fenletix.logbook.model.helpers

import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.enums.MessageType
import com.fenletix.logbook.model.realm.Conversation
import com.fenletix.logbook.model.realm.Message
import io.realm.Sort
import java.util.UUID

/**
 * Returns the first conversation for the device, or null when none exists. The result is detached
 * with copyFromRealm, so it stays usable after the realm is closed.
 */
fun PersistenceHelper.fetchConversationWith(deviceId: String?): Conversation? = use { realm ->
	realm.where(Conversation::class.java).equalTo("_deviceId", deviceId).findFirst()?.let { realm.copyFromRealm(it) }
}

/**
 * Returns the conversation for the device, creating one when none exists. A null name keeps an
 * existing name, and a new conversation gets an empty name.
 */
fun PersistenceHelper.fetchOrCreateConversationWith(deviceId: UUID, yachtName: String?): Conversation {
	// The device is matched by comparing UUID.toString() against the stored _deviceId string.
	val conversation = fetchConversationWith(deviceId.toString())
	return when {
		conversation == null -> save(Conversation(yachtName = yachtName ?: "").apply { this.deviceId = deviceId })
		// Only a non-null name that differs causes a write. If the stored name is "A" and
		// yachtName is "B", "B" is saved; passing "A" again returns the fetched copy with no save.
		yachtName != null && conversation.yachtName != yachtName -> save(conversation.apply { this.yachtName = yachtName })
		else -> conversation
	}
}

/** Messages of the conversation that are not deleted, oldest first. */
fun PersistenceHelper.fetchMessages(conversation: Conversation): List<Message> = use { realm ->
	realm.copyFromRealm(realm.where(Message::class.java)
			.equalTo("conversation.id", conversation.id)
			.isNull("deletedAt")
			.sort("timestamp", Sort.ASCENDING)
			.findAll())
}

/**
 * Unread incoming messages that are not deleted; without a conversation they are counted across
 * all conversations.
 */
fun PersistenceHelper.unreadIncomingMessageCount(conversation: Conversation? = null): Long = use { realm ->
	realm.where(Message::class.java)
			.apply { conversation?.id?.let { equalTo("conversation.id", it) } }
			.equalTo("_type", MessageType.INCOMING.name)
			.equalTo("read", false)
			.isNull("deletedAt")
			.count()
}
