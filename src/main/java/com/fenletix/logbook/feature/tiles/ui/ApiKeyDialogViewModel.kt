package com.fenletix.logbook.feature.tiles.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.logbook.feature.tiles.realm.apiKeyMatchGroup
import com.fenletix.logbook.feature.tiles.realm.getApiKey
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.feature.tiles.realm.setApiKey
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ApiKeyDialogViewModel @Inject constructor(
    private val persistenceHelper: PersistenceHelper,
) : ViewModel() {

	private val _apiKey: MutableStateFlow<String?> = MutableStateFlow(null)
	val apiKey: StateFlow<String?> = _apiKey.asStateFlow()

    fun loadApiKeyFor(item: MapServer) {
        _apiKey.value = null
        // Realm reads and writes run on the IO dispatcher to keep them off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
	        val storedKey = item.apiKeyMatchGroup?.first?.let { persistenceHelper.realm.getApiKey(it) }
                    ?.key
                    ?: ""
            // A server without an API key match group, or with no stored key, yields an empty
            // string, so the flow only holds null while a load is in progress.
            _apiKey.value = storedKey
        }
    }

    fun saveApiKey(name: String, value: String) {
        viewModelScope.launch(Dispatchers.IO) {
	        // An existing key under the same name is handled by setApiKey inside this single write
	        // transaction.
	        persistenceHelper.realm.write { setApiKey(name, value) }
        }
    }
}
