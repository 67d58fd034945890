/*
 * Exposes Conversation.yachtName as a mutable property reference for generic get and set on a
 * receiver cast to Conversation.
 */
package com.fenletix.logbook.feature.messaging.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to the "yachtName" field of a conversation.
internal object ConversationYachtNameFieldReference: MutablePropertyReference1Impl(Conversation::class.java,"yachtName", "getYachtName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Conversation).yachtName
    }
    /**
     * Only a non-null String passes the cast, so a null or non-string value throws before the name
     * changes.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Conversation).yachtName = value as String
    }
}
