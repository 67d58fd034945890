/*
 * Turns coordinates and points of interest into JSON objects, and builds Message entities from
 * GraphQL message nodes or from string maps. Both message builders compare receiverId with the
 * device id to decide the direction, then fetch or create the conversation with the other party.
 * The JSON builders and the map builder report any exception to Crashlytics and return null
 * instead of throwing. The node builder has no such guard.
 */
package com.fenletix.logbook.model

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.toDate
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.logbook.GetMessagesQuery
import com.fenletix.logbook.model.enums.MessageType
import com.fenletix.logbook.model.helpers.fetchOrCreateConversationWith
import com.fenletix.logbook.model.realm.Message
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.support.ApplicationAccount
import org.json.JSONObject
import java.util.Date

private val LOG_TAG = "Transformers"

/**
 * JSONObject.put throws for NaN or infinite doubles, and that exception is caught here.
 */
fun LatLng.toJsonObject(): JSONObject? = try {
    JSONObject().also { json ->
        json.put("latitude", latitude)
        json.put("longitude", longitude)
    }
} catch (e: Exception) {
    FirebaseCrashlytics.getInstance().recordException(e)
    null
}

fun Location.toJsonObject(): JSONObject? = try {
    // Any failure inside the LatLng conversion is already caught there, which returns null.
    LatLng(latitude, longitude).toJsonObject()
} catch (e: Exception) {
    FirebaseCrashlytics.getInstance().recordException(e)
    null
}

fun GetMessagesQuery.Node.toEntity(account: ApplicationAccount, persistenceHelper: PersistenceHelper): Message {
    // If this device is the receiver, the message is INCOMING and the other party is the sender.
    // Otherwise this device sent it and the other party is the receiver.
    val type = if (receiverId == account.deviceId) MessageType.INCOMING else MessageType.OUTGOING
    val pair = when (type) {
        MessageType.INCOMING -> senderId to senderName
        MessageType.OUTGOING -> receiverId to receiverName
    }
    // This may create and store a conversation as a side effect of the conversion.
    val conversation = persistenceHelper.fetchOrCreateConversationWith(pair.first, pair.second)
    // A null read flag becomes false, and the local date is the current time.
    return Message(id, conversation, timestamp, type.name, contentType, message, read ?: false, Date(), createdAt, updatedAt, deletedAt)
}

fun Map<String, String>.toMessage(account: ApplicationAccount, persistenceHelper: PersistenceHelper): Message? = try {
    // A missing key or a value that isn't a valid UUID throws. The catch below turns that into a
    // null result.
    val senderId = this["senderId"]?.toUuidOrNull()
            ?: throw RuntimeException("Missing senderId")
    val senderName = this["senderName"]
            ?: throw RuntimeException("Missing senderName")
    val receiverId = this["receiverId"]?.toUuidOrNull()
            ?: throw RuntimeException("Missing receiverId")
    val receiverName = this["receiverName"]
            ?: throw RuntimeException("Missing receiverName")
    val type = if (receiverId == account.deviceId) MessageType.INCOMING else MessageType.OUTGOING
    val pair = when (type) {
        MessageType.INCOMING -> senderId to senderName
        MessageType.OUTGOING -> receiverId to receiverName
    }
    // The conversation is fetched or created before the remaining fields are checked, so it exists
    // even when a later key is missing and the result is null.
    val conversation = persistenceHelper.fetchOrCreateConversationWith(pair.first, pair.second)
    val id = this["id"]
            ?: throw RuntimeException("Missing id")
    val timestamp = this["timestamp"]?.toDate()
            ?: throw RuntimeException("Missing timestamp")
    val contentType = this["contentType"]
            ?: throw RuntimeException("Missing contentType")
    val message = this["message"]
            ?: throw RuntimeException("Missing message")
    // toBoolean is true only for "true", ignoring case. Any other string gives false, and only a
    // missing key throws.
    val read = this["read"]?.toBoolean()
            ?: throw RuntimeException("Missing read")
    val createdAt = this["createdAt"]?.toDate()
            ?: throw RuntimeException("Missing createdAt")
    val updatedAt = this["updatedAt"]?.toDate()
            ?: throw RuntimeException("Missing updatedAt")
    // deletedAt is optional, and a blank string counts the same as no deletion date.
    val deletedAt = this["deletedAt"]?.takeIf { it.isNotBlank() }?.toDate()
    // The local date is left to the constructor default
    Message(id, conversation, timestamp, type.name, contentType = contentType, message = message, read = read,
            createdAt = createdAt, updatedAt = updatedAt, deletedAt = deletedAt)
} catch (e: Exception) {
    FirebaseCrashlytics.getInstance().recordException(e)
    null
}

fun PointOfInterest.toJsonObject(): JSONObject? = try {
    JSONObject().also { json ->
        json.put("name", name)
        json.put("group", group)
        // The icon is stored by its name, not by a numeric value.
        json.put("icon", icon.name)
        json.put("description", description)
        json.put("latitude", latitude)
        json.put("longitude", longitude)
        json.put("zoom", zoom)
    }
} catch (e: Exception) {
    FirebaseCrashlytics.getInstance().recordException(e)
    null
}
