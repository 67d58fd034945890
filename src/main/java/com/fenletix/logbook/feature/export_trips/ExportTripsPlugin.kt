/*
 * Plugs trip exporting into the shared export machinery and does all of its work in init, when the
 * singleton is built. It registers Trip as an export type whose titles and export action feed the
 * export dialog. It then teaches the dialog how to turn each screen reference into a detached
 * Trip, or into none. Last, it tells the background worker how to turn a scheduled
 * TripExportWorkItem into a TripExportCallable, so the export runs in the background.
 */
package com.fenletix.logbook.feature.export_trips

import android.app.NotificationManager
import android.content.Context
import com.fenletix.android.jackson.AndroidObjectMapper
import com.fenletix.android.map.ui.MapReference
import com.fenletix.android.map.ui.getEntityId
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUuidOrNull
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.ui.compose.main.StartPage
import com.fenletix.logbook.feature.export.EXPORT_ALL_UUID
import com.fenletix.logbook.feature.export.ExportDialogViewModel
import com.fenletix.logbook.feature.export.ExportType
import com.fenletix.logbook.feature.export.ExportTypes
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.entireTripName
import com.fenletix.logbook.feature.trips.support.nameAndNumber
import com.fenletix.logbook.feature.trips.ui.LogEntryListReference
import com.fenletix.logbook.feature.trips.ui.LogEntryPagerReference
import com.fenletix.logbook.feature.trips.ui.LogEntryReference
import com.fenletix.logbook.feature.trips.ui.TripListReference
import com.fenletix.logbook.feature.trips.ui.TripMapReference
import com.fenletix.logbook.feature.trips.ui.TripReference
import com.fenletix.logbook.feature.trips.ui.YachtListReference
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.query
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class ExportTripsPlugin @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notificationManager: NotificationManager,
    internal val persistenceHelper: PersistenceHelper
) : Plugin {
    /**
     * Every registration here has a global effect, so it runs once per process because the class
     * is a Singleton.
     */
    init {
        // Register export types
        AndroidObjectMapper.registerSubtypes(TripExportWorkItem::class.java)
        // Both title lambdas return an empty string when the item is not a Trip. The export lambda
        // falls back to EXPORT_ALL_UUID in that case, so a null or non-Trip item schedules an
        // export keyed to the all-trips id instead of failing.
        ExportTypes.register(
            type = Trip::class,
            singleTitle = { item -> withContext(Dispatchers.IO) { (item as? Trip)?.nameAndNumber() ?: "" } },
            entireTitle = { item ->
                withContext(Dispatchers.IO) {
                    (item as? Trip)?.let { trip -> persistenceHelper.realm.entireTripName(trip) } ?: ""
                }
            },
            export = { type, format, item, uri ->
                ItemProcessingWorker.schedule(
                    context = context,
                    item = TripExportWorkItem(
                        type = type,
                        format = format,
                        uuid = (item as? Trip)?.id?.toUUID() ?: EXPORT_ALL_UUID,
                        uri = uri.toString()
                    )
                )
            }
        )

        // Set item fetchers
        ExportDialogViewModel.register<StartPage, Trip>()
        // Resolves the viewed log entry to its parent trip. copyFromRealm returns an unmanaged
        // copy, so the Trip can be used after the IO block and away from the realm.
        ExportDialogViewModel.register<LogEntryReference, Trip> { item ->
            withContext(Dispatchers.IO) {
                persistenceHelper.realm.query<LogEntry>(
                    "id == $0",
                    item.id?.toRealmUuidOrNull()
                )
                    .first()
                    .find()
                    ?.trip
                    ?.copyFromRealm()
            }
        }
        // The lookup is the same as for LogEntryReference, but the dialog here offers only the
        // ENTIRE and ALL export types.
        ExportDialogViewModel.register<LogEntryPagerReference, Trip>(
            allowedTypes = setOf(ExportType.ENTIRE, ExportType.ALL)
        ) { item ->
            withContext(Dispatchers.IO) {
                persistenceHelper.realm.query<LogEntry>(
                    "id == $0",
                    item.id?.toRealmUuidOrNull()
                )
                    .first()
                    .find()
                    ?.trip
                    ?.copyFromRealm()
            }
        }
        // The list is keyed by trip group, so the first Trip whose groupId matches is taken to
        // stand for it.
        ExportDialogViewModel.register<LogEntryListReference, Trip>(
            allowedTypes = setOf(ExportType.ENTIRE, ExportType.ALL)
        ) { item ->
            withContext(Dispatchers.IO) {
                persistenceHelper.realm.query<Trip>(
                    "groupId == $0",
                    item.tripGroupId?.toRealmUuidOrNull()
                )
                    .first()
                    .find()
                    ?.copyFromRealm()
            }
        }
        // The trip id comes from the map's entity of type Trip. The code uses toRealmUUID, not the
        // nullable toRealmUuidOrNull used elsewhere.
        ExportDialogViewModel.register<MapReference, Trip>(
            allowedTypes = setOf(ExportType.ENTIRE, ExportType.ALL)
        ) { item ->
            withContext(Dispatchers.IO) {
                persistenceHelper.realm.query<Trip>(
                    "id == $0",
                    item.getEntityId(Trip::class)?.toRealmUUID()
                )
                    .first()
                    .find()
                    ?.copyFromRealm()
            }
        }
        ExportDialogViewModel.register<TripMapReference, Trip>(
            allowedTypes = setOf(ExportType.ENTIRE, ExportType.ALL)
        ) { item ->
            withContext(Dispatchers.IO) {
                persistenceHelper.realm.query<Trip>(
                    "id == $0",
                    item.id?.toRealmUuidOrNull()
                )
                    .first()
                    .find()
                    ?.copyFromRealm()
            }
        }
        // This is a direct id lookup with no allowedTypes argument, unlike the trip map
        // registration above.
        ExportDialogViewModel.register<TripReference, Trip> { item ->
            withContext(Dispatchers.IO) {
                persistenceHelper.realm.query<Trip>(
                    "id == $0",
                    item.id?.toRealmUuidOrNull()
                )
                    .first()
                    .find()
                    ?.copyFromRealm()
            }
        }
        ExportDialogViewModel.register<TripListReference, Trip>()
        ExportDialogViewModel.register<YachtListReference, Trip>()


        // Inside this lambda, this is the worker's receiver, so applicationContext,
        // persistenceHelper and the progress and failure callbacks come from it. Only
        // notificationManager is taken from the plugin, through the labeled this. Each work item
        // yields exactly one callable.
        ItemProcessingWorker.register(TripExportWorkItem::class) { item ->
            listOf(
                TripExportCallable(
                    context = applicationContext,
                    notificationManager = this@ExportTripsPlugin.notificationManager,
                    persistenceHelper = this.persistenceHelper,
                    item = item,
                    onProgress = this::onProgress,
                    onFailed = this::onFailed
                )
            )
        }
    }

    @Inject
    override fun register() = super.register()
}
