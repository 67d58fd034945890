/*
 * Lists the non-deleted messages of one conversation, newest first and searchable by text, and
 * sends or deletes messages through GraphQL mutations while keeping them in the local realm.
 * messagesFor must run first: it loads or creates the conversation, stores an unmanaged copy in
 * _conversation and narrows the list to that conversation. The send and POI methods all read that
 * shared conversation and return false or do nothing while it is null. Text, location and POI
 * messages all pass through the private sendMessage, which stores the message, builds the mutation
 * and removes the stored copy when the server does not confirm it.
 */
package com.fenletix.logbook.feature.messaging.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.network.executeLoggingErrors
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.deleteEntity
import com.fenletix.android.persistence.enrich
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmUuidOrNull
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.ui.entity.EntityListViewModel
import com.fenletix.logbook.feature.messaging.MessageType
import com.fenletix.logbook.feature.messaging.realm.Conversation
import com.fenletix.logbook.feature.messaging.realm.Message
import com.fenletix.logbook.feature.messaging.realm.type
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.pois.realm.toJsonObject
import com.fenletix.logbook.feature.trips.realm.getYachtForTime
import com.fenletix.logbook.graphql.DeleteEntityMutation
import com.fenletix.logbook.graphql.SendMessageMutation
import com.fenletix.logbook.graphql.type.Type
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONException
import org.json.JSONObject

/**
 * The base filter hides soft-deleted messages, and search matches message text case-insensitively.
 * ${'$'}0 produces a literal $0 placeholder that is bound to the search term.
 */
