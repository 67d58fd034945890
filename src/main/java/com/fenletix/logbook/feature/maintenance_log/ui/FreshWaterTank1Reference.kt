/*
 * Returns a bound reference to this log's freshWaterTank1 property, tied to this instance.
 */
package com.fenletix.logbook.feature.maintenance_log.ui

import com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog

internal fun MaintenanceLog.freshWaterTank1Reference() = this::freshWaterTank1
