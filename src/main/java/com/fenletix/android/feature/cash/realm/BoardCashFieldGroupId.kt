/*
 * Mutable property reference to BoardCash.groupId that lets generic code read and write the
 * identifier through get and set.
 */
package com.fenletix.android.feature.cash.realm

import io.realm.kotlin.types.RealmUUID

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BoardCashFieldGroupId :
    MutablePropertyReference1Impl(BoardCash::class.java, "groupId", "getGroupId()Lio/realm/kotlin/types/RealmUUID;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BoardCash).groupId

    /**
     * The RealmUUID cast is non-null, so passing null throws instead of clearing the field.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as BoardCash).groupId = value as RealmUUID
    }
}
