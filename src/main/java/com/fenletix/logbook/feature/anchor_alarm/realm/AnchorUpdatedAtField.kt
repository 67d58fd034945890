/*
 * Wraps Anchor.updatedAt as a mutable property reference; get returns the RealmInstant, and set
 * requires a non-null RealmInstant, throwing on null or on any other type.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnchorUpdatedAtField : MutablePropertyReference1Impl(
    Anchor::class.java, "updatedAt", "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Anchor).updatedAt

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Anchor).updatedAt = value as RealmInstant
    }
}
