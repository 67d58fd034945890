/*
 * Serializable key naming a board cash by its id as text, null when it has none.
 */
package com.fenletix.android.feature.cash.ui

import com.fenletix.android.feature.cash.realm.BoardCash
import kotlinx.serialization.Serializable

@Serializable
data class ExchangeRateReference(
		val boardCashId: String?
) {
	constructor(boardCash: BoardCash) : this(boardCash.id?.toString())
}
