/*
 * Holds the filtered list of parts for one screen and keeps it current. setScreenIndex records the
 * index and loads that screen's parts from ScreenPreferences on the IO dispatcher. Parts whose
 * condition evaluates to false are dropped. A preference listener, registered in init and removed
 * in onCleared, repeats the same load when one of that screen's settings keys changes. Until
 * setScreenIndex is called, changes are ignored and screen stays empty.
 */
package com.fenletix.logbook.feature.instruments.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.logbook.feature.instruments.InstrumentsRegistry
import com.fenletix.logbook.feature.instruments.ScreenPreferences
import com.fenletix.logbook.feature.instruments.data.Part
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ScreenViewModel @Inject constructor(
        @ApplicationContext private val context: Context
) : ViewModel() {
    /**
     * Null until setScreenIndex runs; the listener does nothing while it is null.
     */
    private var screenIndex: Int? = null
    private val _screen = MutableStateFlow<List<Part>>(emptyList())
    val screen: StateFlow<List<Part>> = _screen.asStateFlow()


    fun setScreenIndex(index: Int) {
        this.screenIndex = index
        viewModelScope.launch(Dispatchers.IO) {
            // A part is kept when its condition key has no entry in
            // InstrumentsRegistry.conditions, or when that entry returns true for the context.
            _screen.value = ScreenPreferences.getScreenParts(context, index)
                    .filter { InstrumentsRegistry.conditions[it.condition]?.let { it(context) } ?: true }
        }
    }

    /**
     * Kept in a field so the same instance can be unregistered in onCleared.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        screenIndex?.let { screenIndex ->
            if (key?.startsWith("screenSettings-$screenIndex-") == true) {
                viewModelScope.launch(Dispatchers.IO) {
                    _screen.value = ScreenPreferences.getScreenParts(context, screenIndex)
                            .filter { InstrumentsRegistry.conditions[it.condition]?.let { it(context) } ?: true }
                }
            }
        }
    }

    init {
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener)
        super.onCleared()
    }
}
