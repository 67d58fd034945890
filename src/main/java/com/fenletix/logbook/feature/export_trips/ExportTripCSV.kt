/*
 * Builds a CSV export of a trip and its log entries by holding rows in memory and writing them at
 * the end. init puts the header row into the buffer, appendTrip remembers the current trip, and
 * each appendLogEntry adds one row joining that trip's cells with the entry's cells. finalize
 * writes every buffered row as UTF-8 text, with commas between cells, CRLF after each row and
 * quoting where needed. Headers and cells both come from TRIP_COLUMNS followed by
 * LOG_ENTRY_COLUMNS, so those lists set the column order and keep header and data aligned. The
 * expected call order is init, then appendTrip before that trip's entries, then finalize last.
 */
package com.fenletix.logbook.feature.export_trips

import android.content.Context
import com.fenletix.android.feature.contacts.realm.fullName
import com.fenletix.android.persistence.Entity
import com.fenletix.android.support.Decoration
import com.fenletix.android.units.AngleUnit
import com.fenletix.android.units.FractionUnit
import com.fenletix.logbook.feature.export.ExportType
import com.fenletix.logbook.feature.trips.enums.LogEntryAuto
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.engine
import com.fenletix.logbook.feature.trips.realm.formatClosingTimestamp
import com.fenletix.logbook.feature.trips.realm.formatOpeningTimestamp
import com.fenletix.logbook.feature.trips.realm.formatTimestamp
import com.fenletix.logbook.feature.trips.realm.lights
import com.fenletix.logbook.feature.trips.realm.narrativeMessage
import com.fenletix.logbook.feature.trips.realm.type
import com.fenletix.logbook.feature.trips.realm.weather
import io.realm.kotlin.Realm
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.util.Locale

