package com.fenletix.logbook.feature.messaging.realm

import com.fenletix.android.persistence.enrich
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.graphql.NearbyVesselsQuery

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmQuery

import java.util.UUID

public fun MutableRealm.fetchOrCreateConversationWith(nearbyVessel: NearbyVesselsQuery.Result): Conversation {
  return fetchOrCreateConversationWith(nearbyVessel.device.id, nearbyVessel.name)
}

/**
 * Returns the first conversation for the device, creating one when none exists. A null name keeps
 * an existing name, and a new conversation gets an empty name.
 */
public fun MutableRealm.fetchOrCreateConversationWith(deviceId: UUID, yachtName: String?): Conversation {
  var conversation = query(Conversation::class, "deviceId == $0", deviceId.toRealmUUID()).first().find()
  if (conversation != null) {
    if (yachtName != null) {
      conversation.yachtName = yachtName
    }
  } else {
    val newConversation = Conversation(deviceId = deviceId.toRealmUUID(), yachtName = yachtName ?: "")
    // The new object is enriched before it is copied in, and the managed copy is returned so later
    // edits persist.
    conversation = copyToRealm(newConversation.enrich())
  }

  return conversation
}

public fun Realm.fetchConversationWith(deviceId: UUID): Conversation? {
  return query(Conversation::class, "deviceId == $0", deviceId.toRealmUUID()).first().find()
}

public fun Realm.fetchMessages(conversation: Conversation): List<Message> {
  return fetchMessages(conversation.id?.toUUID())
}

public fun Realm.fetchMessages(conversationId: UUID?): List<Message> {
  return queryMessages(conversationId).sort("timestamp").find()
}

public fun Realm.countMessages(conversation: Conversation): Long {
  return countMessages(conversation.id?.toUUID())
}

public fun Realm.countMessages(conversationId: UUID?): Long {
  return queryMessages(conversationId).count().find()
}

/**
 * Soft-deleted messages are excluded. A null id is passed as a null argument.
 */
private fun Realm.queryMessages(conversationId: UUID?): RealmQuery<Message> {
  return query(Message::class, "conversation.id == $0 AND deletedAt == nil", conversationId?.toRealmUUID())
}

public fun Realm.unreadIncomingMessageCount(conversation: Conversation? = null): Long {
  var query = query(Message::class)
  val id = conversation?.id
  if (id != null) {
    // Without a conversation, unread incoming messages are counted across all conversations.
    query = query.query("conversation.id == $0", id)
  }

  return query.query("_type == $0", "INCOMING").query("read == false").query("deletedAt == nil").count().find()
}
