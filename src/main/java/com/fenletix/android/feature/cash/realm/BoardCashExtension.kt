/*
 * Adds parsing, formatting and derived values to BoardCash and Expense. Both expenses and exchange
 * rates are stored as text, one record per line with pipe-separated columns. parsedExpenses and
 * parsedExchangeRates turn that text into models and write it back. balance, getCurrencies and
 * usedExchangeRates are built on those views, and every read reparses the whole string. An expense
 * line uses one of two layouts, chosen by whether its first column is "v2".
 */
package com.fenletix.android.feature.cash.realm

import android.content.Context
import com.fenletix.android.feature.cash.AMOUNT_SCALE
import com.fenletix.android.feature.cash.BoardCashPreferences
import com.fenletix.android.feature.cash.EXCHANGE_SCALE
import com.fenletix.android.feature.cash.model.Expense
import com.fenletix.android.feature.cash.model.Split
import com.fenletix.android.support.currentTimeZoneOffset
import com.fenletix.android.support.toUuidOrNull
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val DEFAULT_CURRENCY = "EUR"

/**
 * Sums every expense in the board currency. Deposits (null payedFor) add and other expenses
 * subtract. For example, with a EUR board and rate "USD-EUR" 0.9, a 10 USD deposit gives +9 and a
 * 4 EUR expense gives -4, so the balance is 5.00.
 */
val BoardCash.balance: BigDecimal
	get() {
		var amount = BigDecimal.valueOf(0)
		this.parsedExpenses.forEach { expense ->
			val multiplier = BigDecimal(if (expense.payedForPersonOriginIds == null) 1 else -1)
			val currentExpenseAmount = if (this.currency != expense.currency) {
				// Rates are keyed "from-to". If no key matches, the expense counts as zero rather
				// than failing.
				expense.amount * (parsedExchangeRates["${expense.currency}-${this.currency}"] ?: BigDecimal(0))
			} else expense.amount
			amount += multiplier * currentExpenseAmount
		}
		return amount.setScale(AMOUNT_SCALE, RoundingMode.HALF_UP)
	}

/**
 * Runs on the IO dispatcher because it reads preferences. Candidates are the default currency plus
 * the source currency (first three characters) of each rate key. Sort keys put the board currency
 * first, then currencies used by expenses in alphabetical order, then the default, EUR and USD,
 * then the rest by code, which sort after the digit-prefixed keys.
 */
suspend fun BoardCash.getCurrencies(context: Context): List<String> = withContext(Dispatchers.IO) {
	val currencyDefault = BoardCashPreferences.Currency.get(context)
	(setOf(currencyDefault) + this@getCurrencies.parsedExchangeRates.keys.map { it.substring(0, 3) }.distinct())
		.sortedBy { currency ->
			when {
				currency == this@getCurrencies.currency -> "0"
				this@getCurrencies.parsedExpenses.mapNotNull { it.currency }.contains(currency) -> "1$currency"
				currency == currencyDefault -> "2"
				currency == "EUR" -> "3"
				currency == "USD" -> "4"
				else -> currency
			}
		}
}

/**
 * Splitting on runs of CR/LF skips blank lines, and lines that fail to parse are silently dropped.
 * The setter stores each expense's toString() on its own line.
 */
var BoardCash.parsedExpenses: List<Expense>
	get() = expenses
		?.takeIf { it.isNotBlank() }
		?.split ("[\\n\\r]+".toRegex())
		?.mapNotNull { it.parseExpense() }
		?: emptyList()
	set(value) {
		expenses = value.formatString()
	}

/**
 * If a key appears twice, toMap keeps the later line.
 */
var BoardCash.parsedExchangeRates: Map<String, BigDecimal>
	get() = exchangeRates
		?.takeIf { it.isNotBlank() }
		?.split ("[\\n\\r]+".toRegex())
		?.mapNotNull { it.parseExchangeRates() }
		?.toMap()
		?: emptyMap()
	set(value) {
		exchangeRates = value.formatString()
	}

/**
 * Keeps only rates linking the board currency, in either direction, with a currency that some
 * expense uses. The identity pair is excluded.
 */
val BoardCash.usedExchangeRates: Map<String, BigDecimal>
	get() {
		val usedCurrencies = parsedExpenses.asSequence().map { it.currency }.distinct()
		return parsedExchangeRates
			.filter { (key, _) ->
				key != "${this.currency}-${this.currency}" &&
					usedCurrencies.flatMap { currency ->
						listOf("$currency-${this.currency}", "${this.currency}-$currency")
					}.contains(key)
			}
	}

// Blank values and the literal "null" are both treated as missing
private fun String?.nullIfBlank(): String? = if (this.isNullOrBlank() || this == "null") null else this

private fun String.parseExpense(): Expense? =
	this.split("\\|".toRegex()).takeIf { it.isNotEmpty() }?.parseExpense()

