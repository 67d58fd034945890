/*
 * Renders a group of trips into a PDF logbook and writes it to a stream, using Android's
 * PdfDocument. init reads every trip of the group from Realm, works out the total page count shown
 * in the footers, and draws the unnumbered title page, the vessel page and the crew page. For each
 * trip, appendTrip and then appendLogEntry fill rotated log-entry tables page by page; meanwhile
 * they add up distance under sail and under engine, record when navigation lights go on and off,
 * and collect narrative entries. finalize closes the open log page with its summary, draws the
 * narrative pages and writes the document. The mutable page, counter and distance fields carry
 * state between these calls, so the calls must come in the order init, appendTrip/appendLogEntry,
 * then finalize.
 */
package com.fenletix.logbook.feature.export_trips

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.CoordinatesFormat
import com.fenletix.android.sensors.data.formatLatitude
import com.fenletix.android.sensors.data.formatLongitude
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.Decoration
import com.fenletix.android.units.AngleUnit
import com.fenletix.android.units.Units
import com.fenletix.logbook.feature.export.ExportType
import com.fenletix.logbook.feature.trips.enums.Light
import com.fenletix.logbook.feature.trips.enums.LogEntryAuto
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.formatClosingTimestamp
import com.fenletix.logbook.feature.trips.realm.formatOpeningTimestamp
import com.fenletix.logbook.feature.trips.realm.formatTimestamp
import com.fenletix.logbook.feature.trips.realm.type
import com.fenletix.logbook.feature.trips.realm.hasDefinedLights
import com.fenletix.logbook.feature.trips.realm.hasDefinedSails
import com.fenletix.logbook.feature.trips.realm.hasLights
import com.fenletix.logbook.feature.trips.realm.hasTakenSailDown
import com.fenletix.logbook.feature.trips.realm.hasTakenSailOut
import com.fenletix.logbook.feature.trips.realm.isAuto
import com.fenletix.logbook.feature.trips.realm.sailsKeys
import com.fenletix.logbook.feature.trips.realm.engine
import com.fenletix.logbook.feature.trips.realm.lastEngineEntry
import com.fenletix.logbook.feature.trips.realm.lastSails
import com.fenletix.logbook.feature.trips.realm.narrativeMessage
import com.fenletix.logbook.feature.trips.realm.logEntriesQuery
import com.fenletix.logbook.feature.trips.realm.wholeTrip
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import io.realm.kotlin.Realm
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import kotlin.math.ceil

/**
 * Stateful, single-use exporter: one instance builds one document, and finalize closes that
 * document at the end.
 */
