/*
 * Enumerates the export scopes, of which only SINGLE and ENTIRE carry a concrete item.
 */
package com.fenletix.logbook.feature.export

enum class ExportType { SINGLE, ENTIRE, ALL, BACKUP }
