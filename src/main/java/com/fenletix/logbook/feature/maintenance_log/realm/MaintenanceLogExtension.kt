package com.fenletix.logbook.feature.maintenance_log.realm

import com.fenletix.android.persistence.format
import com.fenletix.android.support.Decoration

/**
 * The date in the time zone offset it was recorded with.
 */
fun MaintenanceLog.formatDate(decoration: Decoration): String = date.format(dateOffset, decoration)
