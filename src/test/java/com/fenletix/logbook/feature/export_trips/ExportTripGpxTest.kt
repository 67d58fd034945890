package com.fenletix.logbook.feature.export_trips

import com.fenletix.logbook.assumeRealm
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.injection.NetworkPreferences
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmMigrationCollection
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.create
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.api.Plugin
import com.fenletix.logbook.feature.export.ExportType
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
import android.graphics.pdf.PdfDocument
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.w3c.dom.Element
import org.w3c.dom.NodeList
import kotlin.reflect.KClass

/**
 * A trip made through the app's own Realm code (create, createEntry), exported to GPX the way TripExportCallable drives
 * an exporter. Robolectric because the writer is android.util.Xml's serializer and the document reads the app's
 * strings, preferences and version; a plain Application hosts it, so the app's start-up doesn't run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExportTripGpxTest {

    /** The classes TripsPlugin and ContactsPlugin put into the schema. */
    private object ModelPlugin : Plugin, RealmPlugin {
        override val schema: Set<KClass<out TypedRealmObject>> = setOf(LogEntry::class, Trip::class, Yacht::class, Person::class)
    }

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var realm: Realm

    @Before
    fun setUp() {
        assumeRealm()
        AppRegistry.DEBUG = false
        AppRegistry.register(ModelPlugin)
        NetworkPreferences.ServerUrlBase.registerDefault("https://logbook.example") // the author link of the metadata
        realm = Realm.open(
            RealmConfiguration.Builder(PersistenceHelper.schemas).directory(folder.root.absolutePath)
                .schemaVersion(1).migration(RealmMigrationCollection).build()
        )
        // Start a trip, then record three entries; the last one has no position.
        realm.writeBlocking { create(Trip(number = 7, name = "Split - Vis", openingPlace = "Split")) }
        realm.writeBlocking { createEntry(LogEntry().apply { latitude = 43.0; longitude = 16.0; comment = "cast off" }) }
        realm.writeBlocking { createEntry(LogEntry().apply { latitude = 43.0 + 1 / 60.0; longitude = 16.0 + 1 / 60.0; comment = "abeam" }) }
        realm.writeBlocking { createEntry(LogEntry().apply { comment = "anchor watch" }) }
    }

    @After
    fun tearDown() {
        if (::realm.isInitialized) realm.close()
    }

    private val trip: Trip get() = realm.ongoingTrip()!!

    private val entries: List<LogEntry> get() = realm.logEntriesQuery(trip.id?.toUUID(), sortBy = "timestamp").find()

    /** As TripExportCallable.export: init, the trip, the given entries, finalize; the document parsed back. */
    private fun export(entries: List<LogEntry>): Element {
        val exporter = ExportTripGPX(ApplicationProvider.getApplicationContext(), realm)
        val out = ByteArrayOutputStream()
        exporter.init(ExportType.SINGLE, trip)
        exporter.appendTrip(trip)
        entries.forEach(exporter::appendLogEntry)
        exporter.finalize(out)
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out.toByteArray().inputStream()).documentElement
    }

    @Test
    fun gpxHasOneTrackWithAPointPerPositionedEntryAndTheirBounds() {
        val gpx = export(entries)
        assertEquals("Sailing Logbook", gpx.getAttribute("creator"))
        // The header declares the xsi prefix and puts the schema location under it.
        assertEquals(listOf("http://www.w3.org/2001/XMLSchema-instance", "http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd"),
            listOf("xmlns:xsi", "xsi:schemaLocation").map(gpx::getAttribute))
        val track = gpx.getElementsByTagName("trk").elements().single()
        assertEquals("Split - Vis", track.child("name"))
        assertEquals("7", track.child("number"))
        // An ongoing trip has no closing place or time: the description says "ongoing".
        assertEquals("From Split (${trip.formatOpeningTimestamp(Decoration.UNITS)}) to  (ongoing)", track.child("desc"))

        // The entry without a position gets no point.
        val points = track.getElementsByTagName("trkpt").elements()
        assertEquals(2, points.size)
        entries.take(2).zip(points).forEach { (entry, point) ->
            assertEquals(listOf(entry.latitude.toString(), entry.longitude.toString()), listOf("lat", "lon").map(point::getAttribute))
            assertEquals(entry.formatTimestamp(Decoration.UNITS), point.child("time"))
            assertEquals(entry.comment, point.child("desc"))
            val log = point.getElementsByTagName("var").elements().single { it.getAttribute("key") == "log" }
            assertEquals(entry.log.toString(), log.textContent)
        }

        val bounds = gpx.getElementsByTagName("bounds").elements().single()
        assertEquals(listOf("43.0", "16.0", (43.0 + 1 / 60.0).toString(), (16.0 + 1 / 60.0).toString()),
            listOf("minlat", "minlon", "maxlat", "maxlon").map(bounds::getAttribute))
    }

    @Test
    fun aSinglePositionGivesNoBounds() {
        // min == max in both axes, so finalize leaves the bounds out; the point is still written.
        val gpx = export(entries.take(1))
        assertEquals(1, gpx.getElementsByTagName("trkpt").length)
        assertEquals(0, gpx.getElementsByTagName("bounds").length)
    }

    @Test
    @Config(shadows = [WritingPdfDocument::class])
    fun aFailedWriteOfThePdfReachesTheCaller() {
        AppRegistry.DEBUG = true // the failure goes to the log, not to Crashlytics
        val failing = object : OutputStream() { override fun write(b: Int) = throw IOException("disk full") }
        assertThrows(IOException::class.java) { ExportTripPDF(ApplicationProvider.getApplicationContext(), realm).finalize(failing) }
    }

    /** The platform's PDF writer, which Robolectric lacks: an open document that writes its bytes to the stream. */
    @Implements(PdfDocument::class)
    class WritingPdfDocument {
        @Implementation protected fun nativeCreateDocument(): Long = 1
        @Implementation protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) = out.write(chunk)
    }

    private fun NodeList.elements(): List<Element> = (0 until length).map { item(it) as Element }

    private fun Element.child(name: String): String? =
        (0 until childNodes.length).map { childNodes.item(it) }.firstOrNull { it.nodeName == name }?.textContent
}
