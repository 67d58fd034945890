/*
 * Returns a bound reference to this log's coolantAdded property, tied to this instance.
 */
package com.fenletix.logbook.feature.maintenance_log.ui

import com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog

internal fun MaintenanceLog.coolantAddedReference() = this::coolantAdded
