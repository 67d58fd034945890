/*
 * Mutable property reference that reads and writes BoardCash.id under the primary-key name.
 */
package com.fenletix.android.feature.cash.realm

import io.realm.kotlin.types.RealmUUID

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BoardCashPrimaryKeyId :
    MutablePropertyReference1Impl(BoardCash::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BoardCash).id

    /**
     * This has the same cast rules as the id field reference: the value must be a non-null
     * RealmUUID.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as BoardCash).id = value as RealmUUID
    }
}
