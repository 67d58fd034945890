/*
 * Mutable property reference to BoardCash.id that lets generic code read and write the identifier
 * through get and set.
 */
package com.fenletix.android.feature.cash.realm

import io.realm.kotlin.types.RealmUUID

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BoardCashFieldId :
    MutablePropertyReference1Impl(BoardCash::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BoardCash).id

    /**
     * The value must be a non-null RealmUUID; null or any other type makes the cast throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as BoardCash).id = value as RealmUUID
    }
}
