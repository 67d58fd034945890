/*
 * Wires the trips feature into the app. On construction it fills the navigation graph and
 * registers usage checks for people and yachts, a map marker and tool, settings items, backup and
 * contact hooks, and a post-restore callback. The injected register call then hands the plugin to
 * the shared plugin mechanism. Before use, prepare runs a fixed chain of maintenance steps on the
 * IO dispatcher, each wrapped in preparationPart or oneTimeMigration, that migrate preferences,
 * tidy photo files, strip synchronization data and repair stored entries and time zones.
 * onForeground uses location permissions and the stored trip state to decide whether the
 * ongoing-trip service must start.
 */
package com.fenletix.logbook.feature.trips

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Environment
import android.util.Log
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.navigation.toRoute
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.backup.BackupRegistry
import com.fenletix.android.backup.ui.registerBackupCheck
import com.fenletix.android.feature.contacts.ContactsPlugin
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.fs.entityFile
import com.fenletix.android.fs.externalStorageAppDirectories
import com.fenletix.android.fs.moveTo
import com.fenletix.android.interaction.Callback
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.removeSynchronization
import com.fenletix.android.persistence.toRealmUuidOrNull
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.persistence.registerUsage
import com.fenletix.android.persistence.registerUsageQuery
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.sensors.LocationSensor
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.formatDurationText
import com.fenletix.android.support.preparationPart
import com.fenletix.android.support.oneTimeMigration
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginOnForeground
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.ratings.registerRateDialogCondition
import com.fenletix.logbook.feature.settings.api.PreferenceNumberView
import com.fenletix.logbook.feature.settings.api.SettingsApi
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.Light
import com.fenletix.logbook.feature.trips.enums.OngoingTripState
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.realm.fixLogEntriesWithoutTrip
import com.fenletix.logbook.feature.trips.realm.fixLogEntriesLog
import com.fenletix.logbook.feature.trips.realm.fixLogEntryNaNValues
import com.fenletix.logbook.feature.trips.realm.fixLogEntryOriginIds
import com.fenletix.logbook.feature.trips.realm.fixTimezone
import com.fenletix.logbook.feature.trips.realm.fixTripOpeningClosingTimestamps
import com.fenletix.logbook.feature.trips.realm.lastLights
import com.fenletix.logbook.feature.trips.realm.narrativeObjectReferences
import com.fenletix.logbook.feature.trips.realm.ongoingTrip
import com.fenletix.logbook.feature.trips.realm.bounds
import com.fenletix.logbook.feature.trips.realm.replacePerson
import com.fenletix.logbook.feature.trips.services.OngoingTripService
import com.fenletix.logbook.feature.trips.ui.LogEntryListReference
import com.fenletix.logbook.feature.trips.ui.LogEntryPagerReference
import com.fenletix.logbook.feature.trips.ui.LogEntryReference
import com.fenletix.logbook.feature.trips.ui.NarrativeReference
import com.fenletix.logbook.feature.trips.ui.NarrativeTypeReference
import com.fenletix.logbook.feature.trips.ui.PickPhotoReference
import com.fenletix.logbook.feature.trips.ui.TakePhotoReference
import com.fenletix.logbook.feature.trips.ui.TripListReference
import com.fenletix.logbook.feature.trips.ui.TripMapReference
import com.fenletix.logbook.feature.trips.ui.TripReference
import com.fenletix.logbook.feature.trips.ui.YachtListReference
import com.fenletix.logbook.feature.trips.ui.YachtReference
import com.fenletix.logbook.feature.trips.ui.rememberTripRateDialogCondition
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.TypedRealmObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import us.dustinj.timezonemap.TimeZoneMap

