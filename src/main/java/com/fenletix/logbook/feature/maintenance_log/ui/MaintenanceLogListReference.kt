/*
 * Serializable reference to the maintenance log list, carrying an optional yacht id as text.
 */
package com.fenletix.logbook.feature.maintenance_log.ui

import kotlinx.serialization.Serializable

@Serializable
data class MaintenanceLogListReference(
        val yachtId: String?
)
