/*
 * Property reference for Anchor.originId, a RealmUUID kept apart from id; set accepts only a
 * non-null RealmUUID and throws on null or any other type.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.types.RealmUUID

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnchorOriginIdField : MutablePropertyReference1Impl(
    Anchor::class.java, "originId", "getOriginId()Lio/realm/kotlin/types/RealmUUID;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Anchor).originId

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Anchor).originId = value as RealmUUID
    }
}
