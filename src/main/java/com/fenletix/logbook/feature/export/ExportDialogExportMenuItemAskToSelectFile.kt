/*
 * Captures an export callback with all its arguments so that one parameterless suspend call can
 * run the export later.
 */
package com.fenletix.logbook.feature.export

import android.net.Uri

/**
 * Type, format and URI are passed through unchanged, but for ALL or BACKUP the stored item is
 * replaced by null.
 */
private class ExportDialogExportMenuItemAskToSelectFile(
  private val export: suspend (type: ExportType, format: ExportFormat, item: Any?, contentUri: Uri?) -> Unit,
  private val type: ExportType,
  private val format: ExportFormat,
  private val item: Any?,
  private val contentUri: Uri?
) {
  // Only single and entire exports refer to a concrete item
  suspend operator fun invoke() = export(
    type,
    format,
    if (type == ExportType.SINGLE || type == ExportType.ENTIRE) item else null,
    contentUri
  )
}
