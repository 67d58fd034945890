/*
 * Builds one trip with three log entries in a fresh Realm and exports it through the CSV exporter,
 * calling it in the same order the app's export does, then checks the text it produces. setUp
 * registers the model schema, opens a Realm in a temporary folder, and writes the trip before its
 * entries so that it is the ongoing trip when they are created. The trip and entries getters read
 * back from that Realm on every use. CsvContext answers the single string resource the columns ask
 * for, so the test runs on the plain JVM.
 */
package com.fenletix.logbook.feature.export_trips

import com.fenletix.logbook.assumeRealm
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmMigrationCollection
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.create
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.api.Plugin
import com.fenletix.logbook.feature.export.ExportType
import com.fenletix.logbook.feature.trips.R as TripsR
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.realm.createEntry
import com.fenletix.logbook.feature.trips.realm.formatOpeningTimestamp
import com.fenletix.logbook.feature.trips.realm.formatTimestamp
import com.fenletix.logbook.feature.trips.realm.logEntriesQuery
import com.fenletix.logbook.feature.trips.realm.ongoingTrip
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.types.TypedRealmObject
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import kotlin.reflect.KClass

/**
 * A trip made through the app's own Realm code (create, createEntry), exported to CSV the way TripExportCallable
 * drives an exporter. Plain JVM, no Robolectric (too slow under the x86-64 emulator Realm needs here): with PLAIN
 * decoration and no narrative, the only thing the CSV columns read from the Context is the weather title string. The
 * GPX writer needs Robolectric (android.util.Xml) and the PDF one Android's rendering (PdfDocument, Canvas, Bitmap).
 */
class ExportTripTest {

    /** The classes TripsPlugin and ContactsPlugin put into the schema. */
    private object ModelPlugin : Plugin, RealmPlugin {
        /**
         * Registered in setUp before the Realm is opened, so the schema the Realm is built from
         * includes these classes; Person is listed with the trip classes as ContactsPlugin would
         * add it.
         */
        override val schema: Set<KClass<out TypedRealmObject>> = setOf(LogEntry::class, Trip::class, Yacht::class, Person::class)
    }

    /**
     * Each test gets its own empty directory, so a case sees only what setUp and the case itself
     * write.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var realm: Realm

    @Before
    fun setUp() {
        assumeRealm()
        AppRegistry.DEBUG = false
        AppRegistry.register(ModelPlugin)
        // The folder is always empty here, so there is never an older file for the migration to
        // upgrade.
        realm = Realm.open(
            RealmConfiguration.Builder(PersistenceHelper.schemas).directory(folder.root.absolutePath)
                .schemaVersion(1).migration(RealmMigrationCollection).build()
        )
        // Start a trip, then record three entries; the last one has no position.
        realm.writeBlocking { create(Trip(number = 7, name = "Split - Vis", openingPlace = "Split")) }
        // The comment holds a comma and double quotes so that the CSV quoting is exercised on this
        // row.
        realm.writeBlocking { createEntry(LogEntry().apply { latitude = 43.0; longitude = 16.0; comment = "cast off, \"Vis\"" }) }
        // One minute of arc north and east of the first entry: 43.0 + 1/60 = 43.0166…, whose
        // Double.toString is what the Latitude cell must hold.
        realm.writeBlocking { createEntry(LogEntry().apply { latitude = 43.0 + 1 / 60.0; longitude = 16.0 + 1 / 60.0; comment = "abeam" }) }
        // No latitude or longitude is set, so this entry's row must carry empty coordinate cells.
        realm.writeBlocking { createEntry(LogEntry().apply { comment = "anchor watch" }) }
    }

    @After
    fun tearDown() {
        // setUp can stop before the Realm is opened, for instance at assumeRealm, and reading an
        // unset lateinit would throw.
        if (::realm.isInitialized) realm.close()
    }

    /**
     * Queried anew on every use, so it reflects what is stored at that moment; the !! fails the
     * test if no trip is ongoing.
     */
    private val trip: Trip get() = realm.ongoingTrip()!!

    /**
     * Sorted by timestamp like the export query, so the destructured entries line up with the data
     * rows in order.
     */
    private val entries: List<LogEntry> get() = realm.logEntriesQuery(trip.id?.toUUID(), sortBy = "timestamp").find()

