/*
 * Wraps Anchor.createdAt as a mutable property reference: get returns the stored RealmInstant, and
 * set casts its argument to a non-null RealmInstant, so a null value or a non-Anchor receiver
 * makes the cast throw.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnchorCreatedAtField : MutablePropertyReference1Impl(
    Anchor::class.java, "createdAt", "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Anchor).createdAt

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Anchor).createdAt = value as RealmInstant
    }
}
