/*
 * Mutable property reference to BoardCash.synchronizedAt that lets generic code read and write the
 * timestamp through get and set.
 */
package com.fenletix.android.feature.cash.realm

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BoardCashFieldSynchronizedAt :
    MutablePropertyReference1Impl(BoardCash::class.java, "synchronizedAt", "getSynchronizedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BoardCash).synchronizedAt

    /**
     * Null passes the nullable cast and clears the timestamp; any other non-RealmInstant value
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as BoardCash).synchronizedAt = value as RealmInstant?
    }
}
