/*
 * Exposes, as a StateFlow, the person who paid the expense bound to a list item, reading from
 * Realm on the IO dispatcher. The flow starts as null and is filled once the query first emits.
 * Each call to set cancels the previous observation and starts a new one, so only the latest
 * expense drives the value.
 */
package com.fenletix.android.feature.cash.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.feature.cash.model.Expense
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUUID
import io.realm.kotlin.ext.query
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ExpenseListItemViewModel @Inject constructor(
    private val persistenceHelper: PersistenceHelper
) : ViewModel() {
    /**
     * Holds the running observation so the next set can cancel it. It stays null until set is
     * first called.
     */
    private var payedByJob: Job? = null

    private val _payedBy = MutableStateFlow<Person?>(null)
    val payedBy: StateFlow<Person?> = _payedBy.asStateFlow()

    fun set(expense: Expense) {
        // Without this cancel, a collector for an earlier expense could keep overwriting _payedBy
        // after the item is bound to another expense.
        payedByJob?.cancel()
        // Follows the paying person so the value updates (or becomes null) as the record changes
        payedByJob = viewModelScope.launch(Dispatchers.IO) {
            // When the expense has no payer origin id, the query parameter passed is null.
            persistenceHelper.realm
                .query<Person>("originId == $0", expense.payedByPersonOriginId?.toRealmUUID())
                .first()
                .asFlow()
                .collectLatest { _payedBy.value = it.obj }
        }
    }
}
