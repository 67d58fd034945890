/*
 * Exposes Conversation.updatedAt as a mutable property reference, so generic code can read and
 * write it through get and set on a receiver cast to Conversation.
 */
package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to the "updatedAt" field of a conversation.
internal object ConversationUpdatedAtFieldReference: MutablePropertyReference1Impl(Conversation::class.java,"updatedAt", "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Conversation).updatedAt
    }
    /**
     * The value is cast to a non-null RealmInstant, so null throws instead of clearing updatedAt.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Conversation).updatedAt = value as RealmInstant
    }
}
