package com.fenletix.logbook.feature.export

import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.model.realm.Trip
import java.io.IOException
import java.io.OutputStream

/**
 * Export interface
 */
@Suppress("UNUSED")
interface ExportInterface {

	/**
	 * Appends trip that it is embedded into this kind of export
	 *
	 * @param trip Trip
	 */
	fun appendTrip(trip:Trip)

	/**
	 * Appends log entry that it is embedded into this kind of export
	 *
	 * @param entry Log Entry
	 */
	fun appendLogEntry(entry:LogEntry)

	/**
	 * Appends point of interest that it is embedded into this kind of export
	 *
	 * @param poi Point of Interest
	 */
	fun appendPoi(poi:PointOfInterest) { /* empty */ }

	/**
	 * Initialization callback
	 */
	fun init() {
		// Optional
	}

	/**
	 * Writes the export to the given output stream
	 *
	 * @param outputStream Output stream to write to
	 */
	@Throws(IOException::class)
	fun export(outputStream: OutputStream)

	/**
	 * Mime type of resulting file
	 */
	fun mimeType(): String
}
