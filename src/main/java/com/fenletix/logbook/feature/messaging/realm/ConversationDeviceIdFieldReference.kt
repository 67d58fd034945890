/*
 * Exposes Conversation.deviceId as a mutable property reference, so generic code can read and
 * write it through get and set on a receiver cast to Conversation.
 */
package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable reference to the "deviceId" field of a conversation.
internal object ConversationDeviceIdFieldReference: MutablePropertyReference1Impl(Conversation::class.java,"deviceId", "getDeviceId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Conversation).deviceId
    }
    /**
     * Because the cast is to a non-null RealmUUID, a null value throws instead of being stored,
     * and a non-Conversation receiver fails its cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Conversation).deviceId = value as RealmUUID
    }
}
