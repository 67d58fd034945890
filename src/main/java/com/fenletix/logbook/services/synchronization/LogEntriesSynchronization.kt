/*
 * Keeps log entries in the local Realm database in step with a GraphQL server, and keeps the photo
 * files of photo and maintenance entries in step with them. The class plugs into the generic
 * Synchronization base class. It gives that class a factory for the paged fetch query, a way to
 * pull nodes and the total count out of a fetch result, a builder that turns local batches into
 * one upload mutation, and two converters that turn server records into unsaved LogEntry objects
 * linked to local Trip and Person rows. Three hooks handle photos through
 * SynchronizationNetworkService, using temporary files next to the photo files: uploading a
 * downscaled copy, downloading a missing one, and deleting files of deleted entries.
 */
package com.fenletix.logbook.services.synchronization

import android.content.Context
import android.content.SyncResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.support.getBoundBitmap
import com.fenletix.android.commons.support.saveTo
import com.fenletix.logbook.FetchNewLogEntriesQuery
import com.fenletix.logbook.SYNCHRONIZE_BATCH_SIZE
import com.fenletix.logbook.SynchronizeLogEntriesMutation
import com.fenletix.logbook.model.enums.Light
import com.fenletix.logbook.model.enums.LogEntryType.MAINTENANCE
import com.fenletix.logbook.model.enums.LogEntryType.PHOTO
import com.fenletix.logbook.model.enums.Weather
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.net.SynchronizationNetworkService
import com.fenletix.logbook.net.prepareFilePart
import com.fenletix.logbook.support.photoFile
import com.fenletix.logbook.support.tempPhotoFile
import com.fenletix.logbook.type.LogEntrySync
import com.fenletix.logbook.type.LogEntryType
import io.realm.Realm
import java.io.BufferedOutputStream
import java.util.Date

/**
 * The constructor only fills in the base class. syncResult defaults to a new SyncResult and
 * progress to a no-op, so callers outside a sync adapter can leave them out. getQueryResult gives
 * null when the response has no result; otherwise it pairs the nodes with totalCount.
 */
