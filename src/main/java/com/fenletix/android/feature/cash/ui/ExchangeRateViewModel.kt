/*
 * Loads one board cash record from Realm and shows its used exchange rates as a sorted list of
 * conversions. initialize starts a query whose flow copies each stored change into boardCash. The
 * collector in init rebuilds exchangeRates from every boardCash value. save merges edited rates
 * into the current copy and writes it back, and the query then sends the stored result.
 * getDefaultRatesFor looks up both directions of one currency pair in the fetched rates.
 */
package com.fenletix.android.feature.cash.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.feature.cash.EXCHANGE_SCALE
import com.fenletix.android.feature.cash.model.ExchangeConversion
import com.fenletix.android.feature.cash.realm.BoardCash
import com.fenletix.android.feature.cash.realm.usedExchangeRates
import com.fenletix.android.feature.cash.realm.fetchExchangeRates
import com.fenletix.android.feature.cash.realm.parsedExchangeRates
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUuidOrNull
import com.fenletix.android.persistence.createOrUpdate
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

class ExchangeRateViewModel @Inject constructor(private val persistenceHelper: PersistenceHelper) : ViewModel() {

    /**
     * Holds the running query so a later initialize cancels the old collection before it starts a
     * new one.
     */
    private var job: Job? = null

    private val _boardCash: MutableStateFlow<BoardCash?> = MutableStateFlow(null)
    val boardCash: StateFlow<BoardCash?> = _boardCash.asStateFlow()

    private val _exchangeRates = MutableStateFlow<List<ExchangeConversion>>(listOf())
    val exchangeRates: StateFlow<List<ExchangeConversion>> = _exchangeRates.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // collectLatest drops an unfinished mapping when newer cash arrives, and a null cash
            // gives an empty list; sorting by key keeps a stable order, so "EUR-USD" comes before
            // "USD-EUR".
            _boardCash.collectLatest { cash ->
                _exchangeRates.value = cash?.usedExchangeRates
                        ?.let { map ->
                            map.entries.sortedBy { it.key }.map { (key, value) ->
                                // Keys have the form "FROM-TO"
                                val units = key.split("-")
                                // The key "EUR-USD" gives from = "EUR" and to = "USD".
                                ExchangeConversion(
                                    from = units[0],
                                    to = units[1],
                                    rate = value
                                )
                            }
                        } ?: listOf()
            }
        }
    }

    fun initialize(reference: ExchangeRateReference) {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // copyFromRealm detaches the object, so save can change it outside a write
            // transaction.
            persistenceHelper.realm.let { realm ->
                realm.query<BoardCash>("id == $0", reference.boardCashId?.toRealmUuidOrNull())
                    .first().asFlow().collectLatest { _boardCash.value = it.obj?.copyFromRealm() }
            }
        }
    }

    fun save(updates: List<ExchangeConversion>) {
        // Does nothing until initialize has loaded a record.
        _boardCash.value?.let { cash ->
            viewModelScope.launch(Dispatchers.IO) {
                cash.parsedExchangeRates = cash.parsedExchangeRates.toMutableMap().apply {
                    // putAll replaces rates that have the same key and keeps all other stored
                    // entries.
                    putAll(updates.map { Pair(it.key, it.rate) })
                }
                // After this write, the query in initialize sends the stored record again, and
                // exchangeRates is rebuilt from it.
                persistenceHelper.realm.write { createOrUpdate(cash) }
            }
        }
    }

    /**
     * Returns (from→to, to→from), and a direction that is missing becomes zero. Both values are
     * rounded HALF_UP to EXCHANGE_SCALE, so with a scale of 4, 1.23456 becomes 1.2346.
     */
    suspend fun getDefaultRatesFor(item: ExchangeConversion): Pair<BigDecimal, BigDecimal> = withContext(Dispatchers.IO) {
        withContext(Dispatchers.IO) { persistenceHelper.realm.fetchExchangeRates() }.let { rates ->
            Pair(
                rates["${item.from}-${item.to}"] ?: BigDecimal(0),
                rates["${item.to}-${item.from}"] ?: BigDecimal(0))
        }.let { (fromTo, toFrom) -> Pair(
            fromTo.setScale(EXCHANGE_SCALE, RoundingMode.HALF_UP),
            toFrom.setScale(EXCHANGE_SCALE, RoundingMode.HALF_UP)) }
    }

}
