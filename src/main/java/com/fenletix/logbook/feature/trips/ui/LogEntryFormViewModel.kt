/*
 * View model for the log entry form. On creation it loads the non-deleted people, sorted by last
 * and then first name, and the ongoing trip, both copied out of Realm on the IO dispatcher. Three
 * collectors follow the ongoing trip flow and switch to live queries for that trip's latest
 * engine, lights and sails entries, exposing them as read-only state flows. Saving happens in
 * Realm write transactions: a new entry is split into separate sails, lights and engine entries,
 * while an existing one is updated. The entry's photo file is moved in when saving and deleted
 * before the entry itself is deleted.
 */
package com.fenletix.logbook.feature.trips.ui

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.fs.moveTo
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.detach
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.ui.entity.EntityDetailViewModel
import com.fenletix.logbook.feature.trips.enums.Light
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.createEngineEntry
import com.fenletix.logbook.feature.trips.realm.createLightsEntry
import com.fenletix.logbook.feature.trips.realm.createSailsEntry
import com.fenletix.logbook.feature.trips.realm.latLng
import com.fenletix.logbook.feature.trips.realm.lights
import com.fenletix.logbook.feature.trips.realm.lastEngineEntryQuery
import com.fenletix.logbook.feature.trips.realm.lastLightsQuery
import com.fenletix.logbook.feature.trips.realm.lastSailsQuery
import com.fenletix.logbook.feature.trips.realm.narrativeParameters
import com.fenletix.logbook.feature.trips.realm.ongoingTripQuery
import com.fenletix.logbook.feature.trips.realm.photoFile

import dagger.hilt.android.qualifiers.ApplicationContext

import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.query.Sort

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogEntryFormViewModel @Inject constructor(
    @ApplicationContext val applicationContext: Context,
    persistenceHelper: PersistenceHelper
) : EntityDetailViewModel<LogEntry>(
    model = LogEntry::class,
    persistenceHelper = persistenceHelper
) {

    private val _people = MutableStateFlow<List<Person>>(emptyList())
    val people = _people.asStateFlow()

    /**
     * Holds the engine value of the latest engine entry, or null when the query finds none.
     */
    private val _lastRpm = MutableStateFlow<Int?>(null)
    val lastRpm = _lastRpm.asStateFlow()

    private val _lastLights = MutableStateFlow<Collection<Light>?>(null)
    val lastLights = _lastLights.asStateFlow()

    private val _lastSails = MutableStateFlow<LogEntry?>(null)
    val lastSails = _lastSails.asStateFlow()

    private val _ongoingTrip = MutableStateFlow<Trip?>(null)
    val ongoingTrip = _ongoingTrip.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            _people.value = persistenceHelper.realm
                .query(Person::class, "deletedAt == nil")
                .sort("lastName" to Sort.ASCENDING, "firstName" to Sort.ASCENDING)
                .find()
                .copyFromRealm()
            // This is set after the people list, so the collectors below may first query with a
            // null trip id and then requery once the trip arrives.
            _ongoingTrip.value = persistenceHelper.realm.ongoingTripQuery()
                .find()
                ?.copyFromRealm()
        }
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                // transformLatest cancels the previous query flow each time the trip changes, so
                // results from an earlier trip stop updating the value.
                _ongoingTrip.transformLatest { trip ->
                    emitAll(persistenceHelper.realm.lastEngineEntryQuery(trip?.id?.toUUID())
                        .asFlow())
                }.collectLatest { change ->
                    _lastRpm.value = change.obj?.engine
                }
            }
            launch {
                _ongoingTrip.transformLatest { trip ->
                    emitAll(persistenceHelper.realm.lastLightsQuery(trip?.id?.toUUID())
                        .asFlow())
                }.collectLatest { change ->
                    _lastLights.value = change.obj?.lights
                }
            }
            launch {
                _ongoingTrip.transformLatest { trip ->
                    emitAll(persistenceHelper.realm.lastSailsQuery(trip?.id?.toUUID())
                        .asFlow())
                }.collectLatest { change ->
                    _lastSails.value = change.obj
                }
            }
        }
    }

    /**
     * Does nothing when there is no entity. An entry without an id is never stored as itself.
     * Instead, a single transaction turns it into a sails entry and a lights entry, both created
     * with an empty string argument. An existing entry goes through the regular save.
     */
    suspend fun saveLightsSails() {
        entity.value?.let { logEntry ->
            if (logEntry.id == null) {
                persistenceHelper.realm.write {
                    createSailsEntry(logEntry, "")
                    createLightsEntry(logEntry, "")
                    // An engine entry is created only when both the location and the engine value
                    // are set. For example, if a location is set but engine is null, only the
                    // sails and lights entries are written.
                    logEntry.latLng?.let { location ->
                        logEntry.engine?.let { rpm ->
                            createEngineEntry(location = location, cog = logEntry.cog, sog = logEntry.sog, engine = rpm)
                        }
                    }
                }
            } else {
                save()
            }
        }
    }

    suspend fun saveEngine(
        location: LatLng,
        cog: Double?,
        sog: Double?,
        rpm: Int
    ) {
        persistenceHelper.realm.write {
            createEngineEntry(
                location = location,
                cog = cog,
                sog = sog,
                engine = rpm
            )
        }
    }

    /**
     * Runs the narrative parameter lookup on the IO dispatcher and returns its list unchanged.
     */
    suspend fun fetchNarrativeParams(narrativeString: String): List<Any> = withContext(Dispatchers.IO) {
        persistenceHelper.realm.narrativeParameters(
            narrativeString = narrativeString
        )
    }


    /** Moves the given image file to the photo file of the current entry and returns that photo file. */
    suspend fun saveImageFile(file: File): File? = withContext(Dispatchers.IO) {
        // Returns null and leaves the source file where it is when there is no entity or no photo
        // file can be resolved.
        entity.value?.photoFile(applicationContext)?.let { entityFile ->
            file.moveTo(entityFile)
            entityFile
        }
    }

    @Suppress("unused")
    override suspend fun save() {
        val logEntry = entity.value
        logEntry?.also {
            persistenceHelper.realm.write {
                // The trip, helm and first mate references are replaced with their detach results
                // inside the same transaction, before createOrUpdate writes the entry.
                logEntry.trip = logEntry.trip?.let { detach(it) }
                logEntry.helm = logEntry.helm?.let { detach(it) }
                logEntry.firstMate = logEntry.firstMate?.let { detach(it) }
                createOrUpdate(logEntry)
            }
        }
    }

    @Suppress("unused")
    suspend fun save(imageFile: File? = null) {
        save()
        entity.value?.let { logEntry ->
            imageFile?.also { file ->
                logEntry.photoFile(applicationContext)?.also { destinationFile ->
                    file.moveTo(destinationFile)
                }
            }
        }
    }

    @Suppress("unused")
    override suspend fun performDelete(entity: LogEntry) {
        // The photo is deleted only if it exists, and this happens before the entity deletion; the
        // result of delete is not checked.
        entity.photoFile(applicationContext)
            ?.takeIf { it.exists() }
            ?.delete()
        super.performDelete(entity)
    }
}
