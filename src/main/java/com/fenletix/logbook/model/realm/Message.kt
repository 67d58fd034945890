/*
 * Defines a Realm-stored message that also implements SynchronizableEntity, with created, updated,
 * synchronized and deleted timestamps. The message type is persisted as the enum's name string in
 * _type and exposed through the typed type property, from which incoming and outgoing are derived.
 * uuid and modelName come from the interface's implementations and are hidden from Jackson output.
 */
package com.fenletix.logbook.model.realm

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import com.fenletix.logbook.model.enums.MessageType
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required
import java.util.Date
import java.util.UUID

@RealmClass
open class Message(
        @PrimaryKey
        override var id: String? = null,
        var conversation: Conversation? = null,
        @Index
        @Required
        var timestamp: Date = Date(),
        @Index
        @Required
        protected var _type: String = MessageType.OUTGOING.name,
        @Required
        var contentType: String = "text/plain",
        @Required
        var message: String = "",
        @Index
        var read: Boolean = false,
        @Index
        override var synchronizedAt: Date? = null,
        @Required
        override var createdAt: Date? = null,
        @Index
        @Required
        override var updatedAt: Date? = null,
        @Index
        override var deletedAt: Date? = null
) : RealmObject(), SynchronizableEntity {

    @get:JsonIgnore
    override var uuid: UUID?
        get() = super.uuid
        set(value) {
            super.uuid = value
        }

    @JsonIgnore
    override fun modelName(): String? = super.modelName()

    /**
     * Linear search over enum names; any stored string without a matching constant, e.g. "FOO",
     * reads back as OUTGOING.
     */
    var type: MessageType
        get() = MessageType.values().find { it.name == _type } ?: MessageType.OUTGOING
        set(value) {
            // Stores the constant's name, so reading it back through the getter returns the same
            // constant.
            _type = value.name
        }

    val incoming: Boolean
        get() = type == MessageType.INCOMING

    /**
     * Negation of incoming, so every type other than INCOMING counts as outgoing.
     */
    val outgoing: Boolean
        get() = !incoming

    override fun toString(): String {
        // Prints only the conversation's id, which shows as null when no conversation is set.
        return "Message(id=$id, conversationId=${conversation?.id}, timestamp=$timestamp, type='$_type', contentType='$contentType', message=$message, read=$read, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
    }
}
