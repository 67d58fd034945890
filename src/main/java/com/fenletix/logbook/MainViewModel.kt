/*
 * Exposes two observable values to the UI: the trip still in progress and whether expert mode is
 * on. Both start at defaults (null and false) and are filled by coroutines launched on the IO
 * dispatcher in init. One coroutine reads the expert-mode preference once, and another collects a
 * live database query for the ongoing trip. Later preference changes reach the listener, which
 * re-reads the value. The listener is registered in init and removed in onCleared, so the two
 * calls must stay paired.
 */
package com.fenletix.logbook

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.preferences.CommonPreferences
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.ongoingTripQuery
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper
) : ViewModel() {

    companion object {

        /** A logger tag for this class */
        private val LOG_TAG = MainViewModel::class.java.simpleName
    }


    //region Ongoing Trip
    private val _ongoingTrip = MutableStateFlow<Trip?>(null)

    /**
     * The ongoing [Trip] that has not been ended yet
     */
    val ongoingTrip: StateFlow<Trip?> = _ongoingTrip.asStateFlow()
    //endregion


    //region SharedPreferences
    private val _inExpertMode = MutableStateFlow(false)

    /** Expert mode enabled */
    val inExpertMode: StateFlow<Boolean> = _inExpertMode.asStateFlow()

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, so a
     * lambda passed inline could be collected and stop firing.
     */
    private val preferencesListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            if (key == CommonPreferences.ExpertMode.key) {
                viewModelScope.launch(Dispatchers.IO) { _inExpertMode.value = CommonPreferences.ExpertMode.get(context) }
            }
        }

    init {
        // Initial read, since the listener only reports later changes.
        viewModelScope.launch(Dispatchers.IO) { _inExpertMode.value = CommonPreferences.ExpertMode.get(context) }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Collects until viewModelScope is cancelled, and each emission replaces the
                // exposed trip, with null when obj is null. An IllegalStateException ends
                // collection, and ongoingTrip then keeps its last value.
                persistenceHelper.realm
                    .ongoingTripQuery()
                    .asFlow()
                    .map { it.obj }
                    .collect { ongoingTrip -> _ongoingTrip.value = ongoingTrip }
            } catch (ise: IllegalStateException) {
                // Debug builds log locally, release builds report to Crashlytics
                if (AppRegistry.DEBUG) {
                    // Falls back to the exception class name when both messages are null.
                    Log.e(LOG_TAG, ise.localizedMessage ?: ise.message ?: ise::class.java.simpleName, ise)
                } else {
                    FirebaseCrashlytics.getInstance().recordException(ise)
                }
            }
        }
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    override fun onCleared() {
        // Without this, the preferences would keep notifying a cleared ViewModel whose scope is
        // cancelled.
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }
    //endregion SharedPreferences
}