private fun String.parseExchangeRates(): Pair<String, BigDecimal>? {
	// The limit of 2 keeps any further pipes inside the rate column.
	val columns = this.split("\\|".toRegex(), 2).takeIf { it.isNotEmpty() } ?: return null
	// A line without a pipe has no rate and is rejected.
	if (columns.size != 2) return null
	// A non-numeric rate becomes 1. For example, "USD-EUR|abc" gives USD-EUR at 1.
	val rate = columns[1].toBigDecimalOrNull() ?: BigDecimal(1)
	return Pair(columns[0], rate.setScale(EXCHANGE_SCALE, RoundingMode.HALF_UP))
}

private fun List<Any>.formatString(): String =
	this.joinToString(separator = "\n", transform = { it.toString() })

/**
 * Writes "key|value", which is the layout parseExchangeRates reads back.
 */
private fun Map<String, BigDecimal>.formatString(): String =
	this.entries.joinToString(separator = "\n", transform = { "${it.key}|${it.value}" })

// Lines starting with "v2" use the newer format, everything else the original one
private fun List<String>.parseExpense(): Expense? =
	if (this[0] == "v2") this.parseExpenseV2() else this.parseExpenseV1()

/**
 * Entries look like "uuid/amount" separated by commas; entries with an invalid UUID are dropped,
 * and a missing amount becomes 0.00. The literal "null" (a deposit) gives null, an empty field an
 * empty list (an expense paid for nobody in particular).
 */
private fun String.parsePayedFor(): List<Pair<UUID, BigDecimal>>? =
	this.takeUnless { it == "null" }
		?.split(",")
		?.map { it.split("/") }
		?.mapNotNull { columns -> columns.getOrNull(0)?.let { it to columns.getOrNull(1) } }
		?.mapNotNull { (personId, amount) -> personId.toUuidOrNull() to amount }
		?.mapNotNull { (personId, amount) ->
			if (personId == null) null
			else Pair(personId, (amount?.toBigDecimal() ?: BigDecimal(0)).setScale(AMOUNT_SCALE, RoundingMode.HALF_UP))
		}

/**
 * Requires exactly 9 columns. This layout has no split column, so Expense's default split applies.
 * An unreadable amount becomes 0, an unreadable creation time becomes now, and an unreadable
 * offset becomes the current offset.
 */
private fun List<String>.parseExpenseV1(): Expense? {
	if (this.size != 9) return null
	val originId = this[0]
	val title = this[1]
	val amount = (this[2].toBigDecimalOrNull() ?: BigDecimal(0)).setScale(AMOUNT_SCALE, RoundingMode.HALF_UP)
	val currency = this[3]
	// A blank payer, "null" or an invalid UUID all yield no payer.
	val fromId = this[4].nullIfBlank()?.toUuidOrNull()
	val payedFor = this[5].parsePayedFor()
	val createTimestamp = this[6].toLongOrNull() ?: System.currentTimeMillis()
	val timestamp = this[7].toIntOrNull() ?: currentTimeZoneOffset()
	val description = this[8]

	return Expense(
		id = originId, name = title, amount = amount, currency = currency, payedByPersonOriginId = fromId,
		payedForPersonOriginIds = payedFor,
		comment = description, createdAt = createTimestamp, createdAtOffset = timestamp)
}

private fun List<String>.parseExpenseV2(): Expense? {
	// Requires exactly 11 columns, with "v2" as the first.
	if ((this.size != 11) || (this[0] != "v2")) return null
	val originId = this[1]
	val title = this[2]
	val amount = (this[3].toBigDecimalOrNull() ?: BigDecimal(0)).setScale(AMOUNT_SCALE, RoundingMode.HALF_UP)
	val currency = this[4]
	val fromId = this[5].nullIfBlank()?.toUuidOrNull()
	// Converting to a set drops repeated identical person/amount pairs.
	val payedFor = this[6].parsePayedFor()?.toMutableSet()
	val createTimestamp = this[7].toLongOrNull() ?: System.currentTimeMillis()
	val timestamp = this[8].toIntOrNull() ?: currentTimeZoneOffset()
	// An unknown split name falls back to EQUALLY.
	val split = Split.entries.firstOrNull { it.name == this[9] } ?: Split.EQUALLY
	val description = this[10]

	return Expense(
		id = originId, name = title, amount = amount, currency = currency, payedByPersonOriginId = fromId,
		payedForPersonOriginIds = payedFor,
		split = split, comment = description, createdAt = createTimestamp, createdAtOffset = timestamp)
}

/**
 * EQUALLY always passes. Otherwise the shares may exceed the target by 0 to 1 but not fall short.
 * For amount 10.00, shares of 6.00 and 4.50 differ by 0.50 and pass. Three 33.33 percent shares
 * sum to 99.99, differ by -0.01 and fail. A null payedFor counts as a sum of 0.
 */
val Expense.isProperlySplit: Boolean
	get() {
		val splitSum = this.payedForPersonOriginIds
			?.fold(BigDecimal.valueOf(0)) { acc, current -> acc + current.second }
			?: BigDecimal(0)
		val difference = when (this.split) {
			Split.EQUALLY -> BigDecimal(0)
			Split.ABSOLUTE -> splitSum - this.amount
			Split.PERCENT -> splitSum - BigDecimal(100)
		}
		return (difference >= BigDecimal(0)) && (difference <= BigDecimal(1))
	}
