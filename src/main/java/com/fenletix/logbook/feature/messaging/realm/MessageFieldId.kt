/*
 * Exposes Message.id, a RealmUUID, as a mutable property reference; get and set cast the receiver
 * to Message, and set rejects null or non-RealmUUID values.
 */
package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MessageFieldId : MutablePropertyReference1Impl(Message::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).id
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Message).id = value as RealmUUID
    }
}
