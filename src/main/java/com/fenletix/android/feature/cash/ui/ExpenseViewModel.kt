/*
 * Backs an expense editing screen. initialize points the state at a board cash record, an expense
 * id and a balance flag. Three collectors started in init derive from Realm the shown expense, the
 * sorted people and the currency codes. The expense flow combines the copied board cash, the
 * expense id, the people and the balance flag, and builds a blank expense when no expense matches.
 * save and delete rewrite the whole parsed expense list of the copied board cash in a Realm write,
 * and both return early while no board cash is loaded.
 */
package com.fenletix.android.feature.cash.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.feature.cash.BoardCashRegistry
import com.fenletix.android.feature.cash.R
import com.fenletix.android.feature.cash.model.Expense
import com.fenletix.android.feature.cash.realm.BoardCash
import com.fenletix.android.feature.cash.realm.Exchange
import com.fenletix.android.feature.cash.realm.parsedExpenses
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.toRealmUuidOrNull
import com.fenletix.android.persistence.toUUID
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.query
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ExpenseViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper
) : ViewModel() {
    /**
     * Holds the collector of the current board cash query, so that a later initialize can cancel
     * it before starting another.
     */
    private var job: Job? = null
    private val _boardCash = MutableStateFlow<BoardCash?>(null)
    val boardCash: StateFlow<BoardCash?> = _boardCash
        .asStateFlow()

    /**
     * When true, a new expense gets the deposit name and a null payed-for list instead of one
     * entry per person.
     */
    private val _isNewExpenseBalance: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _expenseId = MutableStateFlow<String?>(null)
    private val _expense = MutableStateFlow<Expense?>(null)
    val expense: StateFlow<Expense?> = _expense
        .asStateFlow()

    private val _isNew = MutableStateFlow(true)
    val isNew: StateFlow<Boolean> = _isNew
        .asStateFlow()

    private val _currencies = MutableStateFlow<List<String>>(emptyList())
    val currencies: StateFlow<List<String>> = _currencies
        .asStateFlow()

    private val _people = MutableStateFlow<List<Person>>(emptyList())
    val people: StateFlow<List<Person>> = _people
        .asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // When no expense matches, also while board cash is still null, a fresh Expense is
            // built; otherwise each person's origin id is paired with zero. A change to people or
            // the balance flag rebuilds it, and collectLatest applies only the newest combination.
            _boardCash
                .combine(_expenseId) { bc, expenseId -> bc to expenseId }
                .map { (bc, expenseId) ->
                    bc?.parsedExpenses?.firstOrNull { e -> e.id == expenseId }
                }
                .combine(_people) { expense, peopleList -> expense to peopleList }
                .combine(_isNewExpenseBalance) { (expense, peopleList), isBalance ->
                    Triple(
                        expense,
                        peopleList,
                        isBalance
                    )
                }
                .collectLatest { (expense, peopleList, isBalance) ->
                    _expense.value =
                        expense ?: Expense(
                            name = if (isBalance) context.getString(R.string.cash_deposit) else "",
                            payedForPersonOriginIds = if (isBalance) null else peopleList.asSequence()
                                .map { person -> person.originId.toUUID() }
                                .map { it to BigDecimal(0) }
                                .toList()
                        )
                    // isNew is true exactly when the id matched no parsed expense.
                    _isNew.value = expense == null
                }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // People are fetched for the loaded cash, or are an empty set while none is loaded.
            // They are sorted by last name, then first name.
            _boardCash
                .map { cash -> cash?.let { BoardCashRegistry.boardCashPeopleFetcher(persistenceHelper, it) } ?: emptySet() }
                .map { people ->
                    people.sortedWith(compareBy({ p -> p.lastName }, { p -> p.firstName }))
                }
                .collectLatest { people ->
                    _people.value = people
                }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Watches every Exchange object and skips those without an id, so ids ABCXYZ and
            // ABCQRS yield the single code ABC.
            persistenceHelper.realm
                .query<Exchange>()
                .find()
                .asFlow()
                .collectLatest { exchanges ->
                    // Currency codes are the first three characters of the exchange ids
                    _currencies.value = exchanges.list.mapNotNull { e -> e.id?.substring(0, 3) }
                        .distinct()
                        .sorted()
                }
        }
    }

    fun initialize(reference: ExpenseReference) {
        // Without this cancel, an older query could keep overwriting _boardCash with a different
        // record.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // The first match is copied out of Realm, so later code can read and change it outside
            // a write; no match leaves _boardCash null.
            persistenceHelper.realm
                .query<BoardCash>("id == $0", reference.boardCashId.toRealmUuidOrNull())
                .first()
                .asFlow()
                .collectLatest { bc ->
                    _boardCash.value = bc.obj?.copyFromRealm()
                }
        }
        // These are set right after launching, so the expense flow sees them before the query
        // emits.
        _isNewExpenseBalance.value = reference.isBalance
        _expenseId.value = reference.expenseId
    }

    fun save() {
        val boardCash = _boardCash.value ?: return
        val expense = _expense.value ?: return

        viewModelScope.launch(Dispatchers.IO) {
            // Replaces the expense with the same id in its place, or appends it: for [a, b],
            // saving an edited b gives [a, b'], and a new c gives [a, b, c].
            val expenses = boardCash.parsedExpenses.toMutableList()
            when (val index = expenses.indexOfFirst { e -> e.id == expense.id }) {
                -1 -> expenses.add(expense)
                else -> expenses[index] = expense
            }
            // The changed copy is passed to createOrUpdate inside the write transaction.
            persistenceHelper.realm.write {
                boardCash.parsedExpenses = expenses
                createOrUpdate(boardCash)
            }
        }
    }

    fun delete() {
        val boardCash = _boardCash.value ?: return
        val expense = _expense.value ?: return

        viewModelScope.launch(Dispatchers.IO) {
            // Keeps every expense except the current one, so an id not found writes the list back
            // unchanged.
            val expenses = boardCash.parsedExpenses.filter { it.id != expense.id }
            persistenceHelper.realm.write {
                boardCash.parsedExpenses = expenses.toList()
                createOrUpdate(boardCash)
            }
        }
    }
}
