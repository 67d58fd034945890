/*
 * Lists the export file formats, each with its MIME type, file extension and linked billing
 * feature.
 */
package com.fenletix.logbook.feature.export

import com.fenletix.logbook.feature.billing.Feature

enum class ExportFormat(val mimeType: String, val ext: String, val feature: Feature) {
  CSV("text/csv", "csv", Feature.EXPORT_CSV),
  GPX("application/gpx+xml", "gpx", Feature.EXPORT_GPX),
  PDF("application/pdf", "pdf", Feature.EXPORT_PDF)
}
