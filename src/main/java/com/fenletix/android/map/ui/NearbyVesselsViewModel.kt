/*
 * Polls a GraphQL backend for vessels near the device's latest known position and publishes the
 * results, without this device's own entry, as a StateFlow. An NMEA location listener keeps the
 * newest position in an atomic reference, and a shared-preferences listener keeps the polling
 * delay current. Both listeners and the polling job start in init and are torn down in onCleared.
 * The loop runs on the IO dispatcher, sleeping in 500 ms steps until the accumulated wait reaches
 * the delay, then querying only if a position is known.
 */
package com.fenletix.android.map.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.ApolloClient
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.map.MapPreferences
import com.fenletix.android.network.executeLoggingErrors
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.toLatLng
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.support.noop
import com.fenletix.logbook.graphql.NearbyVesselsQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class NearbyVesselsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val account: ApplicationAccount,
    private val apolloClient: ApolloClient,
    private val nmeaService: NmeaService
) : ViewModel() {

    /**
     * Milliseconds between queries; starts at the preference default until init or the preference
     * listener loads the stored value, and is atomic because the IO loop reads it while other
     * threads write it.
     */
    private val delay: AtomicLong = AtomicLong(MapPreferences.NearbyVesselsDelay.defaultValue)

    /**
     * Milliseconds already waited in the current cycle, reset to zero before each wait.
     */
    private val waited: AtomicLong = AtomicLong(0)
    /**
     * Seeded from the last LOC reading so the first query can run before a new fix arrives; stays
     * null until some position is known.
     */
    private val location: AtomicReference<LatLng?> = AtomicReference(nmeaService.getLast(Sensor.LOC)?.toLatLng())
    private val locationListener: LocationListener = object : LocationListener {
        override suspend fun onLocationChanged(
            location: LatLng,
            time: Long,
            accuracy: Double?,
            dataSource: DataSource
        ) {
            this@NearbyVesselsViewModel.location.set(location)
        }

        override suspend fun onAltitudeChanged(altitude: Double, dataSource: DataSource) = noop()
        override suspend fun onSpeedChanged(
            speed: Double,
            reference: Reference,
            dataSource: DataSource
        ) {
        }

        override suspend fun onHeadingChanged(
            heading: Double,
            to: Heading,
            reference: Reference,
            dataSource: DataSource
        ) {
        }
    }

    /**
     * The IO loop checks the delay every 500 ms, so a shorter value set here can end the current
     * wait early.
     */
    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == MapPreferences.NearbyVesselsDelay.key) {
            delay.set(MapPreferences.NearbyVesselsDelay[context])
        }
    }

    /**
     * Starts empty and is replaced only when a query yields a result list, so a failed query keeps
     * the previous vessels.
     */
    private val _vessels: MutableStateFlow<Collection<NearbyVesselsQuery.Result>> = MutableStateFlow(listOf())
    val vessels: StateFlow<Collection<NearbyVesselsQuery.Result>> = _vessels.asStateFlow()

    private var refreshJob: Job? = null

    init {
        viewModelScope.launch(Dispatchers.IO) { delay.set(MapPreferences.NearbyVesselsDelay[context]) }
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        nmeaService.registerListener(locationListener)
        refreshJob = viewModelScope.launch { refreshNearbyVessels() }
    }

    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        nmeaService.unregisterListener(locationListener)
        refreshJob?.cancel()
        refreshJob = null
        super.onCleared()
    }

    private suspend fun refreshNearbyVessels() {
        withContext(Dispatchers.IO) {
            while (isActive) {
                waited.set(0)
                // Wait in short steps so a changed delay preference takes effect without a full wait
                while (waited.getAndAdd(500L) < delay.get()) {
                    delay(500L)
                }
                // With no known position the query is skipped and a new wait cycle begins; a null
                // at any step of the chain below leaves the vessels unchanged.
                location.get()?.let { location ->
                    apolloClient.query(NearbyVesselsQuery(location.latitude, location.longitude))
                        .executeLoggingErrors()
                        ?.data
                        ?.result
                        ?.filter { it.id != account.deviceId }
                        ?.let { _vessels.value = it }
                }
            }
        }
    }
}
