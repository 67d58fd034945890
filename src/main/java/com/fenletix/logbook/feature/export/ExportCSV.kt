/*
 * Builds a CSV export in memory and writes it out when asked. init adds the header row, appendTrip
 * sets the current trip, and each appendLogEntry adds one row: the values of that trip followed by
 * the values of the entry. So init must run first and appendTrip must come before the entries of
 * its trip. export then writes every stored row as UTF-8, separating cells with commas and ending
 * each row with CRLF.
 */
package com.fenletix.logbook.feature.export

import android.content.Context
import com.fenletix.android.commons.PATTERN_DOUBLE_QUOTE
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.Entity
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.Trip
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/**
 * Export into Comma Separated Values (CSV) that can be opened in Excel, LibreOffice Calc etc...
 */
class ExportCSV(
        private val context: Context,
        private val persistenceHelper: PersistenceHelper
) : ExportInterface {
    /**
     * The order of each list sets the column order. Each header is kept with its getter, so header
     * and data rows stay aligned. There are 22 trip columns and 39 log entry columns, so every row
     * has 61 cells. Trip values repeat on every entry row of that trip. Spinnaker maps true to
     * "100", false to "0" and null to an empty cell.
     */
    companion object {
        /**
         * Configuration for trip columns that will be provided for every log entry
         */
        private val TRIP_COLUMNS = listOf<Column<Trip>>(
                Column("#", TripNumberColumn),
                Column("Name", TripNameColumn),
                Column("Skipper", TripSkipperColumn),
                Column("First Mate", TripFirstMateColumn),
                Column("Radio Op.", TripRadioOperatorColumn),
                Column("Opening", TripOpeningTimestampColumn),
                Column("Closing", TripClosingTimestampColumn),
                Column("Start", TripOpeningPlaceColumn),
                Column("End", TripClosingPlaceColumn),
                Column("Vessel", TripYachtColumn),
                Column("Deviation", TripDeviationColumn),
                Column("Fuel", TripEngineFuelColumn),
                Column("Oil", TripEngineOilColumn),
                Column("Engine Water", TripEngineWaterColumn),
                Column("Exhaust", TripEngineExhaustColumn),
                Column("Engine Note", TripEngineCommentColumn),
                Column("Bat 1", TripBoatBat1Column),
                Column("Bat 2", TripBoatBat2Column),
                Column("Gas", TripBoatGasColumn),
                Column("Water", TripBoatWaterColumn),
                Column("Bilge", TripBoatBilgeColumn),
                Column("Boat Note", TripBoatCommentColumn)
        )

        /**
         * Configuration for log entry columns that will be provided for every log entry
         */
        private val LOG_ENTRY_COLUMNS = listOf<Column<LogEntry>>(
                Column("Time") { _, _, it -> it.formatTimestamp(Decoration.PLAIN) },
                Column("Latitude", Latitude),
                Column("Longitude", Longitude),
                Column("Compass", Compass),
                Column("Declination", Declination),
                Column("Inclination", Inclination),
                Column("Drift", Drift),
                Column("COG", LogEntryCogColumn),
                Column("LOG", LogEntryLogColumn),
                Column("Speed") { _, _, it -> it.speed?.toString() ?: "" },
                Column("SOG") { _, _, it -> it.sog?.toString() ?: "" },
                Column("Spinnaker") { _, _, it -> it.sailSpinnaker?.let { if (it) "100" else "0" } ?: "" },
                Column("Genoa") { _, _, it -> it.sailGenoa?.toString() ?: "" },
                Column("Jib") { _, _, it -> it.sailJib?.toString() ?: "" },
                Column("Stay", SailStay),
                Column("Main", SailMain),
                Column("Top", SailTop),
                Column("Back", SailBack),
                Column("Lights", Lights),
                Column("Engine", Engine),
                Column("Wind Dir.", WindDirection),
                Column("Wind Strength", WindStrength),
                Column("Wind Speed", WindSpeed),
                Column("Sea", Sea),
                Column("Wave Height", WaveHeight),
                Column("Sky", Sky),
                Column("Visibility", Visibility),
                Column("Bar.", Barometer),
                Column("Relative Humidity", RelativeHumidity),
                Column("Rain", Rain),
                Column("Air Temp.", AirTemperature),
                Column("Water Temp.", WaterTemperature),
                Column("Depth", Depth),
                Column("Weather", Weather),
                Column("First Mate", FirstMate),
                Column("Helm", Helm),
                Column("Narrative", NarrativeMessage),
                Column("Type", Type),
                Column("Comment", Comment)
        )

        /**
         * Used only inside export to wrap a cell and to double the quotes inside it.
         */
        private const val DOUBLE_QUOTE = "\""
        private const val CELL_SEPARATOR = ","
        /**
         * CRLF ends every row, including the last one.
         */
        private const val ROW_SEPARATOR = "\r\n"
    }

    /**
     * Definition of a single column configuration for specified entity
     * @param E entity type
     * @property header column header visible in first row
     * @property getter function to retrieve value for the entity
     */
    private class Column<E : Entity>(internal val header: String, internal val getter: (Context, PersistenceHelper, E) -> String)

    // Private

    /** Currently active trip **/
    private var trip: Trip? = null

    /** List of data rows to be exported **/
    private val data = mutableListOf<List<String>>()

    override fun init() {
        // Adds the header row, holding 61 headers in the same order as the data cells. Calling
        // this twice stores a second header row.
        data.add(TRIP_COLUMNS.map { it.header } + LOG_ENTRY_COLUMNS.map { it.header })
    }

    override fun appendTrip(trip: Trip) {
        // Only remembers the trip. Every entry appended afterwards is paired with it, until the
        // next call replaces it.
        this.trip = trip
    }

    override fun appendLogEntry(entry: LogEntry) {
        // If no trip has been set yet, the entry is dropped without an error and no row is added.
        trip?.also { trip ->
            data.add(TRIP_COLUMNS.map { it.getter(context, persistenceHelper, trip) } +
                    LOG_ENTRY_COLUMNS.map { it.getter(context, persistenceHelper, entry) })
        }
    }

    override fun mimeType(): String = "text/csv"

    override fun export(outputStream: OutputStream) {
        // `use` closes the writer, which also closes the given outputStream. The encoder comes
        // from newEncoder, so its default error action is to report malformed or unmappable input
        // rather than replace it.
        OutputStreamWriter(outputStream, Charset.forName("UTF-8").newEncoder()).use { osw ->
            data.forEach { row ->
                row.forEachIndexed { i, content ->
                    if (i > 0) osw.write(CELL_SEPARATOR)
                    // Example: "12,5" contains a comma and is written as "\"12,5\"", while "12.5"
                    // is written unchanged.
                    var cell = content
                    // Only cells holding a comma, a double quote or a line break are quoted, so a
                    // line break inside a cell is not read as a new row.
                    if (cell.contains(CELL_SEPARATOR) || cell.contains(DOUBLE_QUOTE) || cell.contains('\n') || cell.contains('\r')) {
                        // First replaces every match of PATTERN_DOUBLE_QUOTE with two double
                        // quotes, then wraps the whole cell in double quotes.
                        cell = "$DOUBLE_QUOTE${cell.replace(PATTERN_DOUBLE_QUOTE, "$DOUBLE_QUOTE$DOUBLE_QUOTE")}$DOUBLE_QUOTE"
                    }
                    // The separator is written before every cell except the first one, so 61 cells
                    // produce 60 commas.
                    osw.write(cell)
                }
                osw.write(ROW_SEPARATOR)
            }
        }
    }
}
