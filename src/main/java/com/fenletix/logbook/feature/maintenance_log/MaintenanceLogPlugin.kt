/*
 * Plugs the maintenance-log feature into the app. It supplies the MaintenanceLog Realm class for
 * the schema, maps the list and detail reference types to their screens in the shared
 * NavigationGraph, and registers a menu item for YachtReference. All of these registrations run in
 * the init block, so they happen once, when the singleton is built. prepare later strips
 * synchronization from MaintenanceLog data a single time.
 */
package com.fenletix.logbook.feature.maintenance_log

import android.content.Context
import androidx.compose.ui.res.stringResource
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.removeSynchronization
import com.fenletix.android.support.oneTimeMigration
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.ui.compose.main.MenuViewModel
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog
import com.fenletix.logbook.feature.maintenance_log.ui.MaintenanceLogListReference
import com.fenletix.logbook.feature.maintenance_log.ui.MaintenanceLogReference
import com.fenletix.logbook.feature.trips.ui.YachtReference
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.types.TypedRealmObject
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.KClass

@Singleton
class MaintenanceLogPlugin @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper
) : Plugin, PluginPrepare, RealmPlugin {

    override val schema: Set<KClass<out TypedRealmObject>> = setOf(MaintenanceLog::class)

    init {
        with(NavigationGraph) {
            graph[MaintenanceLogListReference::class] = { screenContext, entry ->
                MaintenanceLogListScreen(screenContext, entry)
            }
            graph[MaintenanceLogReference::class] = { screenContext, entry ->
                MaintenanceLogScreen(screenContext, entry)
            }
        }

        // Attaches yachtMaintenanceMenuItem to the menu entries kept for YachtReference.
        MenuViewModel.register(YachtReference::class, yachtMaintenanceMenuItem)
    }

    @Inject
    override fun register() = super<Plugin>.register()

    override suspend fun prepare() {
        // Runs only once per installation: drops synchronization of maintenance logs
        oneTimeMigration(context, Dispatchers.IO, "remove-synchronization") {
            // The removal runs inside one Realm write transaction, so it is applied as a single
            // unit.
            persistenceHelper.realm.write {
                removeSynchronization(MaintenanceLog::class)
            }
        }
    }
}
