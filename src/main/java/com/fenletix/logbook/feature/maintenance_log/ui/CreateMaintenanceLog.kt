/*
 * Builds a new MaintenanceLog whose only set field is yachtId, taken from the given reference.
 */
package com.fenletix.logbook.feature.maintenance_log.ui

import com.fenletix.android.persistence.toRealmUuidOrNull
import com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog

internal suspend fun createMaintenanceLog(reference: MaintenanceLogReference) =
        MaintenanceLog(
            yachtId = reference.yachtId?.toRealmUuidOrNull()
        )
