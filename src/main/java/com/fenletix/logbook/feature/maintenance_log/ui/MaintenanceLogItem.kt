/*
 * Draws one row of the maintenance log list with a build icon, a test tag made from the log id,
 * and the place and short date-time as text.
 */
package com.fenletix.logbook.feature.maintenance_log.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.fenletix.android.support.Decoration
import com.fenletix.android.ui.compose.lists.ListContext
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog
import com.fenletix.logbook.feature.maintenance_log.realm.formatDate

@Composable
fun ListContext.MaintenanceLogItem(index: Int, maintenanceLog: MaintenanceLog) {
    ListItem(
        modifier = Modifier.testTag("MAINTENANCE_LOG_${maintenanceLog.id}"),
        title = maintenanceLog.place.takeIf { it.isNotBlank() }
            ?: maintenanceLog.formatDate(Decoration.DATE_TIME_SHORT),
        line1 = maintenanceLog.formatDate(Decoration.DATE_TIME_SHORT)
            .takeIf { maintenanceLog.place.isNotBlank() },
        icon = {
            Icon(
                imageVector = Icons.Default.Build,
                contentDescription = "",
                modifier = Modifier.size(48.dp)
            )
        }
    )
}
