/*
 * Mutable property reference to BoardCash.description, read and written through get and set.
 */
package com.fenletix.android.feature.cash.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BoardCashFieldDescription :
    MutablePropertyReference1Impl(BoardCash::class.java, "description", "getDescription()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BoardCash).description

    /**
     * Null is rejected by the non-null String cast, so the description can never be cleared this
     * way.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as BoardCash).description = value as String
    }
}
