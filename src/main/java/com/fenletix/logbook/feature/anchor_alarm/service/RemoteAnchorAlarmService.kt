/*
 * Runs a foreground service that polls a remote anchor over GraphQL while a remote anchor token is
 * stored, copies the returned anchor and its points into Realm, and updates the monitoring
 * notification. onStartCommand enters foreground mode once and starts the loop in updateState.
 * Each pass of the loop queries by token, hands any result to updateAnchor, then checks how old
 * lastUpdate is against UPDATE_TIMEOUT. The fields started, lastUpdate and isUpdateAlerting are
 * shared between the start command, the loop and updateAnchor. A blank token ends the loop and
 * leaves foreground mode.
 */
package com.fenletix.logbook.feature.anchor_alarm.service

import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Build.VERSION_CODES.Q
import com.apollographql.apollo3.ApolloClient
import com.fenletix.android.interaction.createNotificationChannels
import com.fenletix.android.network.executeLoggingErrors
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.logbook.feature.anchor_alarm.AnchorPreferences
import com.fenletix.logbook.feature.anchor_alarm.R
import com.fenletix.logbook.feature.anchor_alarm.realm.Anchor
import com.fenletix.logbook.feature.anchor_alarm.realm.AnchorPoint
import com.fenletix.logbook.feature.anchor_alarm.realm.REMOTE_ANCHOR_POINT_BOAT_ID
import com.fenletix.logbook.feature.anchor_alarm.realm.isOutside
import com.fenletix.logbook.graphql.GetRemoteAnchorQuery
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class RemoteAnchorAlarmService : Hilt_RemoteAnchorAlarmService() {

    @Inject
    internal lateinit var serviceNotificationConcern: ServiceNotificationConcern

    @Inject
    internal lateinit var persistenceHelper: PersistenceHelper

    @Inject
    internal lateinit var apolloClient: ApolloClient

    @Inject
    internal lateinit var nmeaService: NmeaService

    /**
     * The polling loop runs as a child of this scope, so cancelling it in onDestroy stops polling.
     */
    private val scope = MainScope()
    /**
     * Repeated start commands then do not launch a second loop; updateState resets it to false
     * when the token disappears.
     */
    private var started = false
    /**
     * Holds the remote result's timestamp in epoch milliseconds; 0 means no result yet, which
     * turns the staleness checks off.
     */
    private var lastUpdate = 0L
    private var isUpdateAlerting = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        createNotificationChannels()
        if (!started) {
            // From Android Q on, the location foreground service type is passed explicitly.
            if (Build.VERSION.SDK_INT >= Q)
                startForeground(ServiceNotificationConcern.NOTIFICATION_ANCHOR_MONITOR_ID,
                    serviceNotificationConcern.build(R.string.anchor_monitoring_remote),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            else
                startForeground(ServiceNotificationConcern.NOTIFICATION_ANCHOR_MONITOR_ID,
                    serviceNotificationConcern.build(R.string.anchor_monitoring_remote))
            started = true
            scope.launch(Dispatchers.IO) { updateState() }
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        nmeaService.unregisterListener(this)
        scope.cancel()
    }

    private suspend fun updateState() = withContext(Dispatchers.IO) {
        while (true) {
            // Polling stops once the remote anchor token is gone
            val token = AnchorPreferences.RemoteAnchorToken.get(applicationContext)
                .takeUnless { it.isBlank() }
                ?: run {
                    // Clears the alert state and removes the foreground notification before the
                    // loop ends; the next start command starts foreground mode and the loop again.
                    serviceNotificationConcern.update(false)
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    started = false
                    return@withContext
                }

            // A null from executeLoggingErrors, or a response without a result, skips
            // updateAnchor, but the staleness check below still runs.
            apolloClient.query(GetRemoteAnchorQuery(token)).executeLoggingErrors()
                ?.data
                ?.result
                ?.let { updateAnchor(it) }

            // Example: lastUpdate 10_000 and now 12_500 gives 2_500 > 2_000, so the no-update
            // alert is posted once; the flag stays set until updateAnchor sees a fresh timestamp.
            if (!isUpdateAlerting && lastUpdate > 0 && System.currentTimeMillis() - lastUpdate > UPDATE_TIMEOUT) {
                serviceNotificationConcern.update(R.string.anchor_monitoring_no_update)
                isUpdateAlerting = true
            }

            // The poll interval equals the staleness limit.
            delay(UPDATE_TIMEOUT)
        }
    }

    private suspend fun updateAnchor(result: GetRemoteAnchorQuery.Result) {
        val location = LatLng(result.latitude, result.longitude)
        // Staleness is measured from the server's timestamp, so a repeated old result still counts
        // as stale.
        lastUpdate = result.timestamp.time
        // Remove all anchors except the remote one
        persistenceHelper.realm.write { delete(query(Anchor::class, "id != $0", result.anchor.id.toRealmUUID())) }
        // The returned object supplies the id for the boat point and the isOutside test below.
        val anchor = persistenceHelper.realm.write { createOrUpdate(result.anchor.toAnchor()) }
        // Same test as in the loop; a fresh result clears the alert and shows whether the boat is
        // outside the anchor area.
        if (lastUpdate > 0 && System.currentTimeMillis() - lastUpdate > UPDATE_TIMEOUT) {
            if (!isUpdateAlerting) serviceNotificationConcern.update(R.string.anchor_monitoring_no_update)
            isUpdateAlerting = true
        } else {
            serviceNotificationConcern.update(anchor.isOutside(location))
            isUpdateAlerting = false
        }
        persistenceHelper.realm.write {
            // The boat position is stored under the fixed REMOTE_ANCHOR_POINT_BOAT_ID, so each
            // poll overwrites the same point.
            createOrUpdate(
                AnchorPoint(
                    id = REMOTE_ANCHOR_POINT_BOAT_ID.toRealmUUID(),
                    anchorId = anchor.id,
                    latitude = location.latitude,
                    longitude = location.longitude
                )
            )
            // Remote points are upserted by id in the same write transaction as the boat point.
            createOrUpdate(result.points.map { remote -> remote.toAnchorPoint() })
        }
    }

    /**
     * originId falls back to the anchor's own id when the server sends none, and isRemote is
     * always set to true.
     */
    private fun GetRemoteAnchorQuery.Anchor.toAnchor(): Anchor =
        Anchor(id = id.toRealmUUID(),
            originId = originId?.toRealmUUID() ?: id.toRealmUUID(),
            latitude = latitude,
            longitude = longitude,
            radius = radius,
            isActive = isActive,
            isRemote = true,
            createdAt = createdAt.toRealmInstant(),
            updatedAt = updatedAt.toRealmInstant()).also { anchor ->
            anchor.coordinates.addAll(coordinates)
        }

    /**
     * Uses the same originId fallback as toAnchor.
     */
    private fun GetRemoteAnchorQuery.Point.toAnchorPoint(): AnchorPoint =
        AnchorPoint(id = id.toRealmUUID(),
            originId = originId?.toRealmUUID() ?: id.toRealmUUID(),
            anchorId = anchorId.toRealmUUID(),
            latitude = latitude,
            longitude = longitude,
            createdAt = createdAt.toRealmInstant(),
            updatedAt = updatedAt.toRealmInstant())

    companion object {
        // Milliseconds; used both as the delay between polls and as the age at which data counts
        // as stale.
        const val UPDATE_TIMEOUT = 2_000L
    }
}
