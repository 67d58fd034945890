/*
 * Exposes Conversation.id as a mutable property reference, letting generic code get and set it on
 * a receiver cast to Conversation.
 */
package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to the "id" field of a conversation.
internal object ConversationIdFieldReference: MutablePropertyReference1Impl(Conversation::class.java,"id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Conversation).id
    }
    /**
     * Only a non-null RealmUUID passes the cast, so null or any other type throws before id
     * changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Conversation).id = value as RealmUUID
    }
}
