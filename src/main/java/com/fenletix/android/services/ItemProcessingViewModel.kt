/*
 * Mirrors ItemProcessingWorker's running and incomplete item lists into state flows for the UI.
 * Both lists are loaded once on an IO coroutine at construction. After that, each list is reloaded
 * whenever the worker's shared preferences report a change to its key. The preference listener is
 * registered in init and removed in onCleared, so it lasts as long as this ViewModel.
 */
package com.fenletix.android.services

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ItemProcessingViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    private val _progress = MutableStateFlow<Collection<WorkItem>>(emptyList())
    val progress: StateFlow<Collection<WorkItem>> = _progress.asStateFlow()

    private val _failed = MutableStateFlow<Collection<UUID>>(emptyList())
    val failed: StateFlow<Collection<UUID>> = _failed.asStateFlow()

    /**
     * Kept in a field because SharedPreferences holds its listeners weakly; each matching key
     * reloads its whole list, and other keys are ignored.
     */
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == ItemProcessingWorker.Running.key)
            viewModelScope.launch(Dispatchers.IO) { _progress.value = ItemProcessingWorker.Running.getAll(context) }
        else if (key == ItemProcessingWorker.Incomplete.key)
            viewModelScope.launch(Dispatchers.IO) { _failed.value = ItemProcessingWorker.Incomplete.getAll(context) }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            _progress.value = ItemProcessingWorker.Running.getAll(context)
            _failed.value = ItemProcessingWorker.Incomplete.getAll(context)
        }
        // Registered right after the first load is launched, so changes made while that load runs
        // still trigger a reload.
        ItemProcessingWorker.getSharedPreferences(context).registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    /**
     * Unregistering keeps the application-scoped preferences from calling into a cleared ViewModel
     * whose scope is cancelled.
     */
    override fun onCleared() {
        ItemProcessingWorker.getSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }

}
