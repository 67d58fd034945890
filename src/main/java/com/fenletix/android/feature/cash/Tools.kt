/*
 * Turns a board's expenses into the list of transfers that settles everyone's balance, and
 * rewrites an expense's per-person shares. getTransactions converts each expense into the board
 * currency and into creditor/debtor transfers, summed per pair. The Map get extension sums those
 * per person. calculateTransactions nets them into one balance per person, and balanceOut pairs
 * debtors with creditors, mutating that balance map until it is empty. recalculateSplit is
 * separate: it recomputes and stores an expense's shares.
 */
package com.fenletix.android.feature.cash

import com.fenletix.android.feature.cash.model.Expense
import com.fenletix.android.feature.cash.model.Split
import com.fenletix.android.feature.cash.model.Transfer
import com.fenletix.android.feature.cash.realm.BoardCash
import com.fenletix.android.feature.cash.realm.parsedExchangeRates
import com.fenletix.android.feature.cash.realm.parsedExpenses
import com.fenletix.android.support.toBigDecimal

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

/**
 * Money scale: toExchange rounds amounts to this before multiplying by a rate of EXCHANGE_SCALE,
 * so converted amounts carry 6 decimal places.
 */
const val AMOUNT_SCALE = 2
/**
 * Scale that rates are rounded to in toExchange; also used for the negative-balance threshold and
 * the residual sign test in balanceOut.
 */
const val EXCHANGE_SCALE = 4

/**
 * Example: A pays 30 for A, B and C at 10 each. The balances are A=20, B=-10 and C=-10. balanceOut
 * yields (B,A)=10 and (C,A)=10. Each pair's first element becomes debtorId and its second becomes
 * creditorId, so this gives Transfer(A←B, 10) and Transfer(A←C, 10).
 */
fun BoardCash.calculateTransactions(peopleOriginIds: Collection<UUID>, onError: (Map<UUID, BigDecimal>) -> Unit = { _ -> }) =
        getTransactions(peopleOriginIds)
                .let { transactions ->
                    val creditorSums = transactions.get { it.creditorId }
                    val debtorSums = transactions.get { it.debtorId }
                    // Positive means the person is owed money, negative means they owe it. People
                    // with no transfers start at zero.
                    peopleOriginIds.associateWith { uuid ->
                        val creditor = creditorSums[uuid] ?: 0.toBigDecimal(AMOUNT_SCALE)
                        val debtor = debtorSums[uuid] ?: 0.toBigDecimal(AMOUNT_SCALE)
                        creditor - debtor
                    }
                }
                .toMutableMap()
                .let { balance -> balance.balanceOut(peopleOriginIds) to balance }
                .also { (transactions, remaining) ->
                    if (remaining.isNotEmpty()) onError.invoke(remaining)
                }
                .let { (transactions, _) ->
                    transactions.map { (transfer, primaryAmount) ->
                        Transfer(
                                creditorId = transfer.second,
                                debtorId = transfer.first,
                                primaryAmount = primaryAmount)
                    }
                }


/**
 * Each expense becomes Transfers with null on any side the expense leaves open. Transfers are
 * grouped by (creditor, debtor), and reduce adds every amount into the first Transfer of the group
 * in place.
 */
