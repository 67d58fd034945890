/*
 * Exposes Conversation.createdAt as a mutable property reference, so generic code can read and
 * write it through get and set on any receiver cast to Conversation.
 */
package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to the "createdAt" field of a conversation.
internal object ConversationCreatedAtFieldReference: MutablePropertyReference1Impl(Conversation::class.java,"createdAt", "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Conversation).createdAt
    }
    /**
     * Because the cast is to a non-null RealmInstant, passing null throws instead of clearing
     * createdAt.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Conversation).createdAt = value as RealmInstant
    }
}
