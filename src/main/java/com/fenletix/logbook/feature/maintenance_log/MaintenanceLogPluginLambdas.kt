/*
 * Provides composable lambdas for the maintenance log list, the log form and a yacht menu item,
 * each run with a screen context receiver and a back stack entry. Each one rebuilds its typed
 * route object from the entry's argument bundle, using the destination's declared argument types
 * as the type map, then renders the matching screen or menu entry.
 */
package com.fenletix.logbook.feature.maintenance_log

import android.os.Bundle

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.serialization.decodeArguments

import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.maintenance_log.ui.MaintenanceLogForm
import com.fenletix.logbook.feature.maintenance_log.ui.MaintenanceLogList
import com.fenletix.logbook.feature.maintenance_log.ui.MaintenanceLogListReference
import com.fenletix.logbook.feature.maintenance_log.ui.MaintenanceLogReference
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.ui.YachtReference

import kotlinx.serialization.serializer

/**
 * An entry without arguments gets an empty bundle, so decoding still runs against the type map.
 */
internal val maintenanceLogListContent: @Composable ScreenContext.(NavBackStackEntry) -> Unit = { entry ->
    val bundle = entry.arguments ?: Bundle()
    val typeMap = entry.destination.arguments.mapValuesTo(destination = mutableMapOf<String, NavType<*>>()) { it.value.type }
    MaintenanceLogList(reference = serializer<MaintenanceLogListReference>().decodeArguments(bundle = bundle, typeMap = typeMap))
}
internal val maintenanceLogFormContent: @Composable ScreenContext.(NavBackStackEntry) -> Unit = { entry ->
    val bundle = entry.arguments ?: Bundle()
    val typeMap = entry.destination.arguments.mapValuesTo(destination = mutableMapOf<String, NavType<*>>()) { it.value.type }
    MaintenanceLogForm(reference = serializer<MaintenanceLogReference>().decodeArguments(bundle = bundle, typeMap = typeMap))
}
/**
 * Decodes the yacht route to read its id, then shows a menu item with priority 10 whose action
 * navigates to the maintenance log list for that yacht id.
 */
internal val yachtMaintenanceMenuItem: @Composable ScreenContext.(NavBackStackEntry) -> Unit = { entry ->
    val bundle = entry.arguments ?: Bundle()
    val typeMap = entry.destination.arguments.mapValuesTo(destination = mutableMapOf<String, NavType<*>>()) { it.value.type }
    val reference = serializer<YachtReference>().decodeArguments(bundle = bundle, typeMap = typeMap)
    MenuItem(item = MenuItem(priority = 10, icon = Icons.Filled.Build, titleId = R.string.maintenance, action = { navController.navigate(route = MaintenanceLogListReference(yachtId = reference.id)) }))
}
