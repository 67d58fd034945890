/*
 * Reads and writes the same Anchor.id property, with the same signature and casts, as
 * AnchorIdField, so the two behave identically.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.types.RealmUUID

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnchorPrimaryKeyField : MutablePropertyReference1Impl(
    Anchor::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Anchor).id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Anchor).id = value as RealmUUID
    }
}