@Singleton
class TripsPlugin @Inject constructor(
        @ApplicationContext internal val context: Context,
        private val manualLogNotification: ManualLogNotification,
        internal val persistenceHelper: PersistenceHelper,
        contactsPlugin: ContactsPlugin,
        tripSensorConcern: TripSensorConcern
) : Plugin, PluginPrepare, PluginOnForeground, RealmPlugin {
    companion object {
        /**
         * Used only by the debug logging in fixOffset and fixPhotoFilenames.
         */
        private val LOG_TAG = TripsPlugin::class.simpleName
    }

    /**
     * These are the realm classes this plugin contributes; cleanupDeletedUnsynchronizedData clears
     * synchronization on these three plus Person.
     */
    override val schema: Set<KClass<out TypedRealmObject>> = setOf(LogEntry::class, Trip::class, Yacht::class)

    init {
        // Each navigation reference class maps to a builder that decodes the typed route from the
        // back stack entry and shows the matching screen, so a new screen needs its own entry
        // here.
        NavigationGraph.graph[LogEntryListReference::class] = { screenContext, entry -> screenContext.LogEntryListScreen(entry.toRoute<LogEntryListReference>()) }
        NavigationGraph.graph[NarrativeReference::class] = { screenContext, entry -> screenContext.NarrativeScreen(entry.toRoute<NarrativeReference>()) }
        NavigationGraph.graph[NarrativeTypeReference::class] = { screenContext, entry -> screenContext.NarrativeTypeScreen(entry.toRoute<NarrativeTypeReference>()) }
        NavigationGraph.graph[LogEntryReference::class] = { screenContext, entry -> screenContext.LogEntryScreen(entry.toRoute<LogEntryReference>()) }
        NavigationGraph.graph[LogEntryPagerReference::class] = { screenContext, entry -> screenContext.LogEntryPagerScreen(entry.toRoute<LogEntryPagerReference>()) }
        NavigationGraph.graph[TakePhotoReference::class] = { screenContext, entry -> screenContext.TakePhotoComposable(entry.toRoute<TakePhotoReference>()) }
        NavigationGraph.graph[PickPhotoReference::class] = { screenContext, entry -> screenContext.PickPhotoComposable(entry.toRoute<PickPhotoReference>()) }
        NavigationGraph.graph[TripListReference::class] = { screenContext, entry -> screenContext.TripListScreen(entry.toRoute<TripListReference>()) }
        NavigationGraph.graph[TripReference::class] = { screenContext, entry -> screenContext.TripScreen(entry.toRoute<TripReference>()) }
        NavigationGraph.graph[TripMapReference::class] = { screenContext, entry -> screenContext.TripMapScreen(entry.toRoute<TripMapReference>()) }
        NavigationGraph.graph[YachtListReference::class] = { screenContext, entry -> screenContext.YachtListScreen(entry.toRoute<YachtListReference>()) }
        NavigationGraph.graph[YachtReference::class] = { screenContext, entry -> screenContext.YachtScreen(entry.toRoute<YachtReference>()) }

        // Person usage is checked four ways: trips and log entries are each matched once by id and
        // once by originId, so a reference stored under either value counts. Soft-deleted rows,
        // those with deletedAt set, are ignored.
        Person::class.registerUsageQuery { realm, it -> realm.query<Trip>("(skipper.id == $0 OR radioOperator.id == $0 OR firstMate.id == $0) AND deletedAt == nil", it.id) }
        Person::class.registerUsageQuery { realm, it -> realm.query<Trip>("(skipper.id == $0 OR radioOperator.id == $0 OR firstMate.id == $0) AND deletedAt == nil", it.originId) }
        Person::class.registerUsageQuery { realm, it -> realm.query<LogEntry>("(helm.id == $0 OR firstMate.id == $0) AND deletedAt == nil", it.id) }
        Person::class.registerUsageQuery { realm, it -> realm.query<LogEntry>("(helm.id == $0 OR firstMate.id == $0) AND deletedAt == nil", it.originId) }
        // Narrative references are found by loading every non-deleted NARRATIVE entry and parsing
        // its narrative, matching only against originId as a UUID, so the cost grows with the
        // number of narratives.
        Person::class.registerUsage { realm, it ->
            realm.query<LogEntry>("_type == $0 AND deletedAt == nil", "NARRATIVE").find()
                    .flatMap { narrativeObjectReferences(it.narrative) }
                    .filterNotNull()
                    .any { (klass, uuid) -> klass == Person::class && uuid == it.originId.toUUID() }
        }

        // Yachts follow the same pattern as people: trips are matched on the yacht link by id and
        // by originId, and narratives are scanned as well.
        Yacht::class.registerUsageQuery { realm, it -> realm.query<Trip>("yacht.id == $0 AND deletedAt == nil", it.id) }
        Yacht::class.registerUsageQuery { realm, it -> realm.query<Trip>("yacht.id == $0 AND deletedAt == nil", it.originId) }
        Yacht::class.registerUsage { realm, it ->
            realm.query<LogEntry>("_type == $0 AND deletedAt == nil", "NARRATIVE").find()
                    .flatMap { narrativeObjectReferences(it.narrative) }
                    .filterNotNull()
                    .any { (klass, uuid) -> klass == Yacht::class && uuid == it.originId.toUUID() }
        }

        tripSensorConcern.toString()
        registerCallbacks()
        // The marker depends on the exact set of last lights. {NAVIGATION, ENGINE} gives the
        // navigation-engine icon, and {NAVIGATION} or {ANCHOR} alone give their own icons. Any
        // other set, for example {NAVIGATION, ANCHOR} or an empty one, gives the lights-off icon.
        MapRegistry.registerPositionMarker {
            val lights = persistenceHelper.realm.lastLights()
            when {
                lights.size == 2 && lights.contains(Light.NAVIGATION) && lights.contains(Light.ENGINE) -> R.drawable.marker_me_lights_navigation_engine
                lights.size == 1 && lights.contains(Light.NAVIGATION) -> R.drawable.marker_me_lights_navigation
                lights.size == 1 && lights.contains(Light.ANCHOR) -> R.drawable.marker_me_lights_anchor
                else -> R.drawable.marker_me_lights_off
            }
        }
        MapRegistry.registerContent { mapContext, _ -> mapContext.TripMapTool() }
        // The second lambda stores the current trip count through PostponedTripCountUpdate on the
        // IO dispatcher, since that class queries the realm without suspending.
        registerRateDialogCondition({ rememberTripRateDialogCondition() }) { withContext(Dispatchers.IO) { PostponedTripCountUpdate(this@TripsPlugin).update() } }
        BackupRegistry.registerDirectory("photos", R.string.photos, Environment.DIRECTORY_PICTURES, true)
        // Person replacement in contacts is delegated to this module's replacePerson, passed as a
        // MutableRealm extension reference.
        contactsPlugin.replacePerson = MutableRealm::replacePerson
        // Narratives are updated only when the saved person is deleted and synchronized and the
        // entity is non-null; any other save leaves narratives untouched.
        contactsPlugin.registerOnAfterPersonSaved { entity, deleted, synchronized ->
            if (deleted && synchronized && entity != null) withContext(Dispatchers.IO) { PersonNarrativeUpdate(this@TripsPlugin, entity).update() }
        }
        // A backup passes this check only while the stored ongoing-trip state reports that no trip
        // is ongoing.
        registerBackupCheck { OngoingTripPreferences.State.get(it.applicationContext).isNotOngoing() }

        @Suppress("UNCHECKED_CAST")
        SettingsApi.addItemTo(R.string.preferences_category_appearance, 100) { screenContext, store -> screenContext.TripsPreferenceAppearanceManual(store) }

        SettingsApi.addItemTo(R.string.preferences_category_accuracy_intervals_units, 100) { screenContext, store -> screenContext.TripsPreferenceAccuracyManual(store) }
        // The auto-log interval is kept in seconds within 30..900, that is half a minute to
        // fifteen minutes. The formatter falls back to an empty string when formatDurationText
        // returns null.
        SettingsApi.addItemTo(R.string.preferences_category_accuracy_intervals_units, 110) { _, _ ->
            PreferenceNumberView(
                    vector = Icons.Outlined.Timer,
                    title = stringResource(id = R.string.preferences_auto_log_interval_title),
                    description = stringResource(id = R.string.preferences_auto_log_interval_summary),
                    preference = AutologPreferences.Interval,
                    range = 30..900,
                    formatter = { this@TripsPlugin.context.formatDurationText(it, TimeUnit.SECONDS) ?: "" }
            )
        }

        SettingsApi.addItemTo(R.string.preferences_category_nmea, 300) { screenContext, store -> screenContext.NmeaPreferences(store) }
        SettingsApi.addItemTo(R.string.preferences_category_privacy, 100) { screenContext, store -> screenContext.TripsPreferencePrivacyManual(store) }
    }

    /**
     * As an injected method, Dagger calls this right after the constructor, so the plugin
     * registers itself without a separate call site.
     */
    @Inject
    override fun register() = super<Plugin>.register()

    private fun registerCallbacks() {
        // After a restore, the offset repair markers are cleared on the IO dispatcher, so the
        // stored progress that fixOffset checks no longer reflects the data from before the
        // restore.
        Callback.POST_RESTORE.register { ctx, _ ->
            withContext(Dispatchers.IO) { ResetOffsetPreferences(ctx).reset() }
        }
    }

    override suspend fun prepare() {
        // The steps run one after another in this order. cleanPhotos runs before
        // fixPhotoFilenames, so photos whose id has no log entry are already renamed to Orphan-...
        // and are no longer picked up by the LogEntry- pattern. fixData's entry repairs finish
        // before fixOffset rewrites time zones.
        withContext(Dispatchers.IO) {
            migrateProperties()
            cleanPhotos()
            cleanupDeletedUnsynchronizedData()
            fixData()
            fixOffset()
            fixPhotoFilenames()
        }
    }

    override fun onForeground() {
        val permissions = LocationSensor.PERMISSIONS.map { permission -> ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) }
        // If any location permission check is not granted, the manual log notification is
        // cancelled and the method returns without starting the service.
        if (permissions.any { it != PERMISSION_GRANTED }) {
            manualLogNotification.cancel()
            return
        }
        val state = OngoingTripPreferences.State.get(context)
        // With permissions granted and a stored state that counts as ongoing, the trip service is
        // started in the foreground; the notification is cancelled in both cases.
        if (state.isOngoing()) ContextCompat.startForegroundService(context, Intent(context, OngoingTripService::class.java))
        manualLogNotification.cancel()
    }

    private fun migrateProperties() {
        preparationPart(context, "migrateProperties") {
            listOf(
                    AutologPreferences.Interval,
                    AutologPreferences.MinimalDistance,
                    AutologPreferences.MinimalTime,
                    AutologPreferences.MaximalSpeed,
                    DayPreferences.Start,
                    DayPreferences.End,
                    ManualLogPreferences.ReminderInterval,
                    PublishLocationPreferences.Interval
            ).forEach {
                // Reading a key as an int throws ClassCastException when the stored value has
                // another type. Only then is the value read through the preference object and
                // written back through its own set, which rewrites the stored entry.
                try {
                    context.sharedPreferences().getInt(it.key, 0)
                } catch (ex: ClassCastException) {
                    it.set(context, it.get(context))
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun fixData() {
        preparationPart(context, Dispatchers.IO, "fixData") {
            // All five repairs share one realm write transaction, each in its own preparationPart
            // step. Only fixLogEntriesLog is given the extra one-day value of 86,400,000 ms.
            persistenceHelper.realm.write {
                preparationPart(context, "fixData::fixTripOpeningClosingTimestamps") { fixTripOpeningClosingTimestamps() }
                preparationPart(context, "fixData::fixLogEntriesWithoutTrip") { fixLogEntriesWithoutTrip() }
                preparationPart(context, "fixData::fixLogEntriesLog", TimeUnit.DAYS.toMillis(1)) { fixLogEntriesLog(context) }
                preparationPart(context, "fixData::fixLogEntryOriginIds") { fixLogEntryOriginIds(context) }
                preparationPart(context, "fixData::fixLogEntryNaNValues") { fixLogEntryNaNValues(context) }
            }
            // After the repairs, the stored state is reconciled with the realm. No ongoing trip
            // with a non-STOPPED state becomes STOPPED, and an ongoing trip with STOPPED becomes
            // PAUSED. Combinations that already agree are left unchanged.
            val noOngoingTrip = persistenceHelper.realm.ongoingTrip() == null
            val ongoingTripState = OngoingTripPreferences.State.get(context)
            when {
                noOngoingTrip && ongoingTripState != OngoingTripState.STOPPED -> OngoingTripPreferences.State.set(context, OngoingTripState.STOPPED)
                !noOngoingTrip && ongoingTripState == OngoingTripState.STOPPED -> OngoingTripPreferences.State.set(context, OngoingTripState.PAUSED)
            }
        }
    }

    private suspend fun fixOffset() {
        preparationPart(context, Dispatchers.IO, "fixOffset") {
            // Reset Offset Fix
            if (TripPreferences.OffsetFix.get(context) == 1) {
                TripPreferences.OffsetFix.reset(context)
                TripPreferences.OffsetFixState.set(context, TripPreferences.OFFSET_FIX_FINISHED)
            }
            // Once the state is at or past OFFSET_FIX_FINISHED, the pass is skipped until the
            // markers are reset, as the post-restore callback does.
            if (TripPreferences.OffsetFixState.get(context) >= TripPreferences.OFFSET_FIX_FINISHED) return@preparationPart

            @Suppress("TooGenericExceptionCaught")
            try {
                // Trips without bounds are skipped by the null-safe chain. For the others, the
                // state is set to FAILED before the time zone map is built and to MAP_CREATED
                // after it, so a run that ends abruptly while building the map leaves FAILED
                // stored. The region is the bounds widened by 0.1 degree on every side: bounds
                // from (54.0, 10.0) to (54.5, 10.8) query (53.9, 9.9) to (54.6, 10.9).
                persistenceHelper.realm.query<Trip>().find().forEach { trip ->
                    persistenceHelper.realm.bounds(trip)
                            ?.also { TripPreferences.OffsetFixState.set(context, TripPreferences.OFFSET_FIX_FAILED) }
                            ?.let { bounds ->
                                TimeZoneMap.forRegion(
                                        bounds.southwest.latitude - 0.1,
                                        bounds.southwest.longitude - 0.1,
                                        bounds.northeast.latitude + 0.1,
                                        bounds.northeast.longitude + 0.1
                                )
                            }
                            ?.also { TripPreferences.OffsetFixState.set(context, TripPreferences.OFFSET_FIX_MAP_CREATED) }
                            ?.let { timezone ->
                                val id = trip.id?.toUUID()
                                // A trip whose id cannot be turned into a UUID is skipped; every
                                // other trip gets its own write transaction for fixTimezone.
                                if (id != null) persistenceHelper.realm.write { fixTimezone(id, timezone) }
                            }
                }
                TripPreferences.OffsetFixState.set(context, TripPreferences.OFFSET_FIX_FINISHED)
            } catch (e: Throwable) {
                // Any Throwable is caught, so a failing time zone lookup does not abort prepare.
                // FAILED is stored, and the exception is logged in debug builds or sent to
                // Crashlytics otherwise.
                TripPreferences.OffsetFixState.set(context, TripPreferences.OFFSET_FIX_FAILED)
                if (AppRegistry.DEBUG) Log.e(LOG_TAG, e.localizedMessage ?: e.message ?: e.javaClass.simpleName, e)
                else FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private suspend fun fixPhotoFilenames() {
        preparationPart(context, Dispatchers.IO, "fixPhotoFilenames") {
            // Files named LogEntry-<something>.jpg are moved to the per-entity path from
            // entityFile. Stripping the prefix and extension from LogEntry-<uuid>.jpg leaves the
            // uuid text, and names whose middle is not a UUID are dropped. A null target skips the
            // file, but the debug log runs before that filter, so it can print a null target.
            Environment.DIRECTORY_PICTURES.let { type ->
                context.externalStorageAppDirectories(type)
                        .asSequence()
                        .mapNotNull { it.listFiles { _, name -> name.matches(Regex("^LogEntry-.*\\.jpg$")) } }
                        .flatMap { it.toList() }
                        .map { it to it.name.replace(Regex("^LogEntry-(.*)\\.jpg$"), "$1") }
                        .mapNotNull { it.second.toUuidOrNull()?.let { uuid -> it.first to uuid } }
                        .map { (file, uuid) -> file to context.entityFile(type, uuid, "jpg") }
                        .onEach { (from, to) -> if (AppRegistry.DEBUG) Log.d(LOG_TAG, "Moving photo: $from -> $to") }
                        .mapNotNull { (from, to) -> if (to != null) from to to else null }
                        .forEach { (from, to) -> from.moveTo(to) }
            }
        }
    }

    private suspend fun cleanPhotos() {
        preparationPart(context, Dispatchers.IO, "cleanPhotos") {
            // A .jpg in the app's picture folders named exactly LogEntry-<x>.jpg, with no dot in
            // x, is renamed in place when no LogEntry has id x. For example, LogEntry-abc.jpg with
            // no matching entry becomes Orphan-abc.jpg. Missing folders are filtered out, and a
            // null listing counts as empty.
            context.externalStorageAppDirectories(Environment.DIRECTORY_PICTURES)
                    .asSequence()
                    .filter { it.exists() }
                    .flatMap { it.listFiles()?.toList() ?: emptyList() }
                    .filter { it.name.lowercase(Locale.US).endsWith(".jpg") }
                    .map { Pair(it, Pattern.compile("^LogEntry-([^.]+)\\.jpg").matcher(it.name)) }
                    .filter { it.second.matches() }
                    .filter {
                        // The captured text is converted to a realm UUID before counting matches,
                        // and a count of zero marks the photo as orphaned.
                        persistenceHelper.realm.query<LogEntry>("id == $0", it.second.group(1)?.toRealmUuidOrNull()).count().find() == 0L
                    }
                    .mapNotNull {
                        val sourceFile = it.first
                        // A file without a parent folder yields no target and stays where it is.
                        val targetFile = sourceFile.parentFile?.let { file -> File(file, "Orphan-${it.second.group(1)}.jpg") }
                        if (targetFile != null) sourceFile to targetFile else null
                    }
                    .forEach { (sourceFile, targetFile) ->
                        sourceFile.moveTo(targetFile, true)
                    }
        }
    }

    private suspend fun cleanupDeletedUnsynchronizedData() {
        // The oneTimeMigration step, keyed remove-synchronization, runs removeSynchronization for
        // log entries, persons, trips and yachts in a single write transaction.
        oneTimeMigration(context, Dispatchers.IO, "remove-synchronization") { persistenceHelper.realm.write { removeSynchronization(LogEntry::class, Person::class, Trip::class, Yacht::class) } }
    }
}
