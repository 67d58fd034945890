/*
 * Feeds calculated average speed, maximum speed and log distance for the ongoing trip into
 * NmeaService as CALCULATED sensor values. On lifecycle create it registers the three sensors. On
 * resume it starts watching the ongoing-trip query and subscribes to location updates. On pause it
 * cancels both observer jobs, clears tripId and unsubscribes. When the first ongoing trip's id
 * changes, the log-entry observer is restarted for that id, and every change to those entries
 * recomputes the values. Location callbacks only store the latest fix, which the log calculation
 * reads.
 */
package com.fenletix.logbook.feature.trips

import androidx.lifecycle.LifecycleOwner
import com.fenletix.android.concerns.ApplicationConcern
import com.fenletix.android.concerns.LifecycleAwareConcern
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.injection.ApplicationLifecycle
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.distanceFrom
import com.fenletix.android.support.RuntimeConfig
import com.fenletix.android.support.noop
import com.fenletix.android.units.LengthUnit
import com.fenletix.logbook.feature.trips.realm.latLng
import com.fenletix.logbook.feature.trips.realm.logEntriesOfQuery
import com.fenletix.logbook.feature.trips.realm.ongoingTripsQuery
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TripSensorConcern @Inject constructor(
    private val nmeaService: NmeaService,
    private val persistenceHelper: PersistenceHelper
) : ApplicationConcern, LocationListener, LifecycleAwareConcern {
    companion object {
        /**
         * When false, or while unit testing, observeOngoingTrip starts nothing, so no values are
         * ever contributed.
         */
        var isEnabled = true
        /**
         * These sensors are created once per class load and shared by the registration in onCreate
         * and the contributions in the entry observer.
         */
        private val AVG = Instrument.AVG.getOrCreateSensor()
        private val LOG = Instrument.LOG.getOrCreateSensor()
        private val MAX = Instrument.MAX.getOrCreateSensor()
    }

    /**
     * This is the trip whose entries are being observed, and it is compared with each query
     * emission so that unrelated changes do not restart the entry observer.
     */
    private var tripId: UUID? = null
    private var tripObserverJob: Job? = null
    private var logEntriesObserverJob: Job? = null
    /**
     * This is written by the location callback and read inside the IO coroutine that computes LOG.
     */
    private var lastLocation: LatLng? = null

    /**
     * Method injection makes the injector call this after construction, which attaches the concern
     * to the application-wide lifecycle.
     */
    @Inject
    override fun onAttach(@ApplicationLifecycle lifecycleOwner: LifecycleOwner) {
        super<LifecycleAwareConcern>.onAttach(lifecycleOwner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        nmeaService.registerSensor(AVG, arrayOf())
        nmeaService.registerSensor(LOG, arrayOf())
        nmeaService.registerSensor(MAX, arrayOf())
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        observeOngoingTrip()
        nmeaService.registerListener(listener = this)
    }

    override fun onPause(owner: LifecycleOwner) {
        logEntriesObserverJob?.cancel()
        logEntriesObserverJob = null
        tripObserverJob?.cancel()
        tripObserverJob = null
        // Clearing tripId ensures that the first emission after the next onResume differs from it,
        // so the entry observer is restarted even for the same trip.
        tripId = null
        nmeaService.unregisterListener(listener = this)
        super.onPause(owner)
    }

    override suspend fun onHeadingChanged(
        heading: Double,
        to: Heading,
        reference: Reference,
        dataSource: DataSource
    ) {
        noop()
    }

    override suspend fun onSpeedChanged(
        speed: Double,
        reference: Reference,
        dataSource: DataSource
    ) {
        noop()
    }

    override suspend fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
        noop()
    }

    override suspend fun onLocationChanged(
        location: LatLng,
        time: Long,
        accuracy: Double?,
        dataSource: DataSource
    ) {
        lastLocation = location
    }

    private fun observeOngoingTrip() {
        if (isEnabled && !RuntimeConfig.unitTesting) {
            persistenceHelper
                .realm
                .ongoingTripsQuery()
                .let { query ->
                    tripObserverJob?.cancel()
                    // The previous job is cancelled first so that only one trip collector runs.
                    // These jobs are not bound to any lifecycle scope, so the stored references
                    // are the only way to stop them.
                    tripObserverJob = MainScope().launch(context = Dispatchers.IO) {
                        query.asFlow().collect { change ->
                            val id: UUID? = change.list.firstOrNull()?.id?.toUUID()
                            if (tripId != id) {
                                tripId = id
                                observeOngoingLogEntries(tripId)
                            }
                        }
                    }
                }
        }
    }

    private fun observeOngoingLogEntries(id: UUID?) {
        logEntriesObserverJob?.cancel()
        if (id == null) {
            logEntriesObserverJob = null
        } else {
            persistenceHelper
                .realm
                .logEntriesOfQuery(id)
                .let { query ->
                    logEntriesObserverJob = MainScope().launch(context = Dispatchers.IO) {
                        query.asFlow().collect { change ->
                            nmeaService.contribute(
                                sensor = AVG,
                                value = change.list.mapNotNull { it.sog }.average(),
                                dataSource = DataSource.CALCULATED
                            )
                            nmeaService.contribute(
                                sensor = MAX,
                                value = change.list.mapNotNull { it.sog }.maxOrNull() ?: Double.NaN,
                                dataSource = DataSource.CALCULATED
                            )

                            // This picks the newest entry whose log is set. When no such entry
                            // exists, find returns null and LOG is not updated.
                            change.list
                                .query("log != nil")
                                .sort("timestamp", Sort.DESCENDING)
                                .first()
                                .find()
                                ?.let {
                                    val entryLatLng: LatLng? = it.latLng
                                    val log: Double? = it.log
                                    val last: LatLng? = lastLocation
                                    // LOG is updated only after a location fix has arrived, and
                                    // only when entries change, not when the location moves. For
                                    // example, a log of 12.5 with a fix 0.3 nautical miles away
                                    // contributes 12.8.
                                    if (entryLatLng != null && log != null && last != null) {
                                        val distance: Double = entryLatLng.distanceFrom(last, LengthUnit.NAUTICAL_MILE)
                                        nmeaService.contribute(
                                            sensor = LOG,
                                            value = log + distance,
                                            dataSource = DataSource.CALCULATED
                                        )
                                    }
                                }
                        }
                    }
                }
        }
    }
}
