/*
 * Exposes a Boolean learning flag read through WindProfileLearning as a read-only StateFlow, and
 * offers actions that change that flag or delete the stored wind profile. The flag is read once in
 * init and again whenever the preference under WindProfileLearning.key changes. setLearning never
 * writes _isLearning itself. All preference and Realm work is launched on Dispatchers.IO in
 * viewModelScope.
 */
package com.fenletix.logbook.feature.wind.ui

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.logbook.feature.wind.WindProfileLearning
import com.fenletix.logbook.feature.wind.realm.deleteWindProfile

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CompassButtonsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper,
) : ViewModel() {

    private val _isLearning = MutableStateFlow(false)
    val isLearning = _isLearning.asStateFlow()

    /**
     * Kept in a field so the same instance can be unregistered in onCleared. Changes to any other
     * key are ignored.
     */
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == WindProfileLearning.key) {
            viewModelScope.launch(Dispatchers.IO) {
                _isLearning.value = WindProfileLearning.get(context)
            }
        }
    }

    init {
        // Until this first read finishes, isLearning reports false.
        viewModelScope.launch(Dispatchers.IO) {
            _isLearning.value = WindProfileLearning.get(context)
        }

        context.sharedPreferences()
            .registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    fun deleteWindProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            persistenceHelper.realm.write { deleteWindProfile() }
        }
    }

    fun setLearning(value: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            WindProfileLearning.set(context, value)
        }
    }

    override fun onCleared() {
        // Without this, preference changes made after the ViewModel is cleared would still reach
        // the listener.
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }

}
