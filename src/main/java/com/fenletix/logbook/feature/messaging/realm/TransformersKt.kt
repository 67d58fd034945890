/*
 * Converts server messages, either GraphQL query nodes or flat string maps, into unmanaged Message
 * objects. Each path decides the message's direction by comparing the receiver id with the
 * account's device id. It then fetches or creates the peer's conversation inside a realm write and
 * copies it out before building the Message. The map path checks every required key, logs or
 * reports any failure, and returns null instead of throwing.
 */
@file:JvmName("TransformersKt")

package com.fenletix.logbook.feature.messaging.realm

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toRealmUuidOrNull
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.toDate
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.logbook.feature.messaging.MessageType
import com.fenletix.logbook.graphql.GetMessagesQuery

import io.realm.kotlin.Realm
import io.realm.kotlin.types.RealmInstant

private const val LOG_TAG = "Transformers"

suspend fun GetMessagesQuery.Node.toEntity(account: ApplicationAccount, persistenceHelper: PersistenceHelper): Message {
    val type = if (receiverId == account.deviceId) MessageType.INCOMING else MessageType.OUTGOING
    // The peer whose id and name label the conversation is the sender for incoming messages and
    // the receiver for outgoing ones.
    val (conversationUuid, conversationName) = when (type) {
        MessageType.INCOMING -> senderId to senderName
        MessageType.OUTGOING -> receiverId to receiverName
    }
    // Copied out of the realm so the unmanaged Message, which is not saved here, can hold the
    // conversation after the write ends.
    val conversation = persistenceHelper.realm.write { copyFromRealm(fetchOrCreateConversationWith(conversationUuid, conversationName)) }
    // Of the two converters, only this one sets synchronizedAt, to the current time; read defaults
    // to false when the node omits it.
    return Message(
        id = id.toRealmUUID(),
        conversation = conversation,
        timestamp = timestamp.toRealmInstant(),
        _type = type.name,
        contentType = contentType,
        message = message,
        read = read ?: false,
        synchronizedAt = RealmInstant.now(),
        createdAt = createdAt.toRealmInstant(),
        updatedAt = updatedAt.toRealmInstant(),
        deletedAt = deletedAt?.toRealmInstant()
    )
}

/**
 * Each missing or unparsable required field throws NullPointerException, which the catch turns
 * into a null result; the conversation write runs before id and timestamp are checked, so a map
 * that fails later may still have created a conversation.
 */
suspend fun Map<String, String>.toMessage(account: ApplicationAccount, realm: Realm): Message? =
    try {
        val senderId = this["senderId"]?.toUuidOrNull() ?: throw NullPointerException("Missing senderId")
        val senderName = this["senderName"] ?: throw NullPointerException("Missing senderName")
        val receiverId = this["receiverId"]?.toUuidOrNull() ?: throw NullPointerException("Missing receiverId")
        val receiverName = this["receiverName"] ?: throw NullPointerException("Missing receiverName")
        val (conversationUuid, conversationName) = if (receiverId == account.deviceId) senderId to senderName else receiverId to receiverName
        val conversation = realm.write {
            copyFromRealm(fetchOrCreateConversationWith(conversationUuid, conversationName))
        }
        val id = this["id"]?.toRealmUuidOrNull()
            ?: throw NullPointerException("Missing ID / Wrong ID format")
        val timestamp = this["timestamp"]?.toDate()?.toRealmInstant()
            ?: throw NullPointerException("Missing timestamp")
        val contentType = this["contentType"] ?: throw NullPointerException("Missing contentType")
        val message = this["message"] ?: throw NullPointerException("Missing message")
        // String.toBoolean is true only for "true", ignoring case, so any other value that is
        // present, e.g. "yes", reads as false instead of failing.
        val read = this["read"]?.toBoolean() ?: throw NullPointerException("Missing read")
        val createdAt = this["createdAt"]?.toDate()?.toRealmInstant()
            ?: throw NullPointerException("Missing createdAt")
        val updatedAt = this["updatedAt"]?.toDate()?.toRealmInstant()
            ?: throw NullPointerException("Missing updatedAt")
        // deletedAt is optional: an absent, blank or unparsed value leaves it null.
        val deletedAt = this["deletedAt"]?.takeIf(String::isNotBlank)?.toDate()?.toRealmInstant()
        // The message is incoming only when this device is the receiver; otherwise it is outgoing.
        Message(
            id = id,
            conversation = conversation,
            timestamp = timestamp,
            _type = (if (receiverId == account.deviceId) MessageType.INCOMING else MessageType.OUTGOING).name,
            contentType = contentType,
            message = message,
            read = read,
            createdAt = createdAt,
            updatedAt = updatedAt,
            deletedAt = deletedAt
        )
    } catch (e: Throwable) {
        // Debug builds print the error and its stack trace to logcat; other builds send it to
        // Crashlytics.
        if (AppRegistry.DEBUG) Log.println(
            Log.ERROR,
            LOG_TAG,
            (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e)
        )
        else FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
