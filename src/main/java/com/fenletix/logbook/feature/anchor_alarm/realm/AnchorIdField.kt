/*
 * Reads and writes Anchor.id through a property reference; set needs an Anchor receiver and a
 * non-null RealmUUID, otherwise the cast throws.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.types.RealmUUID

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnchorIdField : MutablePropertyReference1Impl(
    Anchor::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Anchor).id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Anchor).id = value as RealmUUID
    }
}
