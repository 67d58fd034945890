/*
 * Exposes one group's cash board, found by a type string and a UUID, to the UI as state flows for
 * the board, its balance, currency, selectable currencies and expenses. set starts a Realm
 * observation of the matching board; if none is stored, it creates one with the preferred currency
 * and fetched exchange rates and persists it. Each emission refreshes every flow. setCurrency and
 * delete edit the unmanaged copy held in boardCash, push the changed value to its flow and write
 * the copy back. Both do nothing until set has published a board.
 */
package com.fenletix.android.feature.cash.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.feature.cash.BoardCashPreferences
import com.fenletix.android.feature.cash.model.Expense
import com.fenletix.android.feature.cash.realm.BoardCash
import com.fenletix.android.feature.cash.realm.fetchExchangeRates
import com.fenletix.android.feature.cash.realm.balance
import com.fenletix.android.feature.cash.realm.getCurrencies
import com.fenletix.android.feature.cash.realm.parsedExchangeRates
import com.fenletix.android.feature.cash.realm.parsedExpenses
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.toRealmUUID
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.ext.copyFromRealm
import java.math.BigDecimal
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BoardCashViewModel @Inject constructor(@ApplicationContext private val context: Context, private val persistenceHelper: PersistenceHelper) : ViewModel() {
	/**
	 * The one running observation; set cancels it first so that only the most recent group is
	 * followed.
	 */
	private var job: Job? = null

	private val _boardCash = MutableStateFlow<BoardCash?>(null)
	val boardCash: StateFlow<BoardCash?> = _boardCash.asStateFlow()

	private val _balance = MutableStateFlow(BigDecimal(0))
	val balance: StateFlow<BigDecimal> = _balance.asStateFlow()

	private val _currency = MutableStateFlow("EUR")
	val currency: StateFlow<String> = _currency.asStateFlow()

	private val _currencies = MutableStateFlow<List<String>>(emptyList())
	val currencies: StateFlow<List<String>> = _currencies.asStateFlow()

	private val _expenses = MutableStateFlow<List<Expense>>(emptyList())
	val expenses: StateFlow<List<Expense>> = _expenses.asStateFlow()

	fun set(group: Pair<String, UUID>?) {
		job?.cancel()
		job = viewModelScope.launch(Dispatchers.IO) {
			// A null group only stops the old observation, so the flows keep their last values.
			group ?: return@launch
			val realm = persistenceHelper.realm
			realm.query(BoardCash::class, "groupType == $0 AND groupId == $1", group.first, group.second.toRealmUUID())
				.first()
				.asFlow()
				.collectLatest { boardCash ->
					// Unmanaged copy of the stored entry, or a newly created and persisted one
					val item = boardCash.obj?.copyFromRealm() ?: BoardCash(
						groupType = group.first,
						groupId = group.second.toRealmUUID(),
						currency = BoardCashPreferences.Currency.get(context)
					).apply {
						// A new board gets exchange rates before it is written, so it is stored
						// complete.
						parsedExchangeRates = persistenceHelper.realm.fetchExchangeRates()
						persistenceHelper.realm.write { createOrUpdate(this@apply) }
					}
					_boardCash.value = item
					// The derived values come from the stored object, not the copy, so when
					// nothing is stored they fall back to zero, "EUR" and empty lists.
					_balance.value = boardCash.obj?.balance ?: BigDecimal(0)
					_currency.value = boardCash.obj?.currency ?: "EUR"
					_currencies.value = boardCash.obj?.getCurrencies(context) ?: emptyList()
					_expenses.value = boardCash.obj?.parsedExpenses ?: emptyList()
				}
		}
	}

	fun setCurrency(currency: String) {
		viewModelScope.launch(Dispatchers.IO) {
			val boardCash = _boardCash.value ?: return@launch
			// This changes the shared copy in place without reassigning the StateFlow, so
			// boardCash collectors get no new emission.
			boardCash.currency = currency
			_currency.value = currency
			persistenceHelper.realm.write { createOrUpdate(boardCash) }
		}
	}

	fun delete(entriesToDelete: Iterable<Expense>) {
		viewModelScope.launch(Dispatchers.IO) {
			val boardCash = _boardCash.value ?: return@launch
			// Keeps the expenses whose id is not among those given; for example, ids [a, b, c]
			// with b deleted leave [a, c], and unknown ids change nothing.
			val expenses = boardCash.parsedExpenses
				.filterIndexed { _, expense -> !entriesToDelete.map { it.id }.contains(expense.id) }
			boardCash.parsedExpenses = expenses
			_expenses.value = expenses
			persistenceHelper.realm.write { createOrUpdate(boardCash) }
		}
	}
}
