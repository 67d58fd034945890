package com.fenletix.logbook.feature.maintenance_log

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.maintenance_log.ui.MaintenanceLogForm
import com.fenletix.logbook.feature.maintenance_log.ui.MaintenanceLogList
import com.fenletix.logbook.feature.maintenance_log.ui.MaintenanceLogListReference
import com.fenletix.logbook.feature.maintenance_log.ui.MaintenanceLogReference

/**
 * The maintenance logs of the yacht the route names.
 */
@Composable
internal fun MaintenanceLogListScreen(context: ScreenContext, entry: NavBackStackEntry) =
    context.MaintenanceLogList(entry.toRoute<MaintenanceLogListReference>())

/**
 * The maintenance log the route names, or a new one for the yacht it names.
 */
@Composable
internal fun MaintenanceLogScreen(context: ScreenContext, entry: NavBackStackEntry) =
    context.MaintenanceLogForm(entry.toRoute<MaintenanceLogReference>())
