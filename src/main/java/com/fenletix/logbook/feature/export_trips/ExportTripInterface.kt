/*
 * Describes a trip exporter fed trips, log entries and optionally points of interest through the
 * append methods, then given a stream in finalize.
 */
package com.fenletix.logbook.feature.export_trips

import com.fenletix.android.support.noop
import com.fenletix.logbook.feature.export.ExportType
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.trips.enums.LogEntryAuto
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import java.io.OutputStream

interface ExportTripInterface {
    /**
     * Returns this by default, so implementations without setup need not override it.
     */
    fun init(type: ExportType, tripToExport: Trip?): ExportTripInterface = this
    val logEntryAuto: LogEntryAuto
    val mimeType: String
    fun appendTrip(trip: Trip)
    fun appendLogEntry(entry: LogEntry)
    fun appendPoi(poi: PointOfInterest): Unit = noop()
    fun finalize(outputStream: OutputStream)
}
