/*
 * Gives the UI two feature collections as state flows, one from getAvailableFeatures(false) and
 * one from getAvailableFeatures(true). Both start empty and are filled on the IO dispatcher when
 * the view model is created. They are filled again each time the shared preferences report a
 * change, through a listener registered in init and unregistered in onCleared.
 */
package com.fenletix.logbook.feature.billing.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.FeaturePreferenceListener
import com.fenletix.logbook.feature.billing.getAvailableFeatures
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Taking the application context lets the view model keep it without holding on to an activity.
 */
class FeatureViewModel @Inject constructor(@ApplicationContext private val context: Context) : ViewModel() {
    /**
     * Collectors see an empty collection until the first background load has finished.
     */
    private val _availableFeatures: MutableStateFlow<Collection<Feature>> = MutableStateFlow(listOf())
    val availableFeatures: StateFlow<Collection<Feature>> = _availableFeatures.asStateFlow()

    private val _strictlyAvailableFeatures: MutableStateFlow<Collection<Feature>> = MutableStateFlow(listOf())
    val strictlyAvailableFeatures: StateFlow<Collection<Feature>> = _strictlyAvailableFeatures.asStateFlow()

    /**
     * The listener is kept in a field so that the same instance is passed to both register and
     * unregister.
     */
    private val featureListener = object : FeaturePreferenceListener {
        override fun onChanged() {
            // Each change launches its own reload, so reloads can overlap, and whichever finishes
            // last sets the values.
            viewModelScope.launch(Dispatchers.IO) {
                // The two flows are set one after the other, so a collector can briefly see a new
                // value in one flow and an old value in the other.
                _availableFeatures.value = context.getAvailableFeatures(false)
                _strictlyAvailableFeatures.value = context.getAvailableFeatures(true)
            }
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            _availableFeatures.value = context.getAvailableFeatures(false)
            _strictlyAvailableFeatures.value = context.getAvailableFeatures(true)
        }
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(featureListener)
    }

    override fun onCleared() {
        // Unregistering here stops later preference changes from launching work in a scope that is
        // being cleared.
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(featureListener)
        super.onCleared()
    }
}
