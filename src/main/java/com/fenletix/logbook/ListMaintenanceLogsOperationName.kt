/*
 * Supplies Apollo with the fixed operation name "ListMaintenanceLogs" for this query.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.OperationName

internal object ListMaintenanceLogsOperationName : OperationName {
    override fun name() = "ListMaintenanceLogs"
}
