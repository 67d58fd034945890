/*
 * A serializable pointer to either one expense in a board's cash or that cash's balance, keeping
 * ids as strings.
 */
package com.fenletix.android.feature.cash.ui

import com.fenletix.android.feature.cash.model.Expense
import com.fenletix.android.feature.cash.realm.BoardCash
import kotlinx.serialization.Serializable

@Serializable
data class ExpenseReference(
    val boardCashId: String,
    val expenseId: String?,
    val isBalance: Boolean
) {
    /**
     * Points to a specific expense, never to the balance.
     */
    constructor(boardCash: BoardCash, expense: Expense) : this(boardCash.id.toString(), expense.id, false)
    /**
     * Carries no expense id.
     */
    constructor(boardCash: BoardCash, isBalance: Boolean) : this(boardCash.id.toString(), null, isBalance)
}
