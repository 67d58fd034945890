package com.fenletix.logbook.feature.maintenance_log.ui

import com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog
import com.fenletix.logbook.feature.trips.realm.Yacht
import kotlinx.serialization.Serializable

/**
 * Reference to maintenance logs for navigation to maintenance log related views.
 *
 * @property id ID of maintenance log if pointing to it, null if pointing to log list
 * @property yachtId ID of yacht if pointing to log list or null
 *
 * @constructor Create via params directly or via some persistent entities (constructor convenience functions).
 */
@Serializable
data class MaintenanceLogReference(
        val id: String? = null,
        val yachtId: String? = null
) {

    /**
     * Constructor convenience function - creates a reference to a navigation view that leads to a certain maintenance log (pointing to a concrete log).
     *
     * @param maintenanceLog Maintenance log
     */
    constructor(maintenanceLog: MaintenanceLog) : this(id = maintenanceLog.id?.toString())

    /**
     * Constructor convenience function - creates a reference to a navigation view that leads to a set of maintenance log (pointing to the list of logs).
     *
     * @param yacht Yacht
     */
    constructor(yacht: Yacht) : this(yachtId = yacht.id?.toString())
}
