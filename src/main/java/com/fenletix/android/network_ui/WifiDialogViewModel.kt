/*
 * Holds two flags for a Wi-Fi dialog: whether the user allows large data without Wi-Fi, and
 * whether the current default network is unmetered. Both start false and are loaded once on the IO
 * dispatcher at construction. After that, a default-network callback and a shared-preferences
 * listener keep them current. Both listeners are registered in init and removed in onCleared, so
 * the connectivity callback stops firing once the view model is gone.
 */
package com.fenletix.android.network_ui

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenletix.android.network.NetworkPreference
import com.fenletix.android.network.isUnmeteredNetworkConnected
import com.fenletix.android.preferences.sharedPreferences

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class WifiDialogViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val connectivityManager: ConnectivityManager
) : ViewModel() {

    private val _allowLargeDataWithoutWifi = MutableStateFlow(false)
    val allowLargeDataWithoutWifi: StateFlow<Boolean> = _allowLargeDataWithoutWifi.asStateFlow()

    private val _isUnmeteredNetwork = MutableStateFlow(false)
    val isUnmeteredNetwork: StateFlow<Boolean> = _isUnmeteredNetwork.asStateFlow()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Each capability change of the default network overwrites the flag, so it follows a
            // switch such as Wi-Fi to mobile data.
            _isUnmeteredNetwork.value = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        }
    }

    /**
     * Other keys are ignored, and the value is re-read from preferences rather than taken from the
     * listener arguments.
     */
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == NetworkPreference.LargeDataWithoutWifi.key) {
            viewModelScope.launch(Dispatchers.IO) {
                _allowLargeDataWithoutWifi.value = NetworkPreference.LargeDataWithoutWifi.get(context)
            }
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            _allowLargeDataWithoutWifi.value = NetworkPreference.LargeDataWithoutWifi.get(context)
            // The initial read and the network callback can both write this flag, and whichever
            // runs last wins.
            _isUnmeteredNetwork.value = connectivityManager.isUnmeteredNetworkConnected()
        }
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    override fun onCleared() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }
}