class LogEntriesSynchronization(
        context: Context,
        realm: Realm,
        apolloClient: ApolloClient,
        private val synchronizationNetworkService: SynchronizationNetworkService,
        synchronizationTimestamp: Date,
        syncResult: SyncResult = SyncResult(),
        progress: (Int, Int) -> Unit = { _, _ -> }
) : Synchronization<LogEntry, FetchNewLogEntriesQuery.Data, FetchNewLogEntriesQuery.Node, SynchronizeLogEntriesMutation.Data>(
        context = context,
        realm = realm,
        model = LogEntry::class,
        apolloClient = apolloClient,
        newQuery = { dt, offset, limit -> FetchNewLogEntriesQuery(dt, offset, limit) },
        getQueryResult = { it.result?.let { results -> results.nodes to results.totalCount } },
        synchronizationTimestamp = synchronizationTimestamp,
        batchSize = SYNCHRONIZE_BATCH_SIZE,
        syncResult = syncResult,
        progress = progress
) {
    companion object {
        private val LOG_TAG = LogEntriesSynchronization::class.simpleName
    }

    // Entries that can't be sent are dropped without notice, and they never show up in the
    // mutation. An entry is dropped when it lacks a trip id, latitude, longitude, id, trip uuid,
    // createdAt or updatedAt. An empty or fully filtered batch still yields a mutation, with an
    // empty list.
    override fun getMutation(batch: List<LogEntry>): SynchronizeLogEntriesMutation = batch
            .filter { it.trip?.id != null && it.latitude != null && it.longitude != null }
            .mapNotNull { entity -> entity.id?.let { it to entity } }
            .mapNotNull { (id, entity) ->
                val tripUuid = entity.trip?.uuid
                // createdAt and updatedAt are read once into locals so the null check covers the
                // exact values carried on in the Triple. Reading the properties again later would
                // give nullable types.
                val createdAt = entity.createdAt
                val updatedAt = entity.updatedAt
                // Returning null here removes the entry through mapNotNull, while valid entries
                // travel on as id paired with entity, createdAt and updatedAt.
                if (tripUuid != null && createdAt != null && updatedAt != null) id to Triple(entity, createdAt, updatedAt)
                else null
            }
            .map { (id, triple) ->
                val (entity, createdAt, updatedAt) = triple
                // The !! reads of trip uuid, latitude and longitude depend on the filters above,
                // so relaxing those filters would turn these reads into crashes. Lights are sent
                // only when definedLights() is true. The type is matched by comparing the GraphQL
                // rawValue with the local enum name, and a local type with no matching raw value
                // is sent as MANUAL.
                LogEntrySync(
                        id = id,
                        tripId = entity.trip?.uuid!!,
                        timestamp = entity.timestamp,
                        timestampOffset = entity.timestampOffset,
                        latitude = entity.latitude!!,
                        longitude = entity.longitude!!,
                        compass = Input.optional(entity.compass),
                        declination = entity.declination,
                        inclination = Input.optional(entity.inclination),
                        drift = Input.optional(entity.drift),
                        cog = Input.optional(entity.cog),
                        log = Input.optional(entity.log),
                        speed = Input.optional(entity.speed),
                        sog = Input.optional(entity.sog),
                        sailSpinnaker = Input.optional(entity.sailSpinnaker),
                        sailGenoa = Input.optional(entity.sailGenoa),
                        sailJib = Input.optional(entity.sailJib),
                        sailStay = Input.optional(entity.sailStay),
                        sailMain = Input.optional(entity.sailMain),
                        sailTop = Input.optional(entity.sailTop),
                        sailBack = Input.optional(entity.sailBack),
                        lights = Input.optional(entity.takeIf { it.definedLights() }?.lights?.map { it.name }),
                        engine = Input.optional(entity.engine),
                        windDirection = Input.optional(entity.windDirection),
                        windStrength = Input.optional(entity.windStrength),
                        windSpeed = Input.optional(entity.windSpeed),
                        sea = Input.optional(entity.sea),
                        waveHeight = Input.optional(entity.waveHeight),
                        sky = Input.optional(entity.sky),
                        visibility = Input.optional(entity.visibility),
                        barometer = Input.optional(entity.barometer),
                        relativeHumidity = Input.optional(entity.relativeHumidity),
                        rain = Input.optional(entity.rain),
                        airTemperature = Input.optional(entity.airTemperature),
                        waterTemperature = Input.optional(entity.waterTemperature),
                        depth = Input.optional(entity.depth),
                        weather = Input.optional(entity.weather?.name),
                        firstMateId = Input.optional(entity.firstMate?.uuid),
                        helmId = Input.optional(entity.helm?.uuid),
                        narrative = Input.optional(entity.narrative),
                        comment = entity.comment,
                        type = enumValues<LogEntryType>().find { type -> type.rawValue == entity.type.name } ?: LogEntryType.MANUAL,
                        createdAt = createdAt,
                        updatedAt = updatedAt,
                        deletedAt = Input.optional(entity.deletedAt)
                )
            }
            .let(::SynchronizeLogEntriesMutation)

    // Turns the server's answer to the upload mutation back into LogEntry objects. Null results
    // are skipped. An entry whose trip isn't found in Realm is dropped, because the trip?.let
    // yields null.
    override fun mergeSyncedWithLocalDatabase(result: SynchronizeLogEntriesMutation.Data): List<LogEntry> = result
            .result.filterNotNull()
            .mapNotNull {
                // The trip is looked up by the server's tripId as a string. Only a missing trip
                // discards the entry.
                val trip = realm.where(Trip::class.java).equalTo("id", it.tripId.toString()).findFirst()
                // A firstMate or helm that isn't found leaves that field null but keeps the entry.
                val firstMate = realm.where(Person::class.java).equalTo("id", it.firstMateId?.toString()).findFirst()
                val helm = realm.where(Person::class.java).equalTo("id", it.helmId?.toString()).findFirst()
                // Lights come back as a list of GraphQL values. Each is matched to a Light by name
                // and replaced by its key, unknown values are dropped, and the keys are joined
                // with no separator. If two lights map to keys x and y, _lights becomes "xy".
                // Weather is matched by name too, and an unknown value gives null.
                @Suppress("DuplicatedCode")
                trip?.let { _ ->
                    LogEntry(
                            id = it.id,
                            trip = trip,
                            timestamp = it.timestamp,
                            timestampOffset = it.timestampOffset,
                            latitude = it.latitude,
                            longitude = it.longitude,
                            compass = it.compass,
                            declination = it.declination,
                            inclination = it.inclination,
                            drift = it.drift,
                            cog = it.cog,
                            log = it.log,
                            speed = it.speed,
                            sog = it.sog,
                            sailSpinnaker = it.sailSpinnaker,
                            sailGenoa = it.sailGenoa,
                            sailJib = it.sailJib,
                            sailStay = it.sailStay,
                            sailMain = it.sailMain,
                            sailBack = it.sailBack,
                            sailTop = it.sailTop,
                            _lights = it.lights?.mapNotNull { light ->
                                enumValues<Light>().firstOrNull { l -> l.name == light?.rawValue }?.key
                            }?.joinToString(""),
                            engine = it.engine,
                            windDirection = it.windDirection,
                            windStrength = it.windStrength,
                            windSpeed = it.windSpeed,
                            sea = it.sea,
                            waveHeight = it.waveHeight,
                            sky = it.sky,
                            visibility = it.visibility,
                            barometer = it.barometer,
                            relativeHumidity = it.relativeHumidity,
                            rain = it.rain,
                            airTemperature = it.airTemperature,
                            waterTemperature = it.waterTemperature,
                            depth = it.depth,
                            _weather = enumValues<Weather>().firstOrNull { w -> w.name == it.weather?.rawValue }?.name,
                            firstMate = firstMate,
                            helm = helm,
                            narrative = it.narrative,
                            comment = it.comment,
                            _type = it.type.rawValue,
                            createdAt = it.createdAt,
                            updatedAt = it.updatedAt,
                            deletedAt = it.deletedAt
                    )
                }
            }

    // Does the same conversion as the mutation merge, but for fetched query nodes. Null nodes, and
    // nodes whose asLogEntry is null, are skipped before any Realm lookup.
    override fun mergeFetchedWithLocalDatabase(items: List<FetchNewLogEntriesQuery.Node?>): List<LogEntry> = items
            .mapNotNull { it?.asLogEntry }
            .mapNotNull {
                val trip = realm.where(Trip::class.java).equalTo("id", it.tripId.toString()).findFirst()
                val firstMate = realm.where(Person::class.java).equalTo("id", it.firstMateId?.toString()).findFirst()
                val helm = realm.where(Person::class.java).equalTo("id", it.helmId?.toString()).findFirst()
                // Unlike the mutation result, the light values here are non-null, so the lambda
                // reads light.rawValue without a safe call. The other rules match the mutation
                // merge: a missing trip drops the entry, and unknown lights or weather are left
                // out.
                @Suppress("DuplicatedCode")
                trip?.let { _ ->
                    LogEntry(
                            id = it.id,
                            trip = trip,
                            timestamp = it.timestamp,
                            timestampOffset = it.timestampOffset,
                            latitude = it.latitude,
                            longitude = it.longitude,
                            compass = it.compass,
                            declination = it.declination,
                            inclination = it.inclination,
                            drift = it.drift,
                            cog = it.cog,
                            log = it.log,
                            speed = it.speed,
                            sog = it.sog,
                            sailSpinnaker = it.sailSpinnaker,
                            sailGenoa = it.sailGenoa,
                            sailJib = it.sailJib,
                            sailStay = it.sailStay,
                            sailMain = it.sailMain,
                            sailBack = it.sailBack,
                            sailTop = it.sailTop,
                            _lights = it.lights?.mapNotNull { light ->
                                enumValues<Light>().firstOrNull { l -> l.name == light.rawValue }?.key
                            }?.joinToString(""),
                            engine = it.engine,
                            windDirection = it.windDirection,
                            windStrength = it.windStrength,
                            windSpeed = it.windSpeed,
                            sea = it.sea,
                            waveHeight = it.waveHeight,
                            sky = it.sky,
                            visibility = it.visibility,
                            barometer = it.barometer,
                            relativeHumidity = it.relativeHumidity,
                            rain = it.rain,
                            airTemperature = it.airTemperature,
                            waterTemperature = it.waterTemperature,
                            depth = it.depth,
                            _weather = enumValues<Weather>().firstOrNull { w -> w.name == it.weather?.rawValue }?.name,
                            firstMate = firstMate,
                            helm = helm,
                            narrative = it.narrative,
                            comment = it.comment,
                            _type = it.type.rawValue,
                            createdAt = it.createdAt,
                            updatedAt = it.updatedAt,
                            deletedAt = it.deletedAt
                    )
                }
            }

    // Uploads a downscaled copy of the entry's photo; entries whose upload fails are skipped.
    override fun onNewerOnDevice(entities: Collection<LogEntry>): List<LogEntry> = entities
            .mapNotNull { entity ->
                if (entity.deletedAt != null) entity
                else if (entity.type in listOf(PHOTO, MAINTENANCE)) {
                    // Only photo and maintenance entries reach here. Deleted entries and all other
                    // types are passed through without any upload.
                    val uuid = entity.uuid
                    // The temporary file counts only if its parent folder exists or can be
                    // created. Otherwise it becomes null and the entry is skipped.
                    val toFile = entity.tempPhotoFile(context)
                            ?.let { file -> if (file.parentFile?.let { folder -> folder.exists() || folder.mkdirs() } == true) file else null }
                    // A missing uuid or temporary file removes the entry from the result, so it
                    // isn't reported as synced.
                    if (uuid == null || toFile == null) null
                    else {
                        val fromFile = entity.photoFile(context)
                        // The original photo must sit in an existing or creatable folder and must
                        // exist itself. It is then loaded with getBoundBitmap using 800 by 800
                        // bounds and saved into the temporary file. Any missing step leaves the
                        // chain null and saves nothing.
                        fromFile
                                ?.let { file -> if (file.parentFile?.let { folder -> folder.exists() || folder.mkdirs() } == true) file else null }
                                ?.takeIf { it.exists() }
                                ?.getBoundBitmap(800, 800)
                                ?.saveTo(toFile)
                        // Whether to upload is decided by whether the temporary file exists, not
                        // by the result of the save chain above.
                        if (toFile.exists()) {
                            try {
                                // The multipart part is named image with type image/jpeg, and it
                                // takes the original photo's name as the file name, which may be
                                // null. execute() runs the Retrofit call on the calling thread and
                                // blocks until the response arrives.
                                val response = prepareFilePart("image", "image/jpeg", toFile, fromFile?.name)
                                        .let { synchronizationNetworkService.uploadPhoto(uuid, it).execute() }
                                // A non-2xx response drops the entry without recording anything,
                                // while a thrown exception is recorded to Crashlytics before the
                                // entry is dropped.
                                if (response.isSuccessful) entity
                                else null
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                null
                            }
                        } else null
                    }
                } else entity
            }

    // Downloads a missing photo into a temporary file and moves it in place; the temporary file is always removed.
    override fun onBeforeUpdate(entity: LogEntry): LogEntry? =
            if (entity.deletedAt != null) entity
            else when (entity.type) {
                // Only photo and maintenance entries that are not deleted may need a download. All
                // other entries are returned unchanged.
                PHOTO, MAINTENANCE -> {
                    val uuid = entity.uuid
                    val toFile = entity.tempPhotoFile(context)
                            ?.let { file -> if (file.parentFile?.let { folder -> folder.exists() || folder.mkdirs() } == true) file else null }
                    // Both files need a usable parent folder. If either is null, the download is
                    // skipped and the entity goes through as is.
                    val fromFile = entity.photoFile(context)
                            ?.let { file -> if (file.parentFile?.let { folder -> folder.exists() || folder.mkdirs() } == true) file else null }
                    // An existing local photo is never overwritten. A missing uuid or file path
                    // also passes the entity through without a download.
                    if (uuid == null || toFile == null || fromFile == null || fromFile.exists()) entity
                    else try {
                        val response = synchronizationNetworkService.downloadPhoto(uuid).execute()
                        if (response.isSuccessful) {
                            // The use block closes and flushes the buffered stream before the
                            // length check below, so toFile.length() reflects every byte written.
                            // bytes is the count from copyTo, or null when the response has no
                            // body.
                            val bytes = BufferedOutputStream(toFile.outputStream()).use { os -> response.body()?.byteStream()?.use { it.copyTo(os) } }

                            // The download is accepted only when the file size equals the copied
                            // count and the rename succeeds. If 52000 bytes were copied and the
                            // file holds 52000, the rename decides the outcome. Any other case
                            // records an exception and returns null in place of the entity.
                            if (bytes == null || !(toFile.length() == bytes && toFile.renameTo(fromFile))) {
                                RuntimeException("Photo ${toFile.absolutePath} (${toFile.length()}B, copied: ${bytes}B) rename to ${fromFile.absolutePath} failed!").let(FirebaseCrashlytics.getInstance()::recordException)
                                null
                            } else entity
                        } else RuntimeException("Photo $uuid download failed: (${response.code()}) ${response.message()} to ${toFile.absolutePath}")
                                .let(FirebaseCrashlytics.getInstance()::recordException)
                                .let { null }
                    } catch (e: Exception) {
                        // Network and IO exceptions are recorded, and null is returned rather than
                        // the entity.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        null
                    } finally {
                        // Runs on every path. After a successful rename the temporary file no
                        // longer exists, so this only removes partial or rejected downloads.
                        if (toFile.exists()) toFile.delete()
                    }
                }
                else -> entity
            }

    // Deletes the photo files of deleted photo and maintenance entries. A file that doesn't exist
    // is ignored. A file that exists but can't be deleted becomes one RuntimeException each.
    // toList forces every deletion in the lazy sequence to run before any exception is recorded.
    override fun onAfterDelete(entities: Collection<LogEntry>) {
        entities
                .asSequence()
                .filter { it.deletedAt != null }
                .filter { it.type in listOf(PHOTO, MAINTENANCE) }
                .mapNotNull { it.photoFile(context) }
                .filter { it.exists() && !it.delete() }
                .map { RuntimeException("Cannot delete ${it.absolutePath}!") }
                .toList()
                .forEach(FirebaseCrashlytics.getInstance()::recordException)
    }
}
