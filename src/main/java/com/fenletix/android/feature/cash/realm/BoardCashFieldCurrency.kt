/*
 * Mutable property reference to BoardCash.currency, read and written through get and set on an
 * untyped receiver.
 */
package com.fenletix.android.feature.cash.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BoardCashFieldCurrency :
    MutablePropertyReference1Impl(BoardCash::class.java, "currency", "getCurrency()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BoardCash).currency

    /**
     * Both casts must succeed: the receiver must be a BoardCash and the value a non-null String.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as BoardCash).currency = value as String
    }
}
