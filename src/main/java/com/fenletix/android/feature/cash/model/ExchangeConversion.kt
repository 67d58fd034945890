/*
 * Pairs two currency codes with a mutable rate, keyed "from-to".
 */
package com.fenletix.android.feature.cash.model

import java.math.BigDecimal

data class ExchangeConversion(val from: String, val to: String, var rate: BigDecimal) {
    val key get() = "$from-$to"
}
