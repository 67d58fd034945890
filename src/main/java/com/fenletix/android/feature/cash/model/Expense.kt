package com.fenletix.android.feature.cash.model

import com.fenletix.android.support.currentTimeZoneOffset
import java.math.BigDecimal
import java.util.UUID

data class Expense(val id: String = UUID.randomUUID().toString(),
                   var name: String = "",
                   var amount: BigDecimal = BigDecimal(0),
                   var currency: String = "EUR",
                   var payedByPersonOriginId: UUID? = null,
                   var payedForPersonOriginIds: Collection<Pair<UUID, BigDecimal>>? = null,
                   var split: Split = Split.EQUALLY,
                   var comment: String = "",
                   val createdAt: Long = System.currentTimeMillis(),
                   val createdAtOffset: Int = currentTimeZoneOffset()
) {
    /**
     * Pipe-delimited record tagged "v2"; pipes and line breaks in name and comment become spaces so field count
     * stays eleven. A null payer or payee list prints as "null". Each payee renders as
     * "uuid/amount", joined by commas, e.g. "a/10,b/5". Note createdAt precedes split, unlike
     * constructor order.
     */
    override fun toString(): String = "v2|" +
            id + "|" +
            name.replace('|', ' ').replace('\n', ' ').replace('\r', ' ') + "|" +
            amount + "|" +
            currency + "|" +
            payedByPersonOriginId + "|" +
            payedForPersonOriginIds?.joinToString(",") { "${it.first}/${it.second}" } + "|" +
            createdAt + "|" +
            createdAtOffset + "|" +
            split + "|" +
            comment.replace('|', ' ').replace('\n', ' ').replace('\r', ' ')
}