private fun BoardCash.getTransactions(peopleOriginIds: Collection<UUID>) =
        this.parsedExchangeRates.let { exchangeRates ->
            this.parsedExpenses
                    .flatMap { expense ->
                        val amount = expense.amount
                                .toExchange(expense.currency, this.currency, exchangeRates)
                        val payedForPersonOriginIds = expense.payedForPersonOriginIds
                        val payedByPersonOriginId = expense.payedByPersonOriginId

                        when {
                            // With nobody named, each person is credited an equal part with no
                            // debtor. divide keeps the dividend's scale of 6, so 10.000000 / 3
                            // gives 3.333333.
                            payedForPersonOriginIds == null && payedByPersonOriginId == null ->
                                peopleOriginIds.map { peopleOriginId ->
                                    Transfer(
                                            creditorId = peopleOriginId,
                                            debtorId = null,
                                            primaryAmount = amount
                                                    .divide(peopleOriginIds.size.toBigDecimal(AMOUNT_SCALE), RoundingMode.HALF_EVEN))
                                }
                            // The payer alone is credited the whole converted amount.
                            payedForPersonOriginIds == null && payedByPersonOriginId != null ->
                                listOf(Transfer(
                                        creditorId = payedByPersonOriginId,
                                        debtorId = null,
                                        primaryAmount = amount))
                            // Each listed person is debited their own share, converted separately
                            // from the total.
                            payedForPersonOriginIds != null && payedByPersonOriginId == null ->
                                payedForPersonOriginIds.map { (peopleOriginId, peopleAmount) ->
                                    Transfer(
                                            creditorId = null,
                                            debtorId = peopleOriginId,
                                            primaryAmount = peopleAmount
                                                    .toExchange(expense.currency, this.currency, exchangeRates))
                                }
                            // If the payer is also listed, they are both creditor and debtor for
                            // their own share, which cancels out in their balance.
                            payedForPersonOriginIds != null && payedByPersonOriginId != null ->
                                payedForPersonOriginIds.map { (peopleOriginId, peopleAmount) ->
                                    Transfer(
                                            creditorId = payedByPersonOriginId,
                                            debtorId = peopleOriginId,
                                            primaryAmount = peopleAmount
                                                    .toExchange(expense.currency, this.currency, exchangeRates))
                                }
                            else -> emptyList<Transfer>()
                        }
                    }
                    .groupBy { it.creditorId to it.debtorId }
                    .mapValues { (_, transfers) ->
                        transfers.reduce { acc, transfer ->
                            acc.also { it.primaryAmount += transfer.primaryAmount }
                        }
                    }
        }

/**
 * Sums primaryAmount per non-null creditor or debtor id, chosen by property. groupBy never makes
 * empty groups, so reduceOrNull always returns a sum here.
 */
private fun Map<Pair<UUID?, UUID?>, Transfer>.get(property: (Transfer) -> UUID?) =
        values
                .filter { property.invoke(it) != null }
                .groupBy { property.invoke(it)!! }
                .mapValues { it.value.asSequence().map { transfer -> transfer.primaryAmount }.reduceOrNull { acc, amount -> acc + amount } }

