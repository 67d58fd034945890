/*
 * Runs a foreground location service that watches a stored anchor while positions arrive through
 * the NMEA listener. Each position updates the notification's outside state from the anchor cached
 * by the polling loop. It also records an anchor point at most about every five seconds, then
 * pushes the position into a subject whose flow feeds a throttled GraphQL synchronization. The
 * polling loop re-reads the anchor every two seconds and drops the foreground notification once no
 * set anchor remains. The loop and the sync collector run in serviceScope and stop when it is
 * cancelled in onDestroy.
 */
package com.fenletix.logbook.feature.anchor_alarm.service

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.fenletix.android.interaction.createNotificationChannels
import com.fenletix.android.network.executeLoggingErrors
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.getTime
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.support.noop
import com.fenletix.logbook.feature.anchor_alarm.R
import com.fenletix.logbook.feature.anchor_alarm.realm.Anchor
import com.fenletix.logbook.feature.anchor_alarm.realm.AnchorPoint
import com.fenletix.logbook.feature.anchor_alarm.realm.fetchAnchor
import com.fenletix.logbook.feature.anchor_alarm.realm.fetchAnchorPoints
import com.fenletix.logbook.feature.anchor_alarm.realm.fetchLastAnchorPoint
import com.fenletix.logbook.feature.anchor_alarm.realm.isOutside
import com.fenletix.logbook.feature.anchor_alarm.realm.isSet
import com.fenletix.logbook.graphql.SynchronizeAnchorMutation
import com.fenletix.logbook.graphql.type.AnchorPointSync
import com.fenletix.logbook.graphql.type.AnchorStateInput
import com.fenletix.logbook.graphql.type.AnchorSync
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext

/**
 * Foreground location service that is also its own location listener; Hilt injects the fields
 * below before onStartCommand runs.
 */
@AndroidEntryPoint
class AnchorAlarmService : Hilt_AnchorAlarmService(), LocationListener {

    companion object {
        /**
         * Minimum gap between two sent synchronizations, in the same units as the time passed to
         * onLocationChanged; it is a var and is read on every call to updateRemoteAnchor.
         */
        var INTERVAL_BETWEEN_REMOTE_ANCHOR_UPDATES = 5000L
    }

    @Inject
    internal lateinit var nmeaService: NmeaService

    @Inject
    internal lateinit var serviceNotificationConcern: ServiceNotificationConcern

    @Inject
    internal lateinit var persistenceHelper: PersistenceHelper

    @Inject
    internal lateinit var apolloClient: ApolloClient

    private val locationsForRemoteSubject: BehaviorSubject<Pair<LatLng, Long>> =
        BehaviorSubject.create()
    /**
     * The BehaviorSubject holds only the newest position, and with BackpressureStrategy.LATEST a
     * slow collector skips intermediate positions instead of queueing them.
     */
    private val locationsForRemoteFlow: Flow<Pair<LatLng, Long>> =
        locationsForRemoteSubject.toFlowable(BackpressureStrategy.LATEST).asFlow()

