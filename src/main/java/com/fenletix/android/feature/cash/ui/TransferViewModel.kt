/*
 * Shows the transfers and currency for one BoardCash record loaded from Realm. initialize starts a
 * Realm query that pushes the matching record into a private state flow. The collector started in
 * init reacts to each pushed value: it fetches the record's people IDs, computes transfers sorted
 * by primary amount from largest to smallest, and publishes the record's currency.
 */
package com.fenletix.android.feature.cash.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.feature.cash.BoardCashRegistry
import com.fenletix.android.feature.cash.calculateTransactions
import com.fenletix.android.feature.cash.model.Transfer
import com.fenletix.android.feature.cash.realm.BoardCash
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUuidOrNull
import io.realm.kotlin.ext.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

class TransferViewModel @Inject constructor(
    private val persistenceHelper: PersistenceHelper,
) : ViewModel() {

    /**
     * Stays null until a query emits a match; while it is null, transactions is empty and currency
     * is "EUR".
     */
    private val _boardCash = MutableStateFlow<BoardCash?>(null)
    private var job: Job? = null
    private val _currency = MutableStateFlow("EUR")
    val currency: StateFlow<String> = _currency.asStateFlow()
    private val _transactions = MutableStateFlow<List<Transfer>>(emptyList())
    val transactions: StateFlow<List<Transfer>> = _transactions.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest drops an unfinished calculation when a newer record arrives, so
            // results for an outdated record are not published.
            _boardCash.collectLatest { boardCash ->
                val boardCashPeopleIds = boardCash?.let { BoardCashRegistry.boardCashPeopleIdFetcher(persistenceHelper, it) } ?: emptySet()
                _transactions.value = boardCash?.let { it.calculateTransactions(boardCashPeopleIds) }
                    ?.sortedByDescending { it.primaryAmount }
                    ?: emptyList()
                _currency.value = boardCash?.currency ?: "EUR"
            }
        }
    }

    fun initialize(reference: TransferReference) {
        // Cancelling the earlier query keeps two records from writing into _boardCash at once.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // The query emits again whenever the record changes, and next.obj is null when no
            // record matches.
            persistenceHelper.realm
                .query<BoardCash>("id == $0", reference.boardCashId?.toRealmUuidOrNull())
                .first()
                .asFlow()
                .collectLatest { next ->
                    _boardCash.value = next.obj
                }
        }
    }
}
