/*
 * Opens real Realm databases in a temporary folder, using the schema gathered from registered
 * RealmPlugins and the app's RealmMigrationCollection. Trip and log-entry functions are then
 * exercised against them. setUp registers the test plugin before any open, so that
 * PersistenceHelper.schemas includes its classes. Every Realm opened is recorded and closed after
 * the case. The cases cover a round trip, refusal without an ongoing trip, deletion of a
 * synchronized trip, bounds, and the order of migration steps.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fenletix.logbook.assumeRealm
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmMigrationCollection
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.create
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.api.Plugin
import com.fenletix.logbook.feature.instruments.realm.HistoryData
import com.fenletix.logbook.feature.instruments.realm.migrateRemoveAllHistoryData
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.TypedRealmObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import kotlin.reflect.KClass

class TripPersistenceTest {

    /** Contributes the classes TripsPlugin, ContactsPlugin and InstrumentsPlugin put into the schema. */
    private object ModelPlugin : Plugin, RealmPlugin {
        /**
         * Adds HistoryData to the trip and contact classes, so the migration case can store
         * records for a step to remove.
         */
        override val schema: Set<KClass<out TypedRealmObject>> = setOf(LogEntry::class, Trip::class, Yacht::class, Person::class, HistoryData::class)
    }

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Each Realm from open() lands here, so tearDown can close it even when an assertion fails.
     */
    private val opened = mutableListOf<Realm>()

    @Before
    fun setUp() {
        assumeRealm()
        AppRegistry.DEBUG = false
        // Must come before open(), because the schema is read from the registered plugins.
        AppRegistry.register(ModelPlugin)
    }

    @After
    fun tearDown() = opened.forEach { it.close() }

    /** The app's schema (ConfigItem plus every RealmPlugin's classes) and migration, in a temporary directory. */
    private fun open(version: Long): Realm = Realm.open(
        RealmConfiguration.Builder(PersistenceHelper.schemas).directory(folder.root.absolutePath)
            .schemaVersion(version).migration(RealmMigrationCollection).build()
    ).also { opened += it }

    @Test
    fun tripWithTwoLogEntriesRoundTrips() {
        val realm = open(1)
        // No closingTimestamp is given, so this trip is the ongoing one that createEntry attaches
        // to.
        realm.writeBlocking { create(Trip(name = "Split - Vis", openingPlace = "Split")) }
        realm.writeBlocking { createEntry(LogEntry().apply { latitude = 43.0; longitude = 16.0; comment = "cast off" }) }
        // One sixtieth of a degree of latitude is one nautical mile, so this entry's log should
        // read about 1.0.
        realm.writeBlocking { createEntry(LogEntry().apply { latitude = 43.0 + 1 / 60.0; longitude = 16.0; comment = "one mile on" }) }

        val trip = realm.ongoingTrip()!!
        assertEquals("Split - Vis", trip.name)
        // A newly created trip is its own origin.
        assertEquals(trip.originId, trip.id)
        val entries = realm.logEntries(realm.ongoingTripId())
        assertEquals(listOf("cast off", "one mile on"), entries.map { it.comment })
        assertEquals(listOf(trip.id, trip.id), entries.map { it.trip?.id })
        // The log starts at zero and adds the distance from the previous entry: one minute of latitude.
        assertEquals(0.0, entries[0].log!!, 0.0)
        assertEquals(1.0, entries[1].log!!, 0.01)
    }

    @Test
    fun entryWithoutAnOngoingTripIsNotWritten() {
        // The only trip is closed, so there is no ongoing trip for the entry to join.
        val realm = open(1)
        realm.writeBlocking {
            create(Trip(name = "Closed", closingTimestamp = RealmInstant.now()))
            createEntry(LogEntry().apply { comment = "lost" })
        }
        assertEquals(0L, realm.query<LogEntry>().count().find())
    }

    @Test
    fun deletingASynchronizedTripMarksItAndPurgesItsNewEntries() {
        val realm = open(1)
        // synchronizedAt marks the trip as already known to the server, which is why it is kept
        // with deletedAt instead of being removed.
        realm.writeBlocking { create(Trip(name = "Synced", synchronizedAt = RealmInstant.now())) }
        realm.writeBlocking { createEntry(LogEntry().apply { comment = "local only" }) }

        // Runs inside the write, on the live results of the query.
        realm.writeBlocking { deleteTrips(query<Trip>().find()) }

        assertEquals(0L, realm.query<LogEntry>().count().find())
        assertNotNull(realm.query<Trip>().first().find()?.deletedAt)
        assertNull(realm.ongoingTrip())
    }

    @Test
    fun entireBoundsOfAOneTripGroupMatchItsBounds() {
        val realm = open(1)
        realm.writeBlocking { create(Trip(name = "Ocean")) }
        val trip = realm.ongoingTrip()!!
        // No entries: the whole world box; then entries spanning 200 degrees, all inside -100..100.
        assertEquals(realm.bounds(trip), realm.entireBounds(trip))
        realm.writeBlocking { listOf(-100.0, 0.0, 100.0).forEach { createEntry(LogEntry().apply { latitude = 10.0; longitude = it }) } }
        assertEquals(realm.bounds(trip), realm.entireBounds(trip))
    }

    @Test
    fun migrationRunsRegisteredStepsBeforeTheTestStep() {
        // Written and closed at version 1, so that opening at version 2 below has to migrate.
        open(1).apply {
            writeBlocking {
                create(Trip(name = "Kept"))
                create(HistoryData(type = "SOG", value = 5.5))
            }
            close()
        }
        // The -1 stays in place if the test step never runs, which would fail the check below.
        var historyInTestStep = -1L
        RealmMigrationCollection.register(::migrateRemoveAllHistoryData)
        // Counts HistoryData by class name in the migrated Realm, after the steps registered
        // before it.
        RealmMigrationCollection.setTestMigration { historyInTestStep = it.newRealm.query("HistoryData").count().find() }
        try {
            // Raising the schema version from 1 to 2 runs the migration.
            val realm = open(2)
            assertEquals(0L, realm.query<HistoryData>().count().find())
            assertEquals(0L, historyInTestStep)
            assertEquals("Kept", realm.query<Trip>().first().find()?.name)
            assertNotNull(RealmMigrationCollection.lastMigrationContext)
        } finally {
            // RealmMigrationCollection is shared by every case, so the registered step and the
            // test step are reset even when an assertion fails.
            RealmMigrationCollection.migrationRegistry.clear()
            RealmMigrationCollection.setTestMigration { }
        }
    }
}