    /**
     * Written only by checkLoop, which stores either a set anchor or null; read by
     * onLocationChanged for the notification state.
     */
    private var anchor: Anchor? = null
    /**
     * Starting at 0 means the first location whose time is at least the interval triggers a send.
     */
    private var lastRemoteAnchorUpdate: Long = 0L
    /**
     * Guards updateRemoteAnchor so overlapping calls return instead of sending a second mutation.
     */
    private val isRemoteAnchorUpdateRunning = AtomicBoolean(false)
    /**
     * MainScope carries a SupervisorJob, so one failing child does not cancel the others; each
     * child here switches to Dispatchers.IO.
     */
    private val serviceScope = MainScope()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        createNotificationChannels()
        // The startForeground overload taking a service type exists from Android Q, where the
        // location type is declared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            startForeground(ServiceNotificationConcern.NOTIFICATION_ANCHOR_MONITOR_ID,
                serviceNotificationConcern.build(R.string.anchor_monitoring),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(ServiceNotificationConcern.NOTIFICATION_ANCHOR_MONITOR_ID,
                serviceNotificationConcern.build(R.string.anchor_monitoring))
        }
        // From here positions arrive through onLocationChanged.
        nmeaService.registerListener(this)

        serviceScope.launch(Dispatchers.IO) {
            checkLoop()
        }
        // Each emitted position re-reads the anchor and tries a sync; this collector handles
        // emissions one at a time.
        locationsForRemoteFlow.onEach { (location, time) ->
            val anchor = persistenceHelper.realm.fetchAnchor(false)
            updateRemoteAnchor(anchor, location, time)
        }.launchIn(serviceScope + Dispatchers.IO)
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        nmeaService.unregisterListener(this)
        // Cancelling the scope ends checkLoop and the sync collector; unregistering first stops
        // new positions from arriving.
        serviceScope.cancel()
    }

    /**
     * Only position matters here; altitude, heading and speed callbacks do nothing.
     */
    override suspend fun onAltitudeChanged(altitude: Double, dataSource: DataSource) =
        noop()

    override suspend fun onHeadingChanged(heading: Double,
                                          headingType: Heading,
                                          reference: Reference,
                                          dataSource: DataSource) = noop()

    override suspend fun onLocationChanged(location: LatLng,
                                           time: Long,
                                           accuracy: Double?,
                                           dataSource: DataSource) {
        withContext(Dispatchers.IO) {
            // Uses the anchor cached by checkLoop, not the one fetched below; while that cache is
            // null the notification is updated as not outside.
            serviceNotificationConcern.update(anchor?.isOutside(location) == true)
            val anchor = persistenceHelper.realm.fetchAnchor(false)
            saveAnchorPoint(anchor, location, time)
            // The position is handed to the sync flow only after the point write has finished.
            locationsForRemoteSubject.onNext(location to time)
        }
    }

    private suspend fun saveAnchorPoint(anchor: Anchor?, location: LatLng, time: Long) =
        withContext(Dispatchers.IO) {
            persistenceHelper.realm.write {
                // The new point is linked through the anchor's originId, not its id.
                val anchorId = anchor?.originId
                val lastAnchorPoint = persistenceHelper.realm.fetchLastAnchorPoint()
                // A point is written only when the anchor has an originId and the previous point
                // is missing, has no createdAt, or is more than 5000 older than time. For example,
                // with the last point at 10000 and time 14000, 15000 < 14000 is false and nothing
                // is written, while time 15001 writes a point.
                if (anchorId != null && (
                            lastAnchorPoint == null
                                    || lastAnchorPoint.createdAt == null
                                    || (lastAnchorPoint.createdAt?.getTime() ?: 0L) + 5000L < time)) {
                    createOrUpdate(AnchorPoint(
                        anchorId = anchorId,
                        latitude = location.latitude,
                        longitude = location.longitude))
                }
            }
        }

    private suspend fun updateRemoteAnchor(anchor: Anchor?, location: LatLng, time: Long) =
        withContext(Dispatchers.IO) {
            // A sync needs an anchor with id, latitude, longitude and token; any null returns
            // before the running flag is touched, so nothing needs resetting.
            if (anchor == null) return@withContext
            val anchorId = anchor.id ?: return@withContext
            val anchorLatitude = anchor.latitude ?: return@withContext
            val anchorLongitude = anchor.longitude ?: return@withContext
            val anchorToken = anchor.token ?: return@withContext
            // createdAt and updatedAt are not required and are passed on as they are.
            val anchorCreatedAt = anchor.createdAt
            val anchorUpdatedAt = anchor.updatedAt
            // compareAndSet lets only one caller through; a caller that finds the flag already set
            // returns at once and leaves clearing it to the caller holding it.
            if (!isRemoteAnchorUpdateRunning.compareAndSet(false, true)) return@withContext
            // With the interval at 5000 and the last send at 20000, time 23000 skips the send,
            // while time 25000 sends and becomes the new lastRemoteAnchorUpdate.
            if (time - lastRemoteAnchorUpdate >= INTERVAL_BETWEEN_REMOTE_ANCHOR_UPDATES) {
                // One mutation carries the current boat position, the anchor and up to ten stored
                // points.
                apolloClient.mutation(
                    SynchronizeAnchorMutation(
                        state = AnchorStateInput(
                            boatName = "",
                            latitude = location.latitude,
                            longitude = location.longitude,
                            timestamp = Date(time)
                        ),
                        anchor = AnchorSync(
                            id = anchorId.toUUID(),
                            originId = Optional.presentIfNotNull(anchor.originId.toUUID()),
                            latitude = anchorLatitude,
                            longitude = anchorLongitude,
                            radius = Optional.presentIfNotNull(anchor.radius),
                            coordinates = anchor.coordinates,
                            isActive = anchor.isActive,
                            token = anchorToken,
                            createdAt = anchorCreatedAt.toDate(),
                            updatedAt = anchorUpdatedAt.toDate()
                        ),
                        points = persistenceHelper.realm.fetchAnchorPoints(limit = 10)
                            .mapNotNull { anchorPoint ->
                                val anchorPointId = anchorPoint.id
                                // Points without an id become null here and are dropped by
                                // mapNotNull.
                                if (anchorPointId != null) {
                                    AnchorPointSync(
                                        id = anchorPointId.toUUID(),
                                        originId = Optional.presentIfNotNull(anchorPoint.originId.toUUID()),
                                        anchorId = anchorId.toUUID(),
                                        latitude = anchorPoint.latitude,
                                        longitude = anchorPoint.longitude,
                                        createdAt = anchorPoint.createdAt.toDate(),
                                        updatedAt = anchorPoint.updatedAt.toDate()
                                    )
                                } else null
                            }
                    )
                ).executeLoggingErrors()
                // Throttle: only remember the time of an actually sent update
                lastRemoteAnchorUpdate = time
            }
            // Throws CancellationException when serviceScope has been cancelled, which skips the
            // reset below.
            ensureActive()
            isRemoteAnchorUpdateRunning.set(false)
        }

    override suspend fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) =
        noop()

    /**
     * Polls every 2000 ms and ends after the first pass that finds no set anchor, once its delay
     * has passed, or when the scope is cancelled.
     */
    private suspend fun checkLoop() = withContext(Dispatchers.IO) {
        do {
            // takeIf turns a stored but unset anchor into null, so the loop condition and
            // onLocationChanged both treat it as no anchor.
            anchor = persistenceHelper.realm.fetchAnchor()?.takeIf { it.isSet() }
            if (anchor?.isSet() != true) {
                serviceNotificationConcern.update(false)
                // Removes the notification and leaves the foreground state; the service itself
                // keeps running until it is stopped.
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }
            delay(2000L)
        } while (isActive && anchor != null && anchor?.isSet() == true)
    }
}
