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
     * Both lists contain "First Mate", so the header row has two cells with that name.
     */
    companion object {
        /**
         * Configuration for trip columns that will be provided for every log entry
         */
        private val TRIP_COLUMNS = listOf<Column<Trip>>(
                Column("#") { _, _, it -> tripNumber(it) },
                Column("Name") { _, _, it -> tripName(it) },
                Column("Skipper") { _, ph, it -> skipperName(ph, it) },
                Column("First Mate") { _, ph, it -> firstMateName(ph, it) },
                Column("Radio Op.") { _, _, it -> radioOperator(it) },
                Column("Opening") { _, _, it -> openingTime(it) },
                Column("Closing") { _, _, it -> closingTime(it) },
                Column("Start") { _, _, it -> startTime(it) },
                Column("End") { _, _, it -> endTime(it) },
                Column("Vessel") { _, _, it -> vessel(it) },
                Column("Deviation") { _, _, it -> deviation(it) },
                Column("Fuel") { _, _, it -> fuel(it) },
                Column("Oil") { _, _, it -> oil(it) },
                Column("Engine Water") { _, _, it -> engineWater(it) },
                Column("Exhaust") { _, _, it -> exhaust(it) },
                Column("Engine Note") { _, _, it -> engineNote(it) },
                Column("Bat 1") { _, _, it -> battery1(it) },
                Column("Bat 2") { _, _, it -> battery2(it) },
                Column("Gas") { _, _, it -> gas(it) },
                Column("Water") { _, _, it -> water(it) },
                Column("Bilge") { _, _, it -> bilge(it) },
                Column("Boat Note") { _, _, it -> boatNote(it) }
        )

        /**
         * Configuration for log entry columns that will be provided for every log entry
         */
        private val LOG_ENTRY_COLUMNS = listOf<Column<LogEntry>>(
                Column("Time") { _, _, it -> it.formatTimestamp(Decoration.PLAIN) },
                Column("Latitude") { _, _, it -> latitude(it) },
                Column("Longitude") { _, _, it -> longitude(it) },
                Column("Compass") { _, _, it -> compass(it) },
                Column("Declination") { _, _, it -> declination(it) },
                Column("Inclination") { _, _, it -> inclination(it) },
                Column("Drift") { _, _, it -> drift(it) },
                Column("COG") { _, _, it -> cog(it) },
                Column("LOG") { _, _, it -> log(it) },
                Column("Speed") { _, _, it -> it.speed?.toString() ?: "" },
                Column("SOG") { _, _, it -> it.sog?.toString() ?: "" },
                Column("Spinnaker") { _, _, it -> it.sailSpinnaker?.let { if (it) "100" else "0" } ?: "" },
                Column("Genoa") { _, _, it -> it.sailGenoa?.toString() ?: "" },
                Column("Jib") { _, _, it -> it.sailJib?.toString() ?: "" },
                Column("Stay") { _, _, it -> stay(it) },
                Column("Main") { _, _, it -> main(it) },
                Column("Top") { _, _, it -> top(it) },
                Column("Back") { _, _, it -> back(it) },
                Column("Lights") { _, _, it -> lights(it) },
                Column("Engine") { _, _, it -> engine(it) },
                Column("Wind Dir.") { _, _, it -> windDirection(it) },
                Column("Wind Strength") { _, _, it -> windStrength(it) },
                Column("Wind Speed") { _, _, it -> windSpeed(it) },
                Column("Sea") { _, _, it -> sea(it) },
                Column("Wave Height") { _, _, it -> waveHeight(it) },
                Column("Sky") { _, _, it -> sky(it) },
                Column("Visibility") { _, _, it -> visibility(it) },
                Column("Bar.") { _, _, it -> barometer(it) },
                Column("Relative Humidity") { _, _, it -> relativeHumidity(it) },
                Column("Rain") { _, _, it -> rain(it) },
                Column("Air Temp.") { _, _, it -> airTemperature(it) },
                Column("Water Temp.") { _, _, it -> waterTemperature(it) },
                Column("Depth") { _, _, it -> depth(it) },
                Column("Weather") { _, _, it -> weather(it) },
                Column("First Mate") { _, _, it -> firstMate(it) },
                Column("Helm") { _, _, it -> helm(it) },
                Column("Narrative") { _, _, it -> narrative(it) },
                Column("Type") { _, _, it -> type(it) },
                Column("Comment") { _, _, it -> comment(it) }
        )

        /**
         * Both the test in export and the doubling of quotes use this constant.
         */
        private const val DOUBLE_QUOTE = "\""
        private const val CELL_SEPARATOR = ","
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

    /**
     * The header order follows the list order, trip columns first and then entry columns, and the
     * getters are applied in the same order so cells line up with their headers.
     */
    override fun init() {
        // The header row must be added before any entry. If init is called twice, a second header
        // row lands wherever the call falls, and if it is never called the first data row is read
        // as the header.
        data.add(TRIP_COLUMNS.map { it.header } + LOG_ENTRY_COLUMNS.map { it.header })
    }

    override fun appendTrip(trip: Trip) {
        // Every later entry is paired with this trip until another one is appended, and nothing
        // earlier is rewritten.
        this.trip = trip
    }

    override fun appendLogEntry(entry: LogEntry) {
        // Entries that arrive before any trip are dropped without a trace. Each row repeats every
        // trip column in front of its entry columns, so the trip must be set first.
        trip?.also { trip ->
            data.add(TRIP_COLUMNS.map { it.getter(context, persistenceHelper, trip) } +
                    LOG_ENTRY_COLUMNS.map { it.getter(context, persistenceHelper, entry) })
        }
    }

    /**
     * This matches the comma-separated, CRLF-terminated rows that export writes.
     */
    override fun mimeType(): String = "text/csv"

    override fun export(outputStream: OutputStream) {
        // The encoder from newEncoder() reports unmappable or malformed characters as errors
        // rather than replacing them. Closing the writer through use also closes the given stream.
        OutputStreamWriter(outputStream, Charset.forName("UTF-8").newEncoder()).use { osw ->
            data.forEach { row ->
                row.forEachIndexed { i, content ->
                    if (i > 0) osw.write(CELL_SEPARATOR)
                    // Most cells are written unchanged, so this copy is replaced only when the
                    // cell needs quoting.
                    var v = content
                    // Only cells holding a comma or a double quote are quoted. A cell with a line
                    // break but neither of these is written bare, so that break is read as a new
                    // row.
                    if (v.contains(CELL_SEPARATOR) || v.contains(DOUBLE_QUOTE)) {
                        // Quoting and doubling each inner quote keeps commas and quotes from
                        // splitting or ending the cell. For example, a"b,c is written as "a""b,c".
                        v = "$DOUBLE_QUOTE${v.replace(PATTERN_DOUBLE_QUOTE, "$DOUBLE_QUOTE$DOUBLE_QUOTE")}$DOUBLE_QUOTE"
                    }
                    osw.write(v)
                }
                // CRLF ends every row, including the last one.
                osw.write(ROW_SEPARATOR)
            }
        }
    }
}
