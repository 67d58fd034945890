/*
 * Connects the route and way-point feature to the app when this singleton is built. The init block
 * registers the navigation destinations, the map content, a map click handler that adds
 * way-points, the navigation sensor, and a compass layout that is then offered as a screen type.
 * The schema tells the Realm setup which classes this plugin owns. prepare runs a keyed one-time
 * migration that strips synchronization from those classes. Both the click handler and prepare go
 * through the injected PersistenceHelper's realm.
 */
package com.fenletix.logbook.feature.navigation

import android.content.Context
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.map.ui.getEntityId
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.removeSynchronization
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.support.oneTimeMigration
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.instruments.InstrumentsRegistry
import com.fenletix.logbook.feature.instruments.data.CompassButton
import com.fenletix.logbook.feature.instruments.data.CompassPart
import com.fenletix.logbook.feature.instruments.data.ScreenRegistry
import com.fenletix.logbook.feature.navigation.R
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import com.fenletix.logbook.feature.navigation.ui.RouteListReference
import com.fenletix.logbook.feature.navigation.ui.RouteReference
import com.fenletix.logbook.feature.navigation.ui.WayPointListReference
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.TypedRealmObject
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * Compass feature augmentation.
 */
@Singleton
class NavigationPlugin @Inject constructor(
    @ApplicationContext private val context: Context,
    navigationSensor: NavigationSensor,
    private val persistenceHelper: PersistenceHelper
) : Plugin, PluginPrepare, RealmPlugin {
    companion object {
        /**
         * Key under which the compass layout is stored in InstrumentsRegistry and later read back
         * to register the screen type.
         */
        val COMPASS: String = "${NavigationPlugin::class.simpleName}.compassPart"

        /**
         * Feature tag attached to the way-point click listener below.
         */
        const val MAP_CONCERN_FEATURE_ROUTE_EDIT = "mapConcernFeatureRouteEdit"
    }

    /**
     * The same two classes are passed to removeSynchronization in prepare.
     */
    override val schema: Set<KClass<out TypedRealmObject>> = setOf(Route::class, WayPoint::class)

    init {
        NavigationGraph.graph[RouteListReference::class] = ComposableSingletonsNavigationPluginKt.lambda_1
        NavigationGraph.graph[RouteReference::class] = ComposableSingletonsNavigationPluginKt.lambda_2
        NavigationGraph.graph[WayPointListReference::class] = ComposableSingletonsNavigationPluginKt.lambda_3
        MapRegistry.registerContent(composable = ComposableSingletonsNavigationPluginKt.lambda_4)
        // Clicking the map while a route is shown appends a new way-point to that route
        MapRegistry.registerClickListener(
            title = context.getString(R.string.waypoints_new),
            feature = MAP_CONCERN_FEATURE_ROUTE_EDIT
        ) { mapContext, _ ->
            val routeId = mapContext.getEntityId(Route::class) ?: return@registerClickListener null
            // Returning null above yields no handler when the map context carries no Route id;
            // otherwise this handler receives the clicked coordinates.
            return@registerClickListener { _, latLng ->
                MainScope().launch(Dispatchers.IO) {
                    // The new order is one past the route's last way-point, or 0 when it has none;
                    // for example, a last order of 4 gives 5.
                    val order = (persistenceHelper.realm.lastWayPoint(routeId)?.order ?: -1) + 1
                    // The route is copied out of Realm before it is attached to the new WayPoint
                    // inside the write; if no route matches the id, nothing is written.
                    val route = persistenceHelper.realm.query<Route>("id = $0", routeId.toRealmUUID()).first().find()
                        ?.copyFromRealm()
                        ?: return@launch
                    persistenceHelper.realm.write {
                        createOrUpdate(WayPoint(route = route, latitude = latLng.latitude, longitude = latLng.longitude, order = order))
                    }
                }
            }
        }

        // Starts the navigation sensor whenever the plugin is constructed.
        navigationSensor.register()

        // These buttons fill the bottom-left and bottom-right corners of the compass part.
        val previousWaypointButton = CompassButton("action_navigation_waypoint_previous", ComposableSingletonsNavigationPluginKt.lambda_5)
        val nextWaypointButton = CompassButton("action_navigation_waypoint_next", ComposableSingletonsNavigationPluginKt.lambda_6)
        // BRG appears both as the top instrument and as targetA.
        InstrumentsRegistry.registerCompassPart(
            COMPASS, CompassPart(
                top = Instrument.BRG,
                right = Instrument.TTG,
                bottom = Instrument.WPT,
                left = Instrument.RNG,
                primary = Instrument.COG,
                buttonBottomLeft = previousWaypointButton,
                buttonBottomRight = nextWaypointButton,
                targetA = Instrument.BRG
            )
        )
        // Reads back the part registered just above, so the registerCompassPart call must come
        // first.
        ScreenRegistry.registerScreenType(R.string.screen_part_type_compass_navigation, InstrumentsRegistry.getCompassPart(COMPASS))
    }

    override suspend fun prepare() {
        // The migration is keyed by "remove-synchronization" and runs its write on Dispatchers.IO.
        oneTimeMigration(context, Dispatchers.IO, "remove-synchronization") {
            persistenceHelper.realm.write {
                removeSynchronization(Route::class, WayPoint::class)
            }
        }
    }
}
