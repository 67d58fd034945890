/*
 * Holds a creditor id, debtor id and amount, defaulting to null and zero.
 */
package com.fenletix.android.feature.cash.model

import java.math.BigDecimal
import java.util.UUID

data class Transfer(var creditorId: UUID? = null,
                    var debtorId: UUID? = null,
                    var primaryAmount: BigDecimal = BigDecimal(0)
) {
    /**
     * Defaults render as "null|null|0".
     */
    override fun toString(): String = "$creditorId|$debtorId|$primaryAmount"
}
