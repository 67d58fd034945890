/*
 * Supplies the fixed operation name that Apollo reports for this query.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.OperationName

internal object FetchNewMaintenanceLogsOperationName : OperationName {
  public override fun name(): String = "FetchNewMaintenanceLogs"
}
