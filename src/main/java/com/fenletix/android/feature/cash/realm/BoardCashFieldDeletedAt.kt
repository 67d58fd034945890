/*
 * Mutable property reference to BoardCash.deletedAt that lets generic code read and write the
 * field through get and set.
 */
package com.fenletix.android.feature.cash.realm

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BoardCashFieldDeletedAt :
    MutablePropertyReference1Impl(BoardCash::class.java, "deletedAt", "getDeletedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BoardCash).deletedAt

    /**
     * The nullable cast lets null through, which clears the timestamp; any other non-RealmInstant
     * value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as BoardCash).deletedAt = value as RealmInstant?
    }
}
