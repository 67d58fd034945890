/*
 * Resolves a Transfer's creditor and debtor into Person records from Realm and exposes each as a
 * StateFlow, null until loaded. Each set call cancels earlier lookups and starts two live queries
 * on the IO dispatcher, so the flows follow the latest transfer and later database changes.
 */
package com.fenletix.android.feature.cash.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.feature.cash.model.Transfer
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

class TransferListItemViewModel @Inject constructor(private val persistenceHelper: PersistenceHelper) : ViewModel() {

    /**
     * Kept so the next set call can stop this collector before starting another.
     */
    private var creditorJob: Job? = null
    private var debtorJob: Job? = null

    private val _creditor = MutableStateFlow<Person?>(null)
    val creditor: StateFlow<Person?> = _creditor.asStateFlow()

    private val _debtor = MutableStateFlow<Person?>(null)
    val debtor: StateFlow<Person?> = _debtor.asStateFlow()

    fun set(transfer: Transfer) {
        // Without this cancel, a slower query for an earlier transfer could still write its
        // creditor after a newer transfer is set.
        creditorJob?.cancel()
        creditorJob = viewModelScope.launch(Dispatchers.IO) {
            persistenceHelper.realm.query<Person>("originId == $0", transfer.creditorId?.toRealmUUID()).first().asFlow()
                    .collectLatest {
                        // Becomes null whenever no Person with that originId exists.
                        _creditor.value = it.obj
                    }
        }

        debtorJob?.cancel()
        debtorJob = viewModelScope.launch(Dispatchers.IO) {
            persistenceHelper.realm.query<Person>("originId == $0", transfer.debtorId?.toRealmUUID()).first().asFlow()
                    .collectLatest {
                        _debtor.value = it.obj
                    }
        }

    }
}
