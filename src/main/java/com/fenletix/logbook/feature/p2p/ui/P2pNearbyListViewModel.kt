package com.fenletix.logbook.feature.p2p.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.logbook.feature.battery.BatteryPlugin
import com.fenletix.logbook.feature.battery.BatterySaveModePreference
import com.fenletix.logbook.feature.battery.OnBatteryConditionStateChangeListener
import com.fenletix.logbook.feature.p2p.P2pCommunicator
import com.fenletix.logbook.feature.p2p.P2pEnabledPreference
import com.fenletix.logbook.feature.p2p.api.P2pPeerListener
import com.fenletix.logbook.feature.p2p.model.NearbyDevice
import com.fenletix.logbook.feature.p2p.model.NearbyDeviceType
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A view model for the nearby devices list screen.
 * Starts discovery and connects to discovered devices.
 */
class P2pNearbyListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val batteryPlugin: BatteryPlugin,
    private val communicator: P2pCommunicator
) : ViewModel() {

    private val _discovered = MutableStateFlow<List<NearbyDevice>>(emptyList())
    val discovered: StateFlow<List<NearbyDevice>> = _discovered.asStateFlow()

    /**
     * Guards against double registration, since start() can be called by the screen, the battery
     * listener and the preferences listener. compareAndSet lets only one of them register or
     * unregister the peer listener.
     */
    private var isStarted: AtomicBoolean = AtomicBoolean(false)

    // Listen for battery state changes
    private val batteryListener = OnBatteryConditionStateChangeListener { conditionalToggle(it) }

    // Listen for changes of p2p or battery preferences
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == BatterySaveModePreference.key || key == P2pEnabledPreference.key) {
            // A preference change carries no battery state, so the current battery condition is
            // read again before toggling.
            conditionalToggle(batteryPlugin.batteryCondition())
        }
    }

    private val p2pPeerListener = object : P2pPeerListener {
        override suspend fun onDiscovered(device: NearbyDevice) {
            // Duplicates are skipped. The list is rebuilt as a new instance so the StateFlow emits
            // a change. It is kept sorted by name, then host, then id, so the order stays stable
            // as devices come and go.
            _discovered.value = _discovered.value.toMutableList()
                .apply { if (!contains(device)) add(device) }
                .sortedWith(compareBy(NearbyDevice::name, NearbyDevice::host, NearbyDevice::id))
        }

        override suspend fun onLost(device: NearbyDevice) {
            // Removes every entry equal to the lost device, not just the first one, then re-sorts
            // the same way as onDiscovered.
            _discovered.value = _discovered.value.toMutableList()
                .apply { while (contains(device)) remove(device) }
                .sortedWith(compareBy(NearbyDevice::name, NearbyDevice::host, NearbyDevice::id))
        }
    }

    init {
        batteryPlugin.registerListener(batteryListener)
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    /**
     * Start listening for nearby devices.
     * Only takes effect if P2P is enabled by preferences and the battery condition is met
     */
    fun start() {
        // Both conditions are checked here as well, so a direct call from the screen cannot start
        // discovery while P2P is disabled or the battery condition fails.
        if (batteryPlugin.batteryCondition() && P2pEnabledPreference.get(context)) {
            if (isStarted.compareAndSet(false, true)) {
                communicator.registerListener(p2pPeerListener)
            }
        }
    }

    /**
     * Stop listening for nearby devices.
     */
    fun stop() {
        // Does nothing if discovery was never started, so it is safe to call repeatedly.
        if (isStarted.compareAndSet(true, false)) {
            communicator.unregisterListener(p2pPeerListener)
        }
    }

    /**
     * Connect to a discovered device in order to start communication
     */
    fun connect(device: NearbyDevice) {
        when (device.type) {
            NearbyDeviceType.WIFI_P2P -> communicator.wifi.connect(device)
            // Network services are connected as soon as they are resolved.
            NearbyDeviceType.NETWORK_SERVICE -> Unit
        }
    }

    /**
     * Start or stop listening for nearby devices based on the battery condition and the P2P preference
     */
    private fun conditionalToggle(batteryCondition: Boolean) {
        if (batteryCondition && P2pEnabledPreference.get(context)) {
            start()
        } else {
            stop()
        }
    }

    /**
     * Both listeners were registered in init, so they are removed here to stop callbacks after the
     * view model is gone.
     */
    override fun onCleared() {
        batteryPlugin.unregisterListener(batteryListener)
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        stop()
        super.onCleared()
    }
}
