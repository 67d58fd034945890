/*
 * Mutable property reference to BoardCash.exchangeRates, read and written through get and set.
 */
package com.fenletix.android.feature.cash.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BoardCashFieldExchangeRates :
    MutablePropertyReference1Impl(BoardCash::class.java, "exchangeRates", "getExchangeRates()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BoardCash).exchangeRates

    /**
     * The String? cast accepts null, so this field can be cleared; a value of any other type
     * throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as BoardCash).exchangeRates = value as String?
    }
}
