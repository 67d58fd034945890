package com.fenletix.android.feature.cash.realm

import com.fenletix.android.feature.cash.EXCHANGE_SCALE
import com.fenletix.android.support.to
import com.fenletix.android.support.toMap
import io.realm.kotlin.Realm
import java.math.BigDecimal
import java.math.RoundingMode

// Mapping

fun Realm.fetchExchangeRates(): Map<String, BigDecimal> {
    // A missing id becomes an empty-string key and a missing rate becomes 1, so every stored
    // Exchange yields an entry, rounded half-up to four decimals (1.23456 becomes 1.2346).
    // Duplicate ids collapse into one entry, with the later row winning as usual for map building.
    return query(Exchange::class).find()
        .map { it.id.orEmpty() to (it.rate?.let { BigDecimal(it.toString()) }) }
        .map { (key, rate) -> key to (rate ?: BigDecimal(1.0)).setScale(EXCHANGE_SCALE, RoundingMode.HALF_UP) }
        .toMap()
}
