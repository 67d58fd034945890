/*
 * Realm-stored chat message that also carries the sync timestamps required by
 * SynchronizableEntity, linking to its owning Conversation and indexing the fields most likely
 * used in queries.
 */
package com.fenletix.logbook.feature.messaging.realm

import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Timestamp, createdAt and updatedAt default to the moment of construction, while id,
 * synchronizedAt and deletedAt stay null until set.
 */
class Message(
    @PrimaryKey override var id: RealmUUID? = null,
    var conversation: Conversation? = null,
    @Index
    var timestamp: RealmInstant = RealmInstant.now(),
    @Index
    internal var _type: String = "OUTGOING",
    var contentType: String = "text/plain",
    var message: String = "",
    @Index
    var read: Boolean = false,
    @Index
    override var synchronizedAt: RealmInstant? = null,
    override var createdAt: RealmInstant = RealmInstant.now(),
    @Index
    override var updatedAt: RealmInstant = RealmInstant.now(),
    @Index
    override var deletedAt: RealmInstant? = null,
) : RealmObject, SynchronizableEntity {
    /**
     * Realm's Kotlin SDK needs a no-argument constructor to instantiate stored objects.
     */
    constructor() : this(id = null)
    override fun toString(): String {
        // Only the linked conversation's id is printed, or null when none is set, not the whole
        // Conversation.
        val conversationId = conversation?.id
        return "Message(id=$id, conversationId=$conversationId, timestamp=$timestamp, type='$_type', " +
                "contentType='$contentType', message=$message, read=$read, synchronizedAt=$synchronizedAt, " +
                "createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
    }
}
