/*
 * Mutable property reference to BoardCash.updatedAt that lets generic code read and write the
 * timestamp through get and set.
 */
package com.fenletix.android.feature.cash.realm

import io.realm.kotlin.types.RealmInstant

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BoardCashFieldUpdatedAt :
    MutablePropertyReference1Impl(BoardCash::class.java, "updatedAt", "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BoardCash).updatedAt

    /**
     * The cast is non-null, so a null or non-RealmInstant value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as BoardCash).updatedAt = value as RealmInstant
    }
}
