package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Property reference to Message.deletedAt; the setter casts to a nullable RealmInstant, so null
 * clears the field.
 */
internal object MessageFieldDeletedAt : MutablePropertyReference1Impl(Message::class.java, "deletedAt", "getDeletedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).deletedAt
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Message).deletedAt = value as RealmInstant?
    }
}
