/*
 * Tracks two flags for an NMEA indicator: whether the NMEA preference is enabled, and whether the
 * NmeaService reports a connected device. Both are written through private mutable flows and
 * exposed read-only through the two getter methods. The constructor reads the preference once and
 * then registers a preference-change listener and a service connection listener. onCleared removes
 * both listeners again, so neither outlives the view-model. The nested Show enum holds visibility
 * flags for the disconnected and disabled states.
 */
package com.fenletix.logbook.feature.nmea.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.NmeaPreferences
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.NmeaConnectionListener
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The view-model class containing the NMEA connection status (whether is it currently enabled, and if so, if
 * connected to any device).
 */
@Suppress("unused")
class NmeaIndicatorViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val nmeaService: NmeaService
) : ViewModel() {


    private val _isConnected = MutableStateFlow(false)

    /**
     * Whether the bridge is currently connected to any NMEA device
     */
    private val isConnected = _isConnected.asStateFlow()

    private val _isEnabled = MutableStateFlow(false)

    /**
     * Whether the bridge is enabled or not.
     */
    private val isEnabled = _isEnabled.asStateFlow()

    /**
     * Only changes to the Enabled key are handled, and any other key is ignored. The value is read
     * again on Dispatchers.IO rather than taken from the callback. Keeping the listener in a field
     * gives it a strong reference for the view-model's lifetime, which matters because
     * SharedPreferences holds registered listeners only weakly.
     */
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _: SharedPreferences, key: String? ->
        when (key) {
            NmeaPreferences.Enabled.key ->
                viewModelScope.launch(Dispatchers.IO) {
                    _isEnabled.value = NmeaPreferences.Enabled.get(context)
                }
        }
    }

    /**
     * The service pushes each connection change here, and the flag is copied into the flow as it
     * is.
     */
    private val nmeaConnectionListener = object : NmeaConnectionListener {
        override suspend fun onNmeaConnectionStateChanged(connected: Boolean) {
            _isConnected.value = connected
        }
    }

    /**
     * The first read is launched before the listener is registered, and both write the same flow,
     * so whichever write finishes last sets the value.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            _isEnabled.value = NmeaPreferences.Enabled.get(context)
        }
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
        nmeaService.registerListener(nmeaConnectionListener)
    }

    fun isConnected(): StateFlow<Boolean> = isConnected
    fun isEnabled(): StateFlow<Boolean> = isEnabled

    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        nmeaService.unregisterListener(nmeaConnectionListener)
        super.onCleared()
    }

    /**
     * WHEN_ENABLED is shown while disconnected but not while disabled. WHEN_CONNECTED is hidden in
     * both of those states, so it appears only when connected.
     */
    enum class Show(val isShownOnDisconnected: Boolean, val isShownOnDisabled: Boolean) {
        ALWAYS(true, true),
        WHEN_ENABLED(true, false),
        WHEN_CONNECTED(false, false)
    }
}
