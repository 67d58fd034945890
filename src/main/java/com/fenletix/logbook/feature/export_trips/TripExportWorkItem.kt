/*
 * Carries the settings of one trip export job in mutable properties.
 */
package com.fenletix.logbook.feature.export_trips

import com.fenletix.android.services.WorkItem
import com.fenletix.logbook.feature.export.EXPORT_ALL_UUID
import com.fenletix.logbook.feature.export.ExportFormat
import com.fenletix.logbook.feature.export.ExportType
import java.util.UUID

/**
 * Every property has a default, so TripExportWorkItem() means type ALL, format GPX,
 * EXPORT_ALL_UUID and an empty uri.
 */
data class TripExportWorkItem(
	var type: ExportType = ExportType.ALL,
	var format: ExportFormat = ExportFormat.GPX,
	override var uuid: UUID = EXPORT_ALL_UUID,
	var uri: String = ""
) : WorkItem