// Repeatedly settles the lowest balance against the highest one, the rest goes to null counterparts
private fun MutableMap<UUID, BigDecimal>.balanceOut(peopleOriginIds: Collection<UUID>): Map<Pair<UUID?, UUID?>, BigDecimal> {
    // Keys are (owing person, owed person). A null on either side marks a residual with no
    // counterpart. The receiver map is emptied by the end.
    return mutableMapOf<Pair<UUID?, UUID?>, BigDecimal>()
            .also { transactions ->
                for (i in 0 until peopleOriginIds.size * 3) {
                    // Settled entries are removed, so an empty map means every balance is done.
                    if (this.isEmpty()) break
                    var found = false
                    run cnd@{
                        this.forEach {
                            // Only a debt below -0.001 starts a settlement. Smaller negatives are
                            // left for the residual pass.
                            if (it.value < (-0.001).toBigDecimal(EXCHANGE_SCALE)) {
                                found = true
                                val negative = this.minByOrNull { balance -> balance.value }
                                val positive = this.maxByOrNull { balance -> balance.value }

                                when {
                                    // If no positive balance remains, nothing changes but found
                                    // stays true, so the loop runs on until its cap of three
                                    // passes per person.
                                    negative == null || positive == null -> Unit
                                    negative.value >= 0L.toBigDecimal()
                                            || positive.value <= 0L.toBigDecimal() -> Unit
                                    else -> {
                                        // The settled amount is the smaller side. For -10 against
                                        // 20 it is 10, leaving 0 and 10.
                                        val amount = negative.value.abs().min(positive.value.abs())
                                        val key = negative.key to positive.key
                                        transactions[key] = (transactions[key] ?: 0.toBigDecimal(AMOUNT_SCALE)) + amount

                                        this[positive.key] = positive.value - amount
                                        this[negative.key] = negative.value + amount

                                        // Balances under half a cent are dropped as settled, so
                                        // later passes ignore rounding dust.
                                        with(this[positive.key]) {
                                            if (this != null
                                                    && this.abs() < 0.005.toBigDecimal(AMOUNT_SCALE))
                                                this
                                            else null
                                        }
                                                ?.let { this.remove(positive.key) }
                                        with(this[negative.key]) {
                                            if (this != null
                                                    && this.abs() < 0.005.toBigDecimal(AMOUNT_SCALE))
                                                this
                                            else null
                                        }
                                                ?.let { this.remove(negative.key) }
                                    }
                                }
                                // Leaves forEach right after one settlement, so the next pass
                                // rescans with fresh minimum and maximum.
                                return@cnd
                            }
                        }
                    }
                    // No debt below the threshold is left, so further passes would change nothing.
                    if (!found) break
                }
                // Leftovers of zero or more become (null, id) and are credited to that person.
                // Negatives become (id, null) at their absolute value.
                val iterator = this.iterator()
                while (iterator.hasNext()) {
                    val (key, value) = iterator.next()
                    if (value >= 0.toBigDecimal(EXCHANGE_SCALE)) {
                        transactions[null to key] = (transactions[null to key] ?: 0.toBigDecimal(AMOUNT_SCALE)) + value
                    } else {
                        transactions[key to null] = (transactions[key to null] ?: 0.toBigDecimal(AMOUNT_SCALE)) + value.abs()
                    }
                    iterator.remove()
                }
            }
}

/**
 * The rate is looked up under the key "from-to", for example "EUR-USD". If that key is missing, 1
 * is used, so the amount is only rounded. 12.345 at rate 1.0850 gives 12.35 × 1.0850 = 13.399750.
 */
private fun BigDecimal.toExchange(from: String, to: String, rates: Map<String, BigDecimal>) =
        this.setScale(AMOUNT_SCALE, RoundingMode.HALF_UP)
                .multiply(rates["$from-$to"]?.setScale(EXCHANGE_SCALE, RoundingMode.HALF_UP)
                        ?: 1.toBigDecimal().setScale(EXCHANGE_SCALE, RoundingMode.HALF_UP))

/**
 * Returns null, and stores nothing, when there is no payedFor list. An empty list gets share 0 and
 * is stored as empty.
 */
fun Expense.recalculateSplit(payedFor: Collection<Pair<UUID, BigDecimal>>? = this.payedForPersonOriginIds)
        : Collection<Pair<UUID, BigDecimal>>? {
    if (payedFor == null) return null
    val share = if (payedFor.isNotEmpty()) {
        when (split) {
            // Each share is rounded up to cents, so 10.00 over 3 gives 3.34 each, totalling 10.02.
            Split.EQUALLY, Split.ABSOLUTE -> amount
                    .divide(
                            payedFor.size.toBigDecimal(),
                            AMOUNT_SCALE,
                            RoundingMode.CEILING)
                    .setScale(AMOUNT_SCALE, RoundingMode.CEILING)

            // Percent shares are whole numbers rounded up. For 3 people, 33.33 becomes 34; for 6,
            // 16.67 becomes 17.
            Split.PERCENT -> 100.toBigDecimal().setScale(2)
                    .divide(payedFor.size.toBigDecimal(), RoundingMode.HALF_EVEN)
                    .setScale(0, RoundingMode.CEILING)
        }
    } else 0.toBigDecimal()
    // Keeps the ids in order, gives each the same share, and overwrites payedForPersonOriginIds
    // with the result.
    return payedFor
            .map { (peopleOriginId, _) -> peopleOriginId to share }
            .also { this.payedForPersonOriginIds = it }
}
