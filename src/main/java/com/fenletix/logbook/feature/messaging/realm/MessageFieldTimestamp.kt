/*
 * Exposes Message.timestamp as a mutable property reference; both accessors cast the receiver to
 * Message, and the setter throws on a null or non-RealmInstant value.
 */
package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MessageFieldTimestamp : MutablePropertyReference1Impl(Message::class.java, "timestamp", "getTimestamp()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).timestamp
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Message).timestamp = value as RealmInstant
    }
}
