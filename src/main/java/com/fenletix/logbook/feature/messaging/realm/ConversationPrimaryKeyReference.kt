/*
 * Exposes Conversation.id, the same property the id field reference reads, as a mutable property
 * reference for get and set on a Conversation receiver.
 */
package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to the primary key ("id") of a conversation.
internal object ConversationPrimaryKeyReference: MutablePropertyReference1Impl(Conversation::class.java,"id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Conversation).id
    }
    /**
     * The value must be a non-null RealmUUID; anything else, including null, throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Conversation).id = value as RealmUUID
    }
}
