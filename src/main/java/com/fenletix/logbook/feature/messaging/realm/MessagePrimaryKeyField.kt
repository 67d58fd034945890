/*
 * Describes the same id property and getter descriptor as MessageFieldId, reading and writing the
 * RealmUUID through a Message receiver; a null value makes set throw.
 */
package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MessagePrimaryKeyField : MutablePropertyReference1Impl(Message::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).id
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Message).id = value as RealmUUID
    }
}
