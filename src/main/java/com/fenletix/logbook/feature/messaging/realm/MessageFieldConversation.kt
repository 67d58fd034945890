/*
 * Exposes Message.conversation as a mutable property reference over a Message receiver; the setter
 * casts to a nullable Conversation, so null is accepted and clears the field.
 */
package com.fenletix.logbook.feature.messaging.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MessageFieldConversation : MutablePropertyReference1Impl(
    Message::class.java,
    "conversation",
    "getConversation()Lcom/fenletix/logbook/feature/messaging/realm/Conversation;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).conversation
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Message).conversation = value as Conversation?
    }
}
