/*
 * Mutable property reference to BoardCash.originId that lets generic code read and write it
 * through get and set.
 */
package com.fenletix.android.feature.cash.realm

import io.realm.kotlin.types.RealmUUID

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BoardCashFieldOriginId :
    MutablePropertyReference1Impl(BoardCash::class.java, "originId", "getOriginId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BoardCash).originId

    /**
     * The RealmUUID cast is non-null, so null throws rather than clearing the field.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as BoardCash).originId = value as RealmUUID
    }
}
