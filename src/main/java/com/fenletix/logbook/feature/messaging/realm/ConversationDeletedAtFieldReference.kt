package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to the "deletedAt" field of a conversation.
internal object ConversationDeletedAtFieldReference: MutablePropertyReference1Impl(Conversation::class.java,"deletedAt", "getDeletedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    /**
     * The receiver must be a Conversation; any other type throws ClassCastException here.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Conversation).deletedAt
    }
    /**
     * The value must be a RealmInstant or null; null clears deletedAt.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Conversation).deletedAt = value as RealmInstant?
    }
}