class ExportTripPDF(
    private val context: Context,
    private val realm: Realm
) : ExportTripInterface {
    override val mimeType: String = "application/pdf"
    /**
     * Matches the ONLY_MANUAL query in init, which is used to count pages; appendLogEntry also
     * drops any entry whose isAuto is set.
     */
    override val logEntryAuto: LogEntryAuto = LogEntryAuto.ONLY_MANUAL
    /**
     * Starts at 1 because the title page has no number; each numbered page takes the current value
     * and then increments it.
     */
    private var pageNumber = 1                                  // Logbook page number
    /**
     * Must be set by init before any numbered page is drawn, because preparePage prints it in
     * every footer.
     */
    private var pageCount = 0                                   // Total page count for logbook page footer
    private val document = PdfDocument()                        // The PDF document wrapper
    /**
     * Only log-entry and narrative pages are held here; the title, vessel and crew pages are
     * opened and finished at once inside page().
     */
    private var page: PdfDocument.Page? = null                  // Current page
    private val paint = Paint()                                 // Paint object for drawing lines
    private var trip: Trip? = null                              // Current trip/chunk
    /**
     * Runs from 0 to 29 (LOG_ENTRY_TABLE_LINES - 1). The value 0 means the next entry must open a
     * new page.
     */
    private var logEntriesOnPage = 0                            // Log entries on current page
    private var narrativesOnPage = 0                            // Narratives on current page
    private var currentlyUnderSail = false                      // Sailing flag used to calculate log at the and of page
    private var logUnderEngineOnPage = 0.0                      // Navigation under engine on current page (since last page)
    private var logUnderSailOnPage = 0.0                        // Navigation under sail on current page (since last page)
    private var logUnderEngineTotal = 0.0                       // Total navigation under engine (since book start)
    private var logUnderSailTotal = 0.0                         // Total navigation under sail (since book start)
    private var logUnderEnginePrevious = 0.0                    // Total navigation under engine (at current page start)
    private var logUnderSailPrevious = 0.0                      // Total navigation under sail (at current page start)
    /**
     * Reset only in appendTrip, not when a page changes, so distances within one trip carry on
     * across page breaks.
     */
    private var previousLogOnPage = 0.0                         // Log log (since book start) of previous log entry (since the page start)
    /**
     * Not reset per page, so lights that are still on carry over into the next page's light
     * summary.
     */
    private var navLightsOn = false                             // Flag for vessel powered navigation lights
    /**
     * Drawn rotated counter-clockwise on a portrait page. CCW maps (x, y) to (y, 842 - x), so the
     * span x = 140..737 becomes page y = 702..105. The data bottom startDataY + 30 * 16 = 78 + 480
     * = 558 becomes page x = 558, the right edge of the summary tables below. The first fourteen
     * column widths add up to 565, so the zero-width Air column starts at 705 and fills the
     * remaining 32 points.
     */
    private val logEntryTableDefinition = TableDefinition(
        columns = listOf(
            "Time" to 35f,
            "Latitude" to 90f,
            "Longitude" to 90f,
            "COG\n(°)" to 30f,
            "SOG\n(${Units.speedNautical.unit(context)})" to 30f,
            "LOG\n(${Units.distanceNautical.unit(context)})" to 50f,
            "Sails" to 45f,
            "RPM" to 30f,
            "WD\n(°)" to 30f,
            "WS\n(${Units.speedNautical.unit(context)})" to 30f,
            "S\ne\na" to 20f,
            "S\nk\ny" to 20f,
            "V\ni\ns" to 20f,
            "Bar\n(${Units.pressure.unit(context)})" to 45f,
            "Air\n(${Units.temperature.unit(context)})" to 0f,
        ),
        startX = LOG_ENTRY_TABLE_START_X,
        endX = LOG_ENTRY_TABLE_END_X,
        startY = 30f,
        lines = LOG_ENTRY_TABLE_LINES,
        fontSize = TABLE_FONT_SIZE,
        rotation = Rotation.CCW
    )
    /**
     * Its "Under sail" title has two lines, so headerLines is 2 and data starts at 702 + 2 * 16 =
     * 734. Its three rows are Till now, This page and Total. The last column starts at 30 + 400 =
     * 430, which is exactly where the light table is placed.
     */
    private val logEntrySummaryTableDefinition = TableDefinition(
        columns = listOf(
            "Trip" to 100f,
            "Under sail\n(${Units.distanceNautical.unit(context)})" to 100f,
            "Under engine\n(${Units.distanceNautical.unit(context)})" to 100f,
            "Total\n(${Units.distanceNautical.unit(context)})" to 100f,
            "Navigation lights" to 0f,
        ),
        startX = PAGE_MARGIN_X,
        endX = LIGHT_SUMMARY_TABLE_END_X,
        startY = 702f,
        lines = 3,
        fontSize = TABLE_FONT_SIZE
    )
    /**
     * Placed inside the "Navigation lights" column of the summary table (x 430 to 558). Its one
     * header line gives startDataY = 718 + 16 = 734, so its rows line up with the summary rows.
     */
    private val lightSummaryTableDefinition = TableDefinition(
        columns = listOf("On" to 64f, "Off" to 0f),
        startX = 430f,
        endX = LIGHT_SUMMARY_TABLE_END_X,
        startY = 718f,
        lines = 3,
        fontSize = TABLE_FONT_SIZE
    )
    /**
     * On/off pairs of log entries for the current log page only; finalizeLogEntryTable clears the
     * list. A null first value means the lights were already on when the page started.
     */
    private val logLights = ArrayList<Pair<LogEntry?, LogEntry?>>()
    /**
     * Collected across every trip of the export and drawn only in finalize, after all log-entry
     * pages.
     */
    private val narratives = ArrayList<LogEntry>()
    /**
     * Each of the 14 rows is three text lines high: lineSize 16 gives 48 points per row. With
     * startDataY = 80 + 16 = 96, the table ends at 96 + 672 = 768.
     */
    private val narrativeTableDefinition = TableDefinition(
        listOf("Date/Time" to 105f, "Location" to 95f, "Entry" to 0f),
        startX = PAGE_MARGIN_X,
        endX = NARRATIVE_PAGE_END_X,
        startY = NARRATIVE_PAGE_START_Y,
        lines = NARRATIVE_PAGE_LINES,
        linesPerRow = NARRATIVE_PAGE_LINES_PER_ROW
    )

    override fun init(type: ExportType, tripToExport: Trip?): ExportTripPDF {
        // Find first and last trip/chunk of the chunk group
        val trips = tripToExport?.let { realm.wholeTrip(it) }
            ?.takeUnless { it.isEmpty() }
        val firstTrip = trips?.firstOrNull()
        val lastTrip = trips?.lastOrNull()

        // Find yacht for PDF title page and vessel info page
        val yacht = trips?.query("yacht != nil")
            ?.first()?.find()?.yacht

        // Count logbook entries, obtain the type of log entry for all trips/chunks of the chunk group
        val logEntryTypes = trips
            ?.map {
                val logEntries = realm.logEntriesQuery(
                    it.id?.toUUID(),
                    LogEntryAuto.ONLY_MANUAL,
                ).find()
                // Entries with a non-blank comment count as narratives here; appendLogEntry adds
                // the same entries to the narrative list, so the page estimate matches what
                // finalize draws.
                it.id to logEntries.map { entry -> if (entry.comment.isNotBlank()) LogEntryType.NARRATIVE else entry.type }
            }

        // Count pages required for log entry lists for each trip/chunk separately
        val logEntryPagesCount = logEntryTypes
            ?.map { tripTypes -> ceil((tripTypes.second.size).toDouble() / LOG_ENTRY_TABLE_LINES).toInt() }
            ?.takeIf { it.isNotEmpty() }
            ?.sum()
            ?: 0

        // Count pages required for narrative section from a whole chunk group
        val narrativePageCount = logEntryTypes
            ?.flatMap { tripTypes -> tripTypes.second }
            ?.count { entryType -> entryType == LogEntryType.NARRATIVE }
            ?.let { narrativeCount -> ceil((narrativeCount).toDouble() / NARRATIVE_PAGE_LINES).toInt() }
            ?: 0

        // Calculate total pages: title page, vessel information page, crew list page, log entries pages and narrative pages (the page count is included in the page footer)
        pageCount = 3 + logEntryPagesCount + narrativePageCount - 1

        // Prepare title, vessel information and crew list pages
        createTitlePage(document, firstTrip, lastTrip, yacht)
        createVesselInformationPage(document, yacht)
        createCrewListPage(document, firstTrip, trips)
        return this
    }

    private fun createTitlePage(document: PdfDocument, firstTrip: Trip?, lastTrip: Trip?, yacht: Yacht?) {
        // Uses page() without a number, so this page has no footer and does not use up a
        // pageNumber value.
        page(document, logo = false) { pdfPage ->
            image(pdfPage, R.mipmap.export_logo, A4_WIDTH / 2f - LOGO_SIZE / 2f, 100f, LOGO_SIZE)
            text(pdfPage, "Sailor's Logbook", A4_WIDTH / 2f, 200f, 28f, style = Typeface.BOLD, align = Paint.Align.CENTER, fontFile = FONT_HANDWRITING)
            text(pdfPage, "https://logbook.example", A4_WIDTH / 2f, 250f, 16f, style = Typeface.BOLD_ITALIC, align = Paint.Align.CENTER, fontFile = FONT_HANDWRITING, colorId = R.color.ic_launcher_background)
            text(pdfPage, "Number", A4_WIDTH / 2f, 310f, 16f, align = Paint.Align.CENTER)
            val x = 100f
            val y = 25f
            pdfPage.canvas.drawRect(
                A4_WIDTH / 2f - x / 2f, 320f,
                A4_WIDTH / 2f + x / 2f, 320f + y,
                Paint().also { p -> p.style = Paint.Style.STROKE }
            )
            text(pdfPage, (firstTrip?.number ?: "").toString(), A4_WIDTH / 2f, 340f, 18f, align = Paint.Align.CENTER)
            var row = 0
            // Shares the row counter captured from createTitlePage; each call draws at yBase + row
            // * lineSize and then advances row, so the call order sets the layout.
            fun valueLine(labelX: Float, yBase: Float, lineSize: Float, valueOffsetX: Float, lineOffsetX: Float, label: String, value: String?) {
                text(pdfPage, label, labelX, yBase + row * lineSize)
                text(pdfPage, value, A4_WIDTH/2f + valueOffsetX, yBase + row * lineSize)
                horizontalLine(pdfPage, A4_WIDTH/2f, A4_WIDTH - labelX, lineOffsetX + row++ * lineSize)
            }
            valueLine(80f, 500f, 18f, 20f, 503f, "Name of vessel:", yacht?.name)
            valueLine(80f, 500f, 18f, 20f, 503f, "Vessel registration number:", yacht?.regno)
            valueLine(80f, 500f, 18f, 20f, 503f, "Port of registry:", yacht?.port)
            valueLine(80f, 500f, 18f, 20f, 503f, "IMO number:", yacht?.imo)
            valueLine(80f, 500f, 18f, 20f, 503f, "Owner:", yacht?.owner)
            valueLine(80f, 500f, 18f, 20f, 503f, "Operator:", yacht?.operator)
            // An extra increment leaves a blank line between groups. For example, Skipper lands on
            // row 7, at y = 500 + 7 * 18 = 626.
            row++
            valueLine(80f, 500f, 18f, 20f, 503f, "Skipper:", firstTrip?.skipper?.displayName)
            valueLine(80f, 500f, 18f, 20f, 503f, "Radio operator:", firstTrip?.radioOperator?.displayName)
            row++
            valueLine(80f, 500f, 18f, 20f, 503f, "Date at which log book opened:", firstTrip?.formatOpeningTimestamp(Decoration.DATE_TIME_SHORT))
            valueLine(80f, 500f, 18f, 20f, 503f, "Place at which log book opened:", firstTrip?.openingPlace)
            row++
            valueLine(80f, 500f, 18f, 20f, 503f, "Date at which log book closed:", lastTrip?.formatClosingTimestamp(Decoration.DATE_TIME_SHORT))
            valueLine(80f, 500f, 18f, 20f, 503f, "Place at which log book closed:", lastTrip?.closingPlace)
        }
    }

    private fun createVesselInformationPage(document: PdfDocument, yacht: Yacht?) {
        // Gets page number 1, because pageNumber is still at its starting value here.
        page(document, number = pageNumber++) { pdfPage ->
            var y = 300f
            text(pdfPage, "Vessel information", A4_WIDTH / 2f, y, 24f, align = Paint.Align.CENTER)
            y += 50f
            var row = 0
            val lineY = y + 3f
            // Centres a 260-point block: labels start at 297.5 - 130 = 167.5, and values are
            // written in a 70-point column from 357.5 to 427.5 above an underline.
            val labelX = A4_WIDTH / 2f - 260f / 2
            val valueXR = A4_WIDTH - labelX
            val valueXL = valueXR - 70f
            fun line(label: String, value: String?) {
                text(pdfPage, label, labelX, y + row * 18f)
                text(pdfPage, value, valueXL + 5f, y + row * 18f)
                horizontalLine(pdfPage, valueXL, valueXR, lineY + row++ * 18f)
            }
            line("Maximum length (Lmax)", yacht?.maxLength?.let { Units.length.format(context, it, Decoration.UNITS_NA) })
            line("Maximum breadth (B)", yacht?.maxBreadth?.let { Units.length.format(context, it, Decoration.UNITS_NA) })
            line("Maximum draft (T)", yacht?.maxDraft?.let { Units.distanceSmall.format(context, it, Decoration.UNITS_NA) })
            line("Maximum height", yacht?.maxHeight?.let { Units.length.format(context, it, Decoration.UNITS_NA) })
            // Joins only the engine parts that are present and not blank; if all are missing, the
            // result is an empty string and text() draws nothing.
            line("Engine type and power", yacht?.let {
                listOfNotNull(it.engineBrand, it.engineType, it.engineModel)
                    .filterNot { part -> part.isBlank() }
                    .joinToString(", ")
            })
            line("Displacement", yacht?.displacement)
            line("Maximum number of passenger", yacht?.maxPassengers?.toString())
            line("Total sail area", yacht?.totalSailArea?.toString())
        }
    }

    private fun createCrewListPage(document: PdfDocument, firstTrip: Trip?, trips: List<Trip>?) {
        page(document, number = pageNumber++) { pdfPage ->
            text(pdfPage, "Record of seamen in the yacht", PAGE_MARGIN_X, PAGE_MARGIN_TOP, 18f)
            // Forty fixed rows are drawn whatever the crew size; rows are filled from the top in
            // the order skipper, radio operator, first mate, then the other crew.
            val crewTableDefinition = TableDefinition(
                listOf(
                    "Reference number\nin the list\nof crew" to 140f,
                    "Name of seamen\n(use capital letters)" to 200f,
                    "Capacity in which\nemployed" to 0f,
                ),
                startX = PAGE_MARGIN_X,
                endX = NARRATIVE_PAGE_END_X,
                startY = NARRATIVE_PAGE_START_Y,
                lines = 40
            )
            table(pdfPage, crewTableDefinition)
            val skipper = firstTrip?.skipper
            // A person who is also the skipper is listed only once, so the radio operator and
            // first mate slots are dropped when they repeat an earlier role.
            val radioOperator = firstTrip?.radioOperator?.takeUnless { person -> person.id == skipper?.id }
            val firstMate = firstTrip?.firstMate
                ?.takeUnless { person -> person.id == skipper?.id }
                ?.takeUnless { person -> person.id == radioOperator?.id }
            var row = 0
            skipper?.displayName?.let { tableRow(pdfPage, row++, crewTableDefinition, listOf("1" to CellFormat(align = Paint.Align.CENTER), it.uppercase(Locale.getDefault()) to CellFormat(), "Skipper" to CellFormat())) }
            // Arguments are evaluated left to right, so row++ passes the old index while
            // row.toString() already shows the new value; the number in the list is always the row
            // index + 1. For example, if there is no skipper, the radio operator is drawn in row 0
            // with the number 1.
            radioOperator?.displayName?.let { tableRow(pdfPage, row++, crewTableDefinition, listOf(row.toString() to CellFormat(align = Paint.Align.CENTER), it.uppercase(Locale.getDefault()) to CellFormat(), "Radio Operator" to CellFormat())) }
            firstMate?.displayName?.let { tableRow(pdfPage, row++, crewTableDefinition, listOf(row.toString() to CellFormat(align = Paint.Align.CENTER), it.uppercase(Locale.getDefault()) to CellFormat(), "First mate" to CellFormat())) }
            // Crew from every trip is merged, deduplicated by id, stripped of the three roles
            // above and sorted by display name, so each person appears once.
            trips
                ?.flatMap { trip -> trip.crew }
                ?.asSequence()
                ?.distinctBy { person -> person.id }
                ?.filter { person -> person.id != skipper?.id }
                ?.filter { person -> person.id != radioOperator?.id }
                ?.filter { person -> person.id != firstMate?.id }
                ?.sortedBy { person -> person.displayName }
                ?.map { person -> person.displayName }
                ?.forEach { displayName -> tableRow(pdfPage, row++, crewTableDefinition, listOf(row.toString() to CellFormat(align = Paint.Align.CENTER), displayName.uppercase(Locale.getDefault()) to CellFormat(), "Crew member" to CellFormat())) }
        }
    }

    /**
     * Setting logEntriesOnPage to 0 makes the next entry close the current page and start a new
     * one, so each trip begins on its own page. Resetting previousLogOnPage means the first
     * entry's whole log value counts as distance.
     */
    override fun appendTrip(trip: Trip) {
        this.trip = trip
        logEntriesOnPage = 0
        previousLogOnPage = 0.0
    }

    override fun appendLogEntry(entry: LogEntry) {
        if (entry.isAuto) return
        // The first entry also reaches this branch while page is still null; the summary then only
        // rolls zero distances into the totals, and finishCurrentPage does nothing.
        if (logEntriesOnPage == 0) {
            // Finish previous page (if present) and finalize log entries summary
            finalizeLogEntryTable()
            finishCurrentPage(document)

            // Prepare new page (portrait) and append the main document header
            page = preparePage(document, pageNumber++, landscape = false)
            // Rotation.NONE affects only the page header text; the tables carry their own rotation
            // in their definitions.
            prepareLogEntryListPage(page!!, entry, Rotation.NONE)
        }

        // Append narrative log entries for narrative section
        if (entry.type == LogEntryType.NARRATIVE || entry.comment.isNotBlank()) {
            narratives.add(entry)
        }

        // Update on-page log, navigation mode and navigation lights statistics
        updateLogEntryOnPageStats(entry)

        // Append log entry info to the table
        page?.let { addLogEntryRow(it, entry) }

        // Finish page if reached maximum page log entries Count
        logEntriesOnPage++
        if (logEntriesOnPage == LOG_ENTRY_TABLE_LINES) {
            logEntriesOnPage = 0
        }
    }

    /**
     * Distance since the previous entry is booked to the mode that was in force before this entry,
     * and only then is the mode updated. For example, with previous log 10.0, this log 12.5 and no
     * sails set, 2.5 goes to engine even if this entry hoists sails. A null log adds nothing and
     * keeps the previous value.
     */
    private fun updateLogEntryOnPageStats(entry: LogEntry) {
        if (currentlyUnderSail) {
            logUnderSailOnPage += (entry.log ?: previousLogOnPage) - previousLogOnPage
            // Once under sail, the mode changes back only when an entry defines sails and records
            // sails taken down.
            currentlyUnderSail = !entry.hasDefinedSails || !entry.hasTakenSailDown
        } else {
            logUnderEngineOnPage += (entry.log ?: previousLogOnPage) - previousLogOnPage
            // Switches to sail only when an entry defines sails and records sails taken out;
            // entries without sail data keep the engine mode.
            currentlyUnderSail = entry.hasDefinedSails && entry.hasTakenSailOut
        }
        previousLogOnPage = entry.log ?: previousLogOnPage
        // Only entries that define lights can change the state, so entries without light data
        // never open or close a period.
        if (!navLightsOn && entry.hasDefinedLights && entry.hasLights(Light.NAVIGATION)) {
            logLights.add(entry to null)
            navLightsOn = true
        } else if (navLightsOn && entry.hasDefinedLights && !entry.hasLights(Light.NAVIGATION)) {
            // The list is empty when the lights were switched on during an earlier page, because
            // finalizeLogEntryTable cleared it; the period then appears as (null, off).
            if (logLights.isEmpty()) {
                logLights.add(null to entry)
            } else {
                logLights[logLights.size - 1] = logLights[logLights.size - 1].first to entry
            }
            navLightsOn = false
        }
    }

    /**
     * Runs two Realm queries for each row, to show the sails and engine state that apply at this
     * entry's timestamp within the current trip rather than the entry's own fields. The row index
     * is logEntriesOnPage before it is incremented, so 0 to 29.
     */
    private fun addLogEntryRow(pdfPage: PdfDocument.Page, entry: LogEntry): TableDefinition {
        val lastSailsLogEntry = realm.lastSails(trip?.id?.toUUID(), entry.timestamp.toDate())
        val lastEngineLogEntry = realm.lastEngineEntry(trip?.id?.toUUID(), entry.timestamp.toDate())
        return tableRow(
            pdfPage,
            logEntriesOnPage,
            logEntryTableDefinition,
            listOf(
                entry.formatTimestamp("HH:mm") to CellFormat(align = Paint.Align.CENTER),
                entry.latitude.formatLatitude(context, format = CoordinatesFormat.DEG_MIN) to CellFormat(align = Paint.Align.CENTER),
                entry.longitude.formatLongitude(context, format = CoordinatesFormat.DEG_MIN) to CellFormat(align = Paint.Align.CENTER),
                AngleUnit.DEGREES.format(context, entry.cog, Decoration.PLAIN) to CellFormat(align = Paint.Align.CENTER),
                Units.speedNautical.format(context, entry.sog, Decoration.PLAIN) to CellFormat(align = Paint.Align.CENTER),
                Units.distanceNautical.format(context, entry.log, Decoration.PLAIN) to CellFormat(align = Paint.Align.CENTER),
                lastSailsLogEntry?.sailsKeys() to CellFormat(align = Paint.Align.CENTER),
                lastEngineLogEntry?.engine(context, Decoration.PLAIN) to CellFormat(align = Paint.Align.CENTER),
                AngleUnit.DEGREES.format(context, entry.windDirection, Decoration.PLAIN) to CellFormat(align = Paint.Align.CENTER),
                Units.speedNautical.format(context, entry.windSpeed, Decoration.PLAIN) to CellFormat(align = Paint.Align.CENTER),
                entry.sea?.toString() to CellFormat(align = Paint.Align.CENTER),
                entry.sky?.toString() to CellFormat(align = Paint.Align.CENTER),
                entry.visibility?.toString() to CellFormat(align = Paint.Align.CENTER),
                entry.barometer?.let { b -> Units.pressure.format(context, b, Decoration.PLAIN) } to CellFormat(align = Paint.Align.CENTER),
                entry.airTemperature?.let { t -> Units.temperature.format(context, t, Decoration.PLAIN) } to CellFormat(align = Paint.Align.CENTER),
            )
        )
    }

    /**
     * Draws the page summary and light periods onto the current page, then rolls the page values
     * into the running totals. For example, with earlier totals of 20 (sail) and 5 (engine) and
     * this page at 3 and 2, the rows read 20/5/25, 3/2/5 and 23/7/30.
     */
    private fun finalizeLogEntryTable() {
        logUnderSailTotal += logUnderSailOnPage
        logUnderEngineTotal += logUnderEngineOnPage
        listOf(
            "Till now" to (logUnderSailPrevious to logUnderEnginePrevious),
            "This page" to (logUnderSailOnPage to logUnderEngineOnPage),
            "Total" to (logUnderSailTotal to logUnderEngineTotal),
        ).forEachIndexed { index, (text, distances) ->
            page?.let { p ->
                tableRow(
                    p,
                    index,
                    logEntrySummaryTableDefinition,
                    listOf(
                        text to CellFormat(style = Typeface.BOLD),
                        Units.distanceNautical.format(context, distances.first, Decoration.PLAIN) to CellFormat(align = Paint.Align.RIGHT),
                        Units.distanceNautical.format(context, distances.second, Decoration.PLAIN) to CellFormat(align = Paint.Align.RIGHT),
                        Units.distanceNautical.format(context, distances.first + distances.second, Decoration.PLAIN) to CellFormat(align = Paint.Align.RIGHT),
                        "" to CellFormat()
                    )
                )
            }
        }
        // Only the first three light periods of a page are printed, because the light table has
        // three rows.
        logLights.forEachIndexed { index, (on, off) ->
            if (index < 3) {
                page?.let {
                    tableRow(
                        it,
                        index,
                        lightSummaryTableDefinition,
                        listOf(
                            on?.let { entry -> entry.formatTimestamp("HH:mm") } to CellFormat(align = Paint.Align.CENTER),
                            off?.let { entry -> entry.formatTimestamp("HH:mm") } to CellFormat(align = Paint.Align.CENTER),
                        )
                    )
                }
            }
        }
        // The new totals become the "Till now" row of the next page, and the page counters start
        // again from zero.
        logUnderSailPrevious = logUnderSailTotal
        logUnderEnginePrevious = logUnderEngineTotal
        logUnderSailOnPage = 0.0
        logUnderEngineOnPage = 0.0
        logLights.clear()
    }

    override fun finalize(outputStream: OutputStream) {
        // A log entry page still open needs its summary, also when it is completely full
        if (page != null) {
            finalizeLogEntryTable()
        }
        // ---- NARRATIVE SECTION ----------------------------------------------------------------------------------------------------
        for (entry in narratives) {
            // A narrative page opens when the counter is 0; the first entry on that page supplies
            // the "Date this page started" value.
            if (narrativesOnPage == 0) {
                // Prepare narrative page and table header
                finishCurrentPage(document)
                page = preparePage(document, pageNumber++, false)
                text(page!!, "Narrative section", PAGE_MARGIN_X, PAGE_MARGIN_TOP, 18f)
                text(page!!, "Date this page started:", PAGE_MARGIN_X, 797f, style = Typeface.BOLD)
                text(page!!, entry.formatTimestamp(Decoration.DATE_TIME_SHORT), 180f, 797f)
                text(page!!, "Signature skipper:", PAGE_MARGIN_X, 812f, style = Typeface.BOLD)
                table(page!!, narrativeTableDefinition)
            }
            // A NARRATIVE entry gets its message from realm.narrativeMessage; any other collected
            // entry prints its comment instead.
            if (entry.type == LogEntryType.NARRATIVE) {
                page?.let {
                    tableRow(
                        it,
                        narrativesOnPage,
                        narrativeTableDefinition,
                        listOf(
                            entry.formatTimestamp(Decoration.DATE_TIME_SHORT) to CellFormat(align = Paint.Align.CENTER),
                            (entry.latitude.formatLatitude(context, format = CoordinatesFormat.DEG_MIN) + "\n" +
                                    entry.longitude.formatLongitude(context, format = CoordinatesFormat.DEG_MIN)) to CellFormat(align = Paint.Align.CENTER),
                            realm.narrativeMessage(context, entry) to CellFormat()
                        )
                    )
                }
                narrativesOnPage++
            } else if (entry.comment.isNotBlank()) {
                page?.let {
                    tableRow(
                        it,
                        narrativesOnPage,
                        narrativeTableDefinition,
                        listOf(
                            entry.formatTimestamp(Decoration.DATE_TIME_SHORT) to CellFormat(align = Paint.Align.CENTER),
                            (entry.latitude.formatLatitude(context, format = CoordinatesFormat.DEG_MIN) + "\n" +
                                    entry.longitude.formatLongitude(context, format = CoordinatesFormat.DEG_MIN)) to CellFormat(align = Paint.Align.CENTER),
                            entry.comment to CellFormat()
                        )
                    )
                }
                narrativesOnPage++
            }
            // After 14 rows the counter returns to 0, so the next narrative finishes this page and
            // opens a new one.
            if (narrativesOnPage == NARRATIVE_PAGE_LINES) {
                narrativesOnPage = 0
            }
        }
        // Finish last page and flush the final document
        finishCurrentPage(document)
        // Write failures are logged or reported and rethrown, so the caller learns the export
        // failed. The document is closed in either case.
        try {
            writeFlush(document, outputStream)
        } finally {
            document.close()
        }
    }

    /**
     * Prepare a new document page
     */
    private fun preparePage(document: PdfDocument, number: Int? = null, landscape: Boolean = false, logo: Boolean = true): PdfDocument.Page {
        // Prepare new page and draw common page elements
        val page = PdfDocument.PageInfo
            .Builder(if (landscape) A4_HEIGHT else A4_WIDTH, if (landscape) A4_WIDTH else A4_HEIGHT, number ?: 0)
            .create()
        // Landscape swaps width and height, and the header and footer are then drawn with
        // Rotation.CW; every caller shown here passes landscape = false. The footer is
        // right-aligned at (565, 812).
        val rotate = if (landscape) Rotation.CW else Rotation.NONE
        // Between startPage and finishPage the document allows only this one page to be open, so
        // the previous page must be finished before this is called.
        val pdfPage = document.startPage(page)
        if (logo) {
            image(pdfPage, R.mipmap.export_logo, 15f, 15f, 16, rotate = rotate)
            text(pdfPage, "https://logbook.example", 40f, 29f, 12f, style = Typeface.BOLD, fontFile = FONT_HANDWRITING, colorId = R.color.ic_launcher_background, rotate = rotate)
        }

        // Add page number
        if (number != null) {
            text(pdfPage, "Page $number / $pageCount", A4_WIDTH - PAGE_MARGIN_X, A4_HEIGHT - PAGE_MARGIN_BOTTOM, 12f, align = Paint.Align.RIGHT, rotate = rotate)
        }
        return pdfPage
    }

    /**
     * Safe to call when no page is open; clearing the field stops a page from being finished
     * twice.
     */
    private fun finishCurrentPage(document: PdfDocument) {
        page?.let { document.finishPage(it) }
        page = null
    }

    /**
     * In debug builds, the message and stack trace go to logcat; otherwise the exception is
     * recorded with Crashlytics.
     */
    @Suppress("SameParameterValue")
    private fun writeFlush(document: PdfDocument, outputStream: OutputStream) {
        try {
            document.writeTo(outputStream)
        } catch (@Suppress("RedundantSuppression") e: IllegalArgumentException) {
            if (AppRegistry.DEBUG) Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
            else FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: IOException) {
            if (AppRegistry.DEBUG) Log.println(Log.ERROR, LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
            else FirebaseCrashlytics.getInstance().recordException(e)
            // Rethrowing lets finalize's finally block close the document while the caller still
            // sees that the write failed.
            throw e
        }
    }

    /**
     * Prepare a new document page
     */
    private fun page(
        document: PdfDocument,
        landscape: Boolean = false,
        logo: Boolean = true,
        number: Int? = null,
        body: (pdfPage: PdfDocument.Page) -> Unit
    ) {
        // Opens, draws and finishes a page in one step without touching the page field, so it
        // cannot disturb the tracking of log pages.
        val pdfPage = preparePage(document, number, landscape, logo)
        body.invoke(pdfPage)
        this.document.finishPage(pdfPage)
    }

    /**
     * Create log entry page header and list layout.
     */
    private fun prepareLogEntryListPage(pdfPage: PdfDocument.Page, entry: LogEntry, rotate: Rotation = Rotation.NONE) {
        // All coordinates are in portrait page points; the column at x = 297.5 is the page centre.
        // The three tables are drawn empty here, and tableRow fills them later.
        text(pdfPage, "Date", 30f, 60f, style = Typeface.BOLD, rotate = rotate)
        text(pdfPage, trip?.formatOpeningTimestamp(Decoration.DATE), 150f, 60f, rotate = rotate)
        text(pdfPage, "Port of departure", 30f, 75f, style = Typeface.BOLD, rotate = rotate)
        text(pdfPage, trip?.openingPlace, 150f, 75f, rotate = rotate)
        text(pdfPage, "Port of arrival", 30f, 90f, style = Typeface.BOLD, rotate = rotate)
        text(pdfPage, trip?.closingPlace, 150f, 90f, rotate = rotate)
        text(pdfPage, "Voyage", 297.5f, 60f, style = Typeface.BOLD, rotate = rotate)
        text(pdfPage, trip?.name, 447.5f, 60f, rotate = rotate)
        text(pdfPage, "Time of departure", 297.5f, 75f, style = Typeface.BOLD, rotate = rotate)
        text(pdfPage, trip?.formatOpeningTimestamp(Decoration.TIME_SHORT), 447.5f, 75f, rotate = rotate)
        text(pdfPage, "Time of arrival", 297.5f, 90f, style = Typeface.BOLD, rotate = rotate)
        text(pdfPage, trip?.formatClosingTimestamp(Decoration.TIME_SHORT), 447.5f, 90f, rotate = rotate)
        // The date comes from the entry that opened this page, not from the trip, so continuation
        // pages show the date they started.
        text(pdfPage, "Date this page started:", 30f, 797f, style = Typeface.BOLD, rotate = rotate)
        text(pdfPage, entry.formatTimestamp(Decoration.DATE_TIME_SHORT), 180f, 797f, rotate = rotate)
        text(pdfPage, "Signature skipper:", 30f, 812f, style = Typeface.BOLD, rotate = rotate)
        table(pdfPage, logEntryTableDefinition)
        table(pdfPage, logEntrySummaryTableDefinition)
        table(pdfPage, lightSummaryTableDefinition)
    }

    /**
     * Write a line of a text at specified position
     */
    private fun text(pdfPage: PdfDocument.Page, text: String?, x: Float, y: Float, size: Float = 12f, style: Int = Typeface.NORMAL, align: Paint.Align = Paint.Align.LEFT, fontFile: String? = null, colorId: Int? = null, rotate: Rotation = Rotation.NONE) {
        // Null or blank text draws nothing, so optional values can be passed without checks.
        if (!text.isNullOrBlank()) {
            val textPaint = Paint()
            textPaint.textSize = size
            colorId?.let { textPaint.color = ContextCompat.getColor(context, it) }
            textPaint.textAlign = align
            // The typeface is always the bundled handwriting font; only size, colour and alignment
            // change per call.
            textPaint.typeface = ResourcesCompat.getFont(context, R.font.handwriting_a)
            when (rotate) {
                Rotation.NONE -> pdfPage.canvas.drawText(text, x, y, textPaint)
                // Clockwise text follows a vertical path at page x = width - y, running downward.
                // Alignment is done by where x falls on the path: LEFT starts there, RIGHT ends
                // there, and CENTER sits in the middle of a path extending one page height on each
                // side.
                Rotation.CW -> {
                    val path = Path().also {
                        when (align) {
                            Paint.Align.LEFT -> {
                                it.moveTo(pdfPage.info.pageWidth - y, x)
                                it.lineTo(pdfPage.info.pageWidth - y, pdfPage.info.pageHeight.toFloat())
                            }

                            Paint.Align.CENTER -> {
                                it.moveTo(pdfPage.info.pageWidth - y, x - pdfPage.info.pageHeight)
                                it.lineTo(pdfPage.info.pageWidth - y, x + pdfPage.info.pageHeight)
                            }

                            Paint.Align.RIGHT -> {
                                it.moveTo(pdfPage.info.pageWidth - y, 0f)
                                it.lineTo(pdfPage.info.pageWidth - y, x)
                            }
                        }
                    }
                    pdfPage.canvas.drawTextOnPath(text, path, 0f, 0f, textPaint)
                }

                // Counter-clockwise text follows a vertical path at page x = y, running upward,
                // with the text position mapped to page y = height - x. For example, on an
                // 842-point page, x = 140 starts the text at page y = 702.
                Rotation.CCW -> {
                    val path = Path().also {
                        when (align) {
                            Paint.Align.LEFT -> {
                                it.moveTo(y, pdfPage.info.pageHeight - x)
                                it.lineTo(y, 0f)
                            }

                            Paint.Align.CENTER -> {
                                it.moveTo(y, pdfPage.info.pageHeight - x + pdfPage.info.pageHeight)
                                it.lineTo(y, pdfPage.info.pageHeight - x - pdfPage.info.pageHeight)
                            }

                            Paint.Align.RIGHT -> {
                                it.moveTo(y, pdfPage.info.pageHeight.toFloat())
                                it.lineTo(y, pdfPage.info.pageHeight - x)
                            }
                        }
                    }
                    pdfPage.canvas.drawTextOnPath(text, path, 0f, 0f, textPaint)
                }
            }
        }
    }

    /**
     * Draw an image at specified position
     */
    private fun image(pdfPage: PdfDocument.Page, @DrawableRes resourceId: Int, x: Float, y: Float, width: Int, height: Int? = null, rotate: Rotation = Rotation.NONE) {
        // The drawable is turned into a bitmap and scaled into a box that is width wide and height
        // high; if no height is given, the box is square (width by width).
        val drawable = ResourcesCompat.getDrawable(context.resources, resourceId, context.theme)
        if (drawable != null) {
            val bitmap = drawable.toBitmap()
            val rotatedBitmap = when (rotate) {
                Rotation.NONE -> bitmap
                else -> {
                    val matrix = Matrix()
                    // For CW or CCW the bitmap is first rotated by rotate.deg (90 or -90 degrees)
                    // with a Matrix.
                    matrix.postRotate(rotate.deg)
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true).also {
                        when (rotate) {
                            Rotation.CW -> RectF(pdfPage.info.pageWidth - y - (height ?: width), x, pdfPage.info.pageWidth - y, width + x)
                            else -> RectF(y, pdfPage.info.pageHeight - x - width, y + (height ?: width), pdfPage.info.pageHeight - x)
                        }
                    }
                }
            }
            pdfPage.canvas.drawBitmap(rotatedBitmap, null, RectF(x, y, x + width, y + (height ?: width)), paint)
        }
    }

    /**
     * Draw a horizontal line at specified position
     */
    private fun horizontalLine(pdfPage: PdfDocument.Page, x0: Float, x1: Float, y: Float, rotate: Rotation = Rotation.NONE) = when (rotate) {
        // Uses the same mapping as text(): CW sends (x, y) to (width - y, x), and CCW sends it to
        // (y, height - x).
        Rotation.NONE -> pdfPage.canvas.drawLine(x0, y, x1, y, paint)
        Rotation.CW -> pdfPage.canvas.drawLine(pdfPage.info.pageWidth - y, x0, pdfPage.info.pageWidth - y, x1, paint)
        Rotation.CCW -> pdfPage.canvas.drawLine(y, pdfPage.info.pageHeight - x0, y, pdfPage.info.pageHeight - x1, paint)
    }

    /**
     * Draw a vertical line at specified position
     */
    private fun verticalLine(pdfPage: PdfDocument.Page, x: Float, y0: Float, y1: Float, rotate: Rotation = Rotation.NONE) = when (rotate) {
        // The CCW case sends (x, y) to (y, height - x); for example, x = 140 from y 30 to 558
        // becomes a line at page y = 702 from x 30 to 558.
        Rotation.NONE -> pdfPage.canvas.drawLine(x, y0, x, y1, paint)
        Rotation.CW -> pdfPage.canvas.drawLine(pdfPage.info.pageWidth - y0, x, pdfPage.info.pageWidth - y1, x, paint)
        Rotation.CCW -> pdfPage.canvas.drawLine(y0, pdfPage.info.pageHeight - x, y1, pdfPage.info.pageHeight - x, paint)
    }

    /**
     * Draw a table. The type TableDefinition includes table layout and title row
     */
    private fun table(pdfPage: PdfDocument.Page, definition: TableDefinition): TableDefinition {
        // Draw header horizontal line
        horizontalLine(pdfPage, definition.startX, definition.endX, definition.startY, definition.rotation)
        // A column's x is startX plus the widths of all earlier columns; a width of 0 means the
        // column fills the space to endX.
        definition.columns.forEachIndexed { index, (title, width) ->
            // Prepare drawing position and column width
            val x = definition.startX + definition.columns.take(index).map { it.second }.sum()
            val columnWidth = if (width == 0f) definition.endX - x else width

            // Draw each line of a column header cell
            title.split("\n").forEachIndexed { i, s ->
                val y = definition.startY + (i + 1) * (definition.fontSize + definition.cellMarginHorizontal)
                // Multi-line titles are split on "\n" and stacked one font line apart, so
                // "S\ne\na" prints three letters one above the other.
                text(pdfPage, s, x + columnWidth / 2, y, definition.fontSize, style = Typeface.BOLD, Paint.Align.CENTER, rotate = definition.rotation)
            }

            // Draw vertical lines
            verticalLine(pdfPage, x, definition.startY, definition.startDataY + definition.lines * definition.linesPerRow * definition.lineSize, definition.rotation)
        }
        verticalLine(pdfPage, definition.endX, definition.startY, definition.startDataY + definition.lines * definition.linesPerRow * definition.lineSize, definition.rotation)

        // Draw horizontal lines
        repeat(definition.lines) { i ->
            horizontalLine(pdfPage, definition.startX, definition.endX, definition.startDataY + definition.linesPerRow * i * definition.lineSize, definition.rotation)
        }
        // Row separators start at startDataY (the line between header and data) and are spaced
        // linesPerRow * lineSize apart; this closing line is the table's bottom edge.
        horizontalLine(pdfPage, definition.startX, definition.endX, definition.startDataY + definition.lines * definition.linesPerRow * definition.lineSize, definition.rotation)
        return definition
    }

    /**
     * Draw a table row under the table header
     */
    private fun tableRow(pdfPage: PdfDocument.Page, row: Int, definition: TableDefinition, data: List<Pair<String?, CellFormat>>): TableDefinition {
        // A cell with null text is drawn as an empty string, which produces no lines, so missing
        // values leave the cell blank.
        data.forEachIndexed { col, (present, format) ->
            val text = present.orEmpty()
            // Prepare drawing position and column width
            val x = definition.startX + definition.columns.take(col).map { it.second }.sum()
            // Takes its widths from the definition, so data must list its cells in the same order
            // as the columns.
            val columnWidth = if (definition.columns[col].second > 0f) definition.columns[col].second else definition.endX - x
            // Text that already contains "\n" is split as given and not wrapped or cut; any other
            // text is word-wrapped to fit the column.
            val lines = when {
                text.contains("\n") -> text.split("\n")
                else -> parseMultiLineCell(text, definition, columnWidth)
            }
            lines.forEachIndexed { rowIndex, s ->
                val paddingY = (definition.linesPerRow - lines.size) * definition.lineSize / 2f
                val dX = when (format.align) {
                    Paint.Align.LEFT -> definition.cellMarginHorizontal + x
                    Paint.Align.CENTER -> columnWidth / 2 + x
                    Paint.Align.RIGHT -> x + columnWidth - definition.cellMarginHorizontal
                }
                // The baseline of line rowIndex is measured up from the row's bottom edge, minus
                // the vertical margin. For example, in the narrative table, row 0 of a 2-line cell
                // gives 96 + 48 - 32 - 2 + 8 = 118 and 134.
                val dY = definition.startDataY + (row + 1) * definition.linesPerRow * definition.lineSize - (definition.linesPerRow - rowIndex - 1) * definition.lineSize - definition.cellMarginVertical + paddingY

                // Draw each line of a column cell data. This will output multi-line cells with "\n"
                text(pdfPage, s, dX, dY, style = format.style, align = format.align, rotate = definition.rotation)
            }
        }
        return definition
    }

    /**
     * Greedy word wrap that estimates each character at half the font size; for example, at 12
     * points a 335-point column holds about 55 characters per line.
     */
    private fun parseMultiLineCell(text: String, definition: TableDefinition, columnWidth: Float): List<String> {
        val words = text.split(" ").toMutableList()
        // Splitting an empty string gives a single empty word, so empty text produces an empty
        // list and nothing is drawn.
        var word = words.removeAt(0)
        return buildList {
            repeat(definition.linesPerRow) {
                var result = ""
                do {
                    result += (if (result.isNotEmpty()) " " else "") + word
                    word = if (words.isEmpty()) "" else words.removeAt(0)
                } while ((result.length + word.length + 1) * (definition.fontSize / 2f) < columnWidth && (words.isNotEmpty() || word.isNotEmpty()))
                // On the last allowed line, any text left over is cut off and marked with "...".
                if ((it + 1 == definition.linesPerRow) && (words.isNotEmpty() || word.isNotEmpty())) {
                    result += "..."
                }
                // Lines left empty after all words are used are not added, so short text yields
                // fewer lines than linesPerRow.
                if (result.isNotEmpty()) add(result)
            }
        }
    }

    companion object {
        private val LOG_TAG = ExportTripPDF::class.simpleName
        private const val FONT_HANDWRITING = "handwriting_a.ttf"
        /**
         * The A4 page size in PDF points at 72 per inch (210 x 297 mm); every coordinate in this
         * class uses this unit.
         */
        private const val A4_WIDTH = 595
        private const val A4_HEIGHT = 842
        private const val HORIZONTAL_CENTER = A4_WIDTH / 2f
        private const val PAGE_MARGIN_TOP = 60f
        private const val PAGE_MARGIN_X = 30f
        private const val PAGE_MARGIN_BOTTOM = 30f
        private const val LOGO_SIZE = 50
        /**
         * Sets both the rows per log page and the per-trip page count in init, so the two stay in
         * step.
         */
        private const val LOG_ENTRY_TABLE_LINES = 30
        /**
         * Each narrative row is NARRATIVE_PAGE_LINES_PER_ROW text lines high; init uses this value
         * to count narrative pages.
         */
        private const val NARRATIVE_PAGE_LINES = 14
        private const val NARRATIVE_PAGE_LINES_PER_ROW = 3
        private const val LOG_ENTRY_PAGE_HEADER_HEIGHT = 45f
        private const val LOG_ENTRY_TABLE_START_X = 140f
        private const val LOG_ENTRY_TABLE_END_X = 737f
        private const val LIGHT_SUMMARY_TABLE_START_X = 430f
        private const val LIGHT_SUMMARY_TABLE_END_X = 558f
        private const val NARRATIVE_PAGE_START_Y = PAGE_MARGIN_TOP + 20f
        private const val NARRATIVE_PAGE_END_X = A4_WIDTH - PAGE_MARGIN_X
        private const val TABLE_CELL_MARGIN_HORIZONTAL = 2f
        private const val TABLE_CELL_MARGIN_VERTICAL = 2f
        private const val TABLE_FONT_SIZE = 12f

    }

    /**
     * deg is used only for the bitmap rotation in image(); text and lines are mapped by
     * coordinates instead.
     */
    @Suppress("unused")
    private enum class Rotation(val deg: Float) {
        NONE(0f), CW(90f), CCW(-90f)
    }

    /**
     * style is passed to text(), and align decides both the anchor point in tableRow and the paint
     * alignment.
     */
    private data class CellFormat(
        val align: Paint.Align = Paint.Align.LEFT,
        val style: Int = Typeface.NORMAL,
    )

    /**
     * Coordinates are given in the table's own unrotated frame; the rotation is applied only when
     * lines and text are drawn.
     */
    private data class TableDefinition(
        val columns: List<Pair<String, Float>>,
        val startX: Float,
        val endX: Float,
        val startY: Float,
        val lines: Int,
        val cellMarginHorizontal: Float = TABLE_CELL_MARGIN_HORIZONTAL,
        val cellMarginVertical: Float = TABLE_CELL_MARGIN_VERTICAL,
        val fontSize: Float = TABLE_FONT_SIZE,
        val linesPerRow: Int = 1,
        val rotation: Rotation = Rotation.NONE,
    ) {
        /**
         * The header is as tall as the column title with the most "\n"-separated lines; for
         * example, the log-entry table has "S\ne\na", so headerLines = 3.
         */
        val headerLines: Int = columns.map { it.first.split("\n").size }.maxOrNull() ?: 1
        /**
         * With the default 12-point font and 2-point margins, each text line is 16 points high.
         */
        val lineSize: Float = fontSize + 2 * cellMarginVertical
        /**
         * Data rows begin directly under the header; for example, the log-entry table gives 30 + 3
         * * 16 = 78.
         */
        val startDataY: Float = startY + headerLines * lineSize
    }
}
