/*
 * Hooks the points-of-interest feature into the app's navigation, map and database. Creating the
 * instance registers three navigation routes (the list, the list used to pick a target, and the
 * edit form) together with map menu, map content and a long-click handler that opens the form at
 * the pressed spot. prepare runs removeSynchronization once over the PointOfInterest class, and
 * schema adds that class to the shared Realm.
 */
package com.fenletix.logbook.feature.pois

import android.content.Context
import androidx.compose.ui.res.stringResource
import androidx.navigation.toRoute
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.removeSynchronization
import com.fenletix.android.sensors.TargetPreferences
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.currentTimeZoneOffset
import com.fenletix.android.support.format
import com.fenletix.android.support.oneTimeMigration
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.pois.realm.toTarget
import com.fenletix.logbook.feature.pois.ui.PoiListReference
import com.fenletix.logbook.feature.pois.ui.PoiReference
import com.fenletix.logbook.feature.pois.ui.PointOfInterestForm
import com.fenletix.logbook.feature.pois.ui.PointOfInterestList
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.types.TypedRealmObject
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.Serializable

/**
 * A single instance means the global registrations in init happen once; the graph entries are map
 * assignments, so a later run would just replace them.
 */
@Singleton
class PoisPlugin @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper
) : Plugin, PluginPrepare, RealmPlugin {

    override suspend fun prepare() {
        oneTimeMigration(context, Dispatchers.IO, "remove-synchronization") {
            // Realm only allows changes to stored objects inside a write transaction, so the
            // removal runs within write on the IO dispatcher.
            persistenceHelper.realm.write {
                removeSynchronization(PointOfInterest::class)
            }
        }
    }

    /**
     * Method injection calls this right after construction, and super<Plugin> names Plugin's
     * default implementation directly.
     */
    @Inject
    override fun register() = super<Plugin>.register()

    override suspend fun cleanup() = super<Plugin>.cleanup()

    /**
     * Route with no arguments; its class is the key in NavigationGraph.graph for the
     * target-picking list.
     */
    @Serializable
    object PoiAsTargetReference

    init {
        NavigationGraph.graph[PoiListReference::class] = { screen, _ ->
            screen.PointOfInterestList(stringResource(R.string.poi))
        }
        NavigationGraph.graph[PoiAsTargetReference::class] = { screen, _ ->
            val label = stringResource(R.string.target_set_as)
            // Picking a point of interest stores it as the current point target and navigates back
            screen.PointOfInterestList(label, { poi ->
                screen.performWhileBack(Dispatchers.IO) {
                    // A null pick or a null toTarget result leaves the stored point target as it
                    // was.
                    poi?.toTarget()?.let { target ->
                        TargetPreferences.PointTargets.setTarget(context, target)
                    }
                }
            })
        }
        // toRoute rebuilds the PoiReference from the back-stack entry, for example the name, lat,
        // lng and zoom sent by the long-click handler.
        NavigationGraph.graph[PoiReference::class] = { screen, entry ->
            screen.PointOfInterestForm(entry.toRoute<PoiReference>())
        }
        MapRegistry.registerMenu(item = `lambda-3`)
        MapRegistry.registerContent(composable = `lambda-4`)
        // Long click on the map opens a new point of interest at the clicked location
        MapRegistry.registerLongClickListener(context.getString(R.string.poi_new)) { _, position ->
            { mapContext, latLng ->
                mapContext.navController.navigate(
                    PoiReference(
                        name = Date().format(currentTimeZoneOffset(), Decoration.DATE_TIME_SHORT),
                        lat = latLng.latitude,
                        lng = latLng.longitude,
                        zoom = position.zoom.toDouble()
                    )
                )
            }
        }
    }

    /**
     * The database schema gets PointOfInterest as this plugin's only class.
     */
    override val schema: Set<KClass<out TypedRealmObject>> = setOf(PointOfInterest::class)

}