    /** As TripExportCallable.export: init, the trip, its entries sorted by time, finalize. */
    private fun export(exporter: ExportTripInterface): String {
        val out = ByteArrayOutputStream()
        exporter.init(ExportType.SINGLE, trip)
        exporter.appendTrip(trip)
        // The query also takes the exporter's logEntryAuto setting, as the app's export does, and
        // each entry is appended in timestamp order.
        realm.logEntriesQuery(trip.id?.toUUID(), exporter.logEntryAuto, sortBy = "timestamp").find().forEach(exporter::appendLogEntry)
        exporter.finalize(out)
        // finalize has written everything into the buffer by now; it is decoded as UTF-8.
        return out.toString(Charsets.UTF_8)
    }

    @Test
    fun csvHasOneHeaderAndOneRowPerEntryWithTheTripInFront() {
        val csv = export(ExportTripCSV(CsvContext(), realm))
        assertTrue(csv.endsWith("\r\n")) // every row ends with CRLF, the last one too
        // The final CRLF leaves an empty string after the split, which dropLast removes.
        val rows = csv.split("\r\n").dropLast(1)
        val header = rows.first().split(",")
        assertEquals(listOf("#", "Name", "Skipper"), header.take(3))
        assertEquals(listOf("Narrative", "Type", "Comment"), header.takeLast(3))
        // One header row plus one row per entry, including the entry that has no position.
        assertEquals(1 + 3, rows.size)

        // The first entry's row is left out of the cell checks because its quoted comment contains
        // a comma, so splitting that row on commas would not line up with the header.
        val (first, second, third) = entries
        // Only the last cell can hold a separator: the comment is quoted, its quotes doubled.
        assertTrue(rows[1].endsWith(",MANUAL,\"cast off, \"\"Vis\"\"\""))
        // Rows two and three have comments without commas, so a plain split gives one item per
        // column.
        val cells = rows.drop(2).map { it.split(",") }
        listOf(second, third).zip(cells).forEach { (entry, row) ->
            assertEquals(header.size, row.size)
            // Cells are looked up by header name, so the checks hold whatever the column order
            // between the first three and the last three.
            val cell = { name: String -> row[header.indexOf(name)] }
            assertEquals("7", cell("#"))
            assertEquals("Split - Vis", cell("Name"))
            assertEquals("Split", cell("Opening"))
            assertEquals(trip.formatOpeningTimestamp(Decoration.PLAIN), cell("Start"))
            // The trip was never closed, so it has no end time.
            assertEquals("", cell("End"))
            assertEquals(entry.formatTimestamp(Decoration.PLAIN), cell("Time"))
            assertEquals(entry.log.toString(), cell("LOG"))
            assertEquals("Unknown", cell("Weather")) // no weather recorded: the title of Weather.UNKNOWN
            assertEquals(entry.comment, cell("Comment"))
        }
        // Only the second entry has a position, so only its row is checked for the exact latitude
        // text.
        assertEquals((43.0 + 1 / 60.0).toString(), cells[0][header.indexOf("Latitude")])
        // The entry without a position keeps its row, with empty coordinates.
        assertEquals(listOf("", ""), listOf("Latitude", "Longitude").map { cells[1][header.indexOf(it)] })
        // Checked here rather than in the loop because this entry's row cannot be split on commas;
        // a delta of 0.0 demands an exact zero.
        assertEquals(0.0, first.log!!, 0.0)
    }

    @Test
    fun aCommentWithALineBreakStaysInOneQuotedCell() {
        // Written after the three entries from setUp, so it is the newest entry and ends up as the
        // last row of the export.
        realm.writeBlocking { createEntry(LogEntry().apply { comment = "reefed\nwind rising" }) }
        val csv = export(ExportTripCSV(CsvContext(), realm))
        // Quoted, the line break is read as part of the cell, not as the end of the row.
        assertTrue(csv.endsWith(",MANUAL,\"reefed\nwind rising\"\r\n"))
    }

    /** The application context and the one string the CSV columns of this trip read. */
    private class CsvContext : ContextWrapper(null) {
        private val res = object : Resources(null as ClassLoader?) {
            // Any other string id throws, so the test fails if the columns start reading another
            // resource.
            override fun getString(id: Int): String = if (id == TripsR.string.weather_unknown) "Unknown" else error("string $id")
        }

        /**
         * Returns itself, so code that asks for the application context still reaches these
         * resources.
         */
        override fun getApplicationContext(): Context = this
        override fun getResources(): Resources = res
    }
}