class ExportTripCSV(private val context: Context,
					private val realm: Realm): ExportTripInterface {
	/**
	 * Holds the most recently appended trip; every later entry row repeats its cells, and while it
	 * is null, entries are not exported.
	 */
	private var trip: Trip? = null
	/**
	 * Buffers every row until finalize; after init the first row is the header, and each row holds
	 * 61 cells: 22 from the trip and 39 from the entry.
	 */
	private var data: MutableList<List<String?>> = mutableListOf<List<String?>>()
	override val mimeType = "text/csv"
	override val logEntryAuto = LogEntryAuto.BOTH

	/**
	 * Ignores both arguments and only adds the header row, so it must run before any entries for
	 * the header to come first; it returns this so calls can be chained.
	 */
	override fun init(type: ExportType, tripToExport: Trip?): ExportTripCSV {
		data.add((TRIP_COLUMNS + LOG_ENTRY_COLUMNS).map { it.header })
		return this
	}

	/**
	 * Adds no row of its own, so a trip with no log entries produces no data row in the output.
	 */
	override fun appendTrip(trip: Trip) {
		this.trip = trip
	}

	override fun appendLogEntry(entry: LogEntry) {
		// If no trip has been appended yet, the let block is skipped and the entry is dropped
		// without error.
		this.trip?.let { trip ->
			val tripCells = TRIP_COLUMNS.map { it.getter(context, realm, trip) }
			// Trip cells are computed again for every entry, so each row stands alone with the
			// full trip details.
			val entryCells = LOG_ENTRY_COLUMNS.map { it.getter(context, realm, entry) }
			data.add(tripCells + entryCells)
		}
	}

	override fun finalize(outputStream: OutputStream) {
		// use closes the writer when the block ends, which also closes the caller's stream, so
		// nothing can be written to it afterwards.
		OutputStreamWriter(outputStream, Charset.forName("UTF-8").newEncoder()).use { writer ->
			// Cells containing a separator or a quote are quoted, inner quotes doubled
			fun writeCell(value: String?) {
				// The cell separator, the double quote and a line break trigger quoting. Example:
				// a"b,c becomes "a""b,c".
				writer.write((if (value != null && (value.contains(CELL_SEPARATOR) || value.contains(DOUBLE_QUOTE) || value.contains('\n') || value.contains('\r'))) {
								 "$DOUBLE_QUOTE${value.replace(DOUBLE_QUOTE.toRegex(), "${DOUBLE_QUOTE}${DOUBLE_QUOTE}")}$DOUBLE_QUOTE"
							 } else {
								 value
							 }) ?: "")
			}

			// Example: the row ["1", null, "x"] is written as 1,,x followed by CRLF, because a
			// null cell becomes an empty string.
			data.forEach { row ->
				row.forEachIndexed { columnIndex, cell ->
					if (columnIndex > 0) {
						// The separator goes before every cell except the first, so no row has a
						// leading or trailing comma.
						writer.write(CELL_SEPARATOR)
					}
					writeCell(cell)
				}

				// CRLF ends every row, including the last one.
				writer.write(ROW_SEPARATOR)
			}
		}
	}

	/**
	 * Pairs a header text with a function that renders one cell. The function receives the context
	 * and realm so columns can use resources or look up related data.
	 */
	private data class Column<E: Entity>(val header: String,
										 val getter: (Context, Realm, E) -> String?)

	companion object {
		private const val CELL_SEPARATOR = ","
		private const val ROW_SEPARATOR = "\r\n"
		private const val DOUBLE_QUOTE = "\""

		/**
		 * Null references and missing numbers become empty strings. Enum-like values are
		 * uppercased with Locale.US so the text does not depend on the device locale. Percent and
		 * degree values are formatted through the unit helpers with Decoration.PLAIN.
		 */
		private val TRIP_COLUMNS = listOf(Column<Trip>("#") { _, _, trip -> trip.number?.toString() ?: "" },
										  Column<Trip>("Name") { _, _, trip -> trip.name },
										  Column<Trip>("Skipper") { _, _, trip -> trip.skipper?.fullName ?: "" },
										  Column<Trip>("First Mate") { _, _, trip -> trip.firstMate?.fullName ?: "" },
										  Column<Trip>("Radio Op.") { _, _, trip -> trip.radioOperator?.fullName ?: "" },
										  Column<Trip>("Opening") { _, _, trip -> trip.openingPlace },
										  Column<Trip>("Closing") { _, _, trip -> trip.closingPlace },
										  Column<Trip>("Start") { _, _, trip -> trip.formatOpeningTimestamp(Decoration.PLAIN) },
										  Column<Trip>("End") { _, _, trip -> trip.formatClosingTimestamp(Decoration.PLAIN) },
										  Column<Trip>("Vessel") { _, _, trip -> trip.yacht?.name ?: "" },
										  Column<Trip>("Deviation") { context, _, trip -> AngleUnit.DEGREES.format(context, trip.deviation, Decoration.PLAIN) },
										  Column<Trip>("Fuel") { context, _, trip -> FractionUnit.PERCENT.format(context, trip.engineFuel, Decoration.PLAIN) },
										  Column<Trip>("Oil") { context, _, trip -> FractionUnit.PERCENT.format(context, trip.engineOil, Decoration.PLAIN) },
										  Column<Trip>("Engine Water") { context, _, trip -> FractionUnit.PERCENT.format(context, trip.engineWater, Decoration.PLAIN) },
										  Column<Trip>("Exhaust") { _, _, trip -> trip.engineExhaust.toString().uppercase(Locale.US) },
										  Column<Trip>("Engine Note") { _, _, trip -> trip.engineComment },
										  Column<Trip>("Bat 1") { context, _, trip -> FractionUnit.PERCENT.format(context, trip.boatBat1, Decoration.PLAIN) },
										  Column<Trip>("Bat 2") { context, _, trip -> FractionUnit.PERCENT.format(context, trip.boatBat2, Decoration.PLAIN) },
										  Column<Trip>("Gas") { _, _, trip -> trip.boatGas.toString().uppercase(Locale.US) },
										  Column<Trip>("Water") { context, _, trip -> FractionUnit.PERCENT.format(context, trip.boatWater, Decoration.PLAIN) },
										  Column<Trip>("Bilge") { _, _, trip -> trip.boatBilge.toString().uppercase(Locale.US) },
										  Column<Trip>("Boat Note") { _, _, trip -> trip.boatComment })

		/**
		 * Spinnaker turns true into "100", false into "0" and null into "". Lights joins each
		 * light's key with no separator. Weather uses a localized string resource, Narrative is
		 * built through the realm, and Type writes the enum name. The header row contains "First
		 * Mate" twice, once from each list, so the two columns are told apart only by position.
		 */
		private val LOG_ENTRY_COLUMNS = listOf(Column<LogEntry>("Time") { _, _, entry -> entry.formatTimestamp(Decoration.PLAIN) },
											   Column<LogEntry>("Latitude") { _, _, entry -> entry.latitude?.toString() ?: "" },
											   Column<LogEntry>("Longitude") { _, _, entry -> entry.longitude?.toString() ?: "" },
											   Column<LogEntry>("Compass") { context, _, entry -> AngleUnit.DEGREES.format(context, entry.compass, Decoration.PLAIN) },
											   Column<LogEntry>("Declination") { context, _, entry -> AngleUnit.DEGREES.format(context, entry.declination, Decoration.PLAIN) },
											   Column<LogEntry>("Inclination") { context, _, entry -> AngleUnit.DEGREES.format(context, entry.inclination, Decoration.PLAIN) },
											   Column<LogEntry>("Drift") { context, _, entry -> AngleUnit.DEGREES.format(context, entry.drift, Decoration.PLAIN) },
											   Column<LogEntry>("COG") { context, _, entry -> AngleUnit.DEGREES.format(context, entry.cog, Decoration.PLAIN) },
											   Column<LogEntry>("LOG") { _, _, entry -> entry.log?.toString() ?: "" },
											   Column<LogEntry>("Speed") { _, _, entry -> entry.speed?.toString() ?: "" },
											   Column<LogEntry>("SOG") { _, _, entry -> entry.sog?.toString() ?: "" },
											   Column<LogEntry>("Spinnaker") { _, _, entry -> entry.sailSpinnaker?.let { if (it) "100" else "0" } ?: "" },
											   Column<LogEntry>("Genoa") { _, _, entry -> entry.sailGenoa?.toString() ?: "" },
											   Column<LogEntry>("Jib") { _, _, entry -> entry.sailJib?.toString() ?: "" },
											   Column<LogEntry>("Stay") { _, _, entry -> entry.sailStay?.toString() ?: "" },
											   Column<LogEntry>("Main") { _, _, entry -> entry.sailMain?.toString() ?: "" },
											   Column<LogEntry>("Top") { _, _, entry -> entry.sailTop?.toString() ?: "" },
											   Column<LogEntry>("Back") { _, _, entry -> entry.sailBack?.toString() ?: "" },
											   Column<LogEntry>("Lights") { _, _, entry -> entry.lights.joinToString(separator = "") { it.key } },
											   Column<LogEntry>("Engine") { context, _, entry -> entry.engine(context, Decoration.PLAIN) },
											   Column<LogEntry>("Wind Dir.") { context, _, entry -> AngleUnit.DEGREES.format(context,
																															 entry.windDirection,
																															 Decoration.PLAIN) },
											   Column<LogEntry>("Wind Strength") { _, _, entry -> entry.windStrength?.toString() ?: "" },
											   Column<LogEntry>("Wind Speed") { _, _, entry -> entry.windSpeed?.toString() ?: "" },
											   Column<LogEntry>("Sea") { _, _, entry -> entry.sea?.toString() ?: "" },
											   Column<LogEntry>("Wave Height") { _, _, entry -> entry.waveHeight?.toString() ?: "" },
											   Column<LogEntry>("Sky") { _, _, entry -> entry.sky?.toString() ?: "" },
											   Column<LogEntry>("Visibility") { _, _, entry -> entry.visibility?.toString() ?: "" },
											   Column<LogEntry>("Bar.") { _, _, entry -> entry.barometer?.toString() ?: "" },
											   Column<LogEntry>("Relative Humidity") { _, _, entry -> entry.relativeHumidity?.toString() ?: "" },
											   Column<LogEntry>("Rain") { _, _, entry -> entry.rain?.toString() ?: "" },
											   Column<LogEntry>("Air Temp.") { _, _, entry -> entry.airTemperature?.toString() ?: "" },
											   Column<LogEntry>("Water Temp.") { _, _, entry -> entry.waterTemperature?.toString() ?: "" },
											   Column<LogEntry>("Depth") { _, _, entry -> entry.depth?.toString() ?: "" },
											   Column<LogEntry>("Weather") { context, _, entry -> entry.weather?.let { context.getString(it.titleId) } ?: "" },
											   Column<LogEntry>("First Mate") { _, _, entry -> entry.firstMate?.fullName ?: "" },
											   Column<LogEntry>("Helm") { _, _, entry -> entry.helm?.fullName ?: "" },
											   Column<LogEntry>("Narrative") { context, realm, entry -> realm.narrativeMessage(context, entry) },
											   Column<LogEntry>("Type") { _, _, entry -> entry.type.name },
											   Column<LogEntry>("Comment") { _, _, entry -> entry.comment })
	}
}
