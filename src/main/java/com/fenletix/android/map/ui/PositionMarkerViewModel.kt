/*
 * Tracks the vessel's own position and direction for a map marker by listening to NMEA updates and
 * republishing them as state flows. A location is published, and its declination computed, only
 * while both the last fix and the last course over ground (COG) are younger than DATA_TTL. When
 * that pair is stale, water-referenced heading fills in for COG. Listener registration follows
 * isEnabled and ends in onCleared.
 */
package com.fenletix.android.map.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.sensors.DATA_TTL
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.geomagneticField
import com.fenletix.android.support.noop
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

@HiltViewModel
class PositionMarkerViewModel @Inject constructor(
        private val nmeaService: NmeaService
) : ViewModel(), LocationListener {

    private val _isEnabled = MutableStateFlow(true)
    val isEnabled = _isEnabled.asStateFlow()

    private val _location = MutableStateFlow<LatLng?>(null)
    val location = _location.asStateFlow()

    private val _heading = MutableStateFlow<Double?>(null)
    val heading = _heading.asStateFlow()

    private var currentLocation: LatLng? = null
    private var currentLocationTime: Long = 0
    private var currentHeading: Double? = null
    private var currentHeadingTime: Long = 0
    private var currentCog: Double? = null
    private var currentCogTime: Long = 0
    /**
     * True only while both timestamps are within DATA_TTL of System.currentTimeMillis(). Until a
     * COG arrives, currentCogTime is 0, so this stays false and no location is published.
     */
    private val freshLocationWithCog get() = System.currentTimeMillis().let {
        it - currentLocationTime < DATA_TTL && it - currentCogTime < DATA_TTL
    }

    private val _declination = MutableStateFlow<Float?>(null)
    val declination = _declination.asStateFlow()

    /**
     * Each collector runs its own loop, sampling freshness once a second; distinctUntilChanged
     * passes on only the transitions.
     */
    val isFresh: Flow<Boolean> = flow {
        while (true) {
            emit(freshLocationWithCog)
            delay(1000L)
        }
    }.distinctUntilChanged()

    init {
        // Start collecting location updates
        if (isEnabled.value) {
            nmeaService.registerListener(this)
        }

        // Allow on-off switch of the location tracking
        viewModelScope.launch(Dispatchers.IO) {
            _isEnabled.collect {
                if (it) {
                    nmeaService.registerListener(this@PositionMarkerViewModel)
                } else {
                    nmeaService.unregisterListener(this@PositionMarkerViewModel)
                }
            }
        }
    }


    override fun onCleared() {
        nmeaService.unregisterListener(this@PositionMarkerViewModel)
        super.onCleared()
    }


    override suspend fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
        currentLocation = location
        currentLocationTime = time

        // The fix is always remembered but is published only when a recent COG comes with it.
        // Otherwise the last published location stays and declination is cleared.
        if (freshLocationWithCog) {
            _location.value = location
            _declination.value = currentLocation?.let { it.geomagneticField()?.declination }
        } else {
            _declination.value = null
        }
    }

    override suspend fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
        noop()
    }

    override suspend fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
    }

    override suspend fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
        // Use only true heading (not magnetic)
        if (to == Heading.TRUE) {
            when (reference) {
                Reference.POSITIONING -> {
                    // Course over ground
                    currentCog = heading
                    // COG is stamped with the last fix's time, not the wall clock, so it goes
                    // stale with that fix. For a fix at time t, both expire at t plus DATA_TTL
                    // unless a newer fix arrives.
                    currentCogTime = currentLocationTime

                    _heading.value = heading
                }
                Reference.WATER -> {
                    // Heading ... but only as long as we do not have fresh location updated with COG
                    currentHeading = heading
                    currentHeadingTime = System.currentTimeMillis()
                    // Water heading is only a fallback; while location and COG are fresh, COG
                    // alone drives the heading flow.
                    if (!freshLocationWithCog) {
                        _heading.value = heading
                    }
                }
            }
        }
    }
}
