/*
 * Exposes the stored keep-screen-on preference as a state flow and writes changes back, with reads
 * and writes on the IO dispatcher. The flow is updated only by re-reading the preference: first in
 * init, then from a listener on that key. A toggle therefore reaches the UI only after the store
 * reports the change, and the listener lives from construction until onCleared.
 */
package com.fenletix.android.ui.compose.main

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.ui.compose.UiPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class KeepScreenAlwaysOnViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {
    /**
     * Starts false, so the UI shows the setting off until the first read completes.
     */
    private val _isAlwaysOn = MutableStateFlow<Boolean>(false)
    val isAlwaysOn: StateFlow<Boolean> = _isAlwaysOn.asStateFlow()

    fun setIsAlwaysOn(isAlwaysOn: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            UiPreferences.ScreenAlwaysOn.set(context, isAlwaysOn)
        }
    }

    /**
     * Kept in a field because shared preferences does not hold listeners strongly; changes to
     * other keys, or a null key, are ignored.
     */
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == UiPreferences.ScreenAlwaysOn.key) {
            viewModelScope.launch(Dispatchers.IO) {
                _isAlwaysOn.value = UiPreferences.ScreenAlwaysOn.get(context)
            }
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            _isAlwaysOn.value = UiPreferences.ScreenAlwaysOn.get(context)
        }

        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }
}
