/*
 * Exposes Message.createdAt as a mutable property reference over a Message receiver; the setter
 * casts to a non-null RealmInstant, so a null value throws.
 */
package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MessageFieldCreatedAt : MutablePropertyReference1Impl(Message::class.java, "createdAt", "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).createdAt
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Message).createdAt = value as RealmInstant
    }
}
