/*
 * Mutable property reference to BoardCash.groupType, read and written through get and set.
 */
package com.fenletix.android.feature.cash.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BoardCashFieldGroupType :
    MutablePropertyReference1Impl(BoardCash::class.java, "groupType", "getGroupType()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BoardCash).groupType

    /**
     * The receiver must be a BoardCash and the value a non-null String, or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as BoardCash).groupType = value as String
    }
}
