/*
 * Mutable property reference to BoardCash.expenses, read and written through get and set.
 */
package com.fenletix.android.feature.cash.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object BoardCashFieldExpenses :
    MutablePropertyReference1Impl(BoardCash::class.java, "expenses", "getExpenses()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BoardCash).expenses

    /**
     * The String? cast accepts null, so this field can be emptied; a non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as BoardCash).expenses = value as String?
    }
}
