/*
 * Holds a fixed UUID constant shared by the export feature.
 */
package com.fenletix.logbook.feature.export

import java.util.UUID

val EXPORT_ALL_UUID = UUID(0, 0)