class MessageListViewModel @Inject constructor(
    private val apolloClient: ApolloClient,
    persistenceHelper: PersistenceHelper
) : EntityListViewModel<Message>(
    model = Message::class,
    persistenceHelper = persistenceHelper,
    filter = { query("deletedAt == nil") },
    sortedBy = "timestamp" to Sort.DESCENDING,
    search = { query("message CONTAINS[c] ${'$'}0", it) }
) {

    // This stays null until messagesFor has found or created a conversation, and each method that
    // reads it treats null as nothing to act on.
    private val _conversation = MutableStateFlow<Conversation?>(null)

    fun messagesFor(reference: MessageListReference) {
        // The id is tried first. The let on the id yields Unit, so the deviceId branch runs only
        // when the id is null or not convertible. An id with no matching conversation sets null
        // and does not fall back to the device.
        viewModelScope.launch(Dispatchers.IO) {
            // Conversations are kept as unmanaged copies so they can be read outside of the realm
            reference.id?.toRealmUuidOrNull()?.let { conversationId ->
                _conversation.value = persistenceHelper.realm.query<Conversation>("id == ${'$'}0", conversationId).first().find()
                    ?.copyFromRealm()
            } ?: reference.deviceId?.toRealmUuidOrNull()?.let { deviceId ->
                persistenceHelper.realm.write {
                    // Inside the write transaction, an existing conversation for the device takes
                    // the reference's yachtName when one is given. Otherwise a new conversation is
                    // created with an empty name if none was given. The managed result is copied
                    // out after the write.
                    query<Conversation>("deviceId == $0", deviceId).first().find()
                        ?.also { reference.yachtName?.also { yachtName -> it.yachtName = yachtName } }
                        ?: copyToRealm(Conversation(deviceId = deviceId, yachtName = reference.yachtName ?: "").enrich())
                }.let { _conversation.value = it.copyFromRealm() }
            }
            // This runs after the lookup in the same coroutine, so the list filter uses the
            // conversation just stored. With no conversation, the bound parameter is null.
            additionalQuery.value = { query("conversation.id == ${'$'}0", _conversation.value?.id) }
        }
    }

    // Deletion runs for one message at a time. A message is skipped if canDelete rejects it or it
    // has no id. The local copy is deleted only when the server returns result true, so a failed
    // mutation leaves the message in place.
    override suspend fun delete(entities: List<Message>) = withContext(Dispatchers.IO) {
        entities
            .filter { canDelete(it) }
            .mapNotNull { message -> message.id?.let { it to message } }
            .forEach { (messageId, message) ->
                apolloClient.mutation(DeleteEntityMutation(messageId.toUUID(), Type.VesselMessage))
                    ?.executeLoggingErrors()
                    ?.data
                    ?.takeIf { it.result }
                    ?.let { message.also { persistenceHelper.realm.write { deleteEntity(it) } } }
            }
    }

    // The POI is grouped under the conversation's yacht name. Without a conversation, nothing is
    // written.
    suspend fun createOrUpdatePoi(poi: PointOfInterest): Unit = withContext(Dispatchers.IO) {
        _conversation.value?.also { conversation ->
            persistenceHelper.realm.write {
                poi.group = conversation.yachtName
                createOrUpdate(poi)
            }
        }
    }

    // Builds an outgoing plain-text message, or returns false at once when no conversation is set.
    suspend fun sendMessage(content: String): Boolean {
        return _conversation.value
            ?.let {
                Message().apply {
                    contentType = "text/plain"
                    conversation = it
                    type = MessageType.OUTGOING
                    message = content
                }
            }
            ?.let { sendMessage(it) }
            ?: false
    }

    // The location is encoded as JSON, e.g. 54.3, 10.1 gives {"latitude":54.3,"longitude":10.1}.
    // This message is written locally here, and sendMessage writes it again through
    // createOrUpdate.
    suspend fun sendLocation(location: LatLng): Boolean {
        return try {
            _conversation.value
                ?.let {
                    Message().apply {
                        contentType = "application/location"
                        conversation = it
                        type = MessageType.OUTGOING
                        message = JSONObject().apply {
                            put("latitude", location.latitude)
                            put("longitude", location.longitude)
                        }.toString()
                    }
                }
                ?.also { message -> persistenceHelper.realm.write { createOrUpdate(message) } }
                ?.let { sendMessage(it) }
                ?: false
        } catch (e: JSONException) {
            if (AppRegistry.DEBUG) Log.e(LOG_TAG, e.localizedMessage ?: e.message ?: e.javaClass.simpleName, e)
            else FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }

    // The POI is serialised with toJsonObject. Unlike a location, it is not written before
    // sendMessage.
    suspend fun sendPoi(poi: PointOfInterest): Boolean {
        return try {
            _conversation.value
                ?.let {
                    Message().apply {
                        contentType = "application/poi"
                        conversation = it
                        type = MessageType.OUTGOING
                        message = poi.toJsonObject().toString()
                    }
                }
                ?.let { sendMessage(it) }
                ?: false
        } catch (e: JSONException) {
            if (AppRegistry.DEBUG) Log.e(LOG_TAG, e.localizedMessage ?: e.message ?: e.javaClass.simpleName, e)
            else FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }

    // Writes the message locally before sending, so it has an id for the mutation. If the mutation
    // cannot be built, returns false and the local copy stays. If the server cannot be reached or
    // its reply has errors or no result, the local copy is deleted again.
    private suspend fun sendMessage(message: Message): Boolean = withContext(Dispatchers.IO) {
        // The mutation and any rollback both use the object returned by the write, not the message
        // passed in.
        val msg = persistenceHelper.realm.write { createOrUpdate(message) }
        // A message the server did not accept is removed locally again
        (msg.toMutation() ?: return@withContext false)
            .let { try { apolloClient.mutation(it).execute() } catch (e: ApolloException) { null } }
            ?.takeIf { !it.hasErrors() }
            ?.data
            ?.result
            ?.let { true }
            ?: persistenceHelper.realm.write { deleteEntity(msg) }.let { false }
    }

    // A missing message id, sender yacht, receiver device id or receiver name throws inside the
    // try. The throw is caught below, so the function yields null instead of a mutation. The
    // sender name is the yacht found for the message's timestamp.
    private fun Message.toMutation() = try {
        SendMessageMutation(
            id = this.id?.toUUID() ?: throw NullPointerException("Missing uuid!"),
            fromName = persistenceHelper.realm.getYachtForTime(this.timestamp.toDate())?.name
                ?: throw NullPointerException("Missing sender name"),
            toId = this.conversation?.deviceId?.toUUID() ?: throw NullPointerException("Missing receiver ID"),
            toName = this.conversation?.yachtName ?: throw NullPointerException("Missing receiver name"),
            contentType = this.contentType,
            message = this.message
        )
    } catch (t: Throwable) {
        // Debug builds log the error locally, while other builds record it to Crashlytics. In both
        // cases the caller gets null.
        if (AppRegistry.DEBUG) Log.e(LOG_TAG, t.localizedMessage ?: t.message ?: t.javaClass.simpleName, t)
        else FirebaseCrashlytics.getInstance().recordException(t)
        null
    }

    companion object {
        /**
         * Used as the log tag for every local error log in this class.
         */
        private val LOG_TAG = MessageListViewModel::class.simpleName
    }

}
