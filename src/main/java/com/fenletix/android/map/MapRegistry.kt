/*
 * Gathers the map screen's extension points in one process-wide singleton that other modules fill
 * through register calls. Most slots map a feature key to a list, so each registerX call appends
 * under its feature. The click listener slots instead map feature to title, and a repeated title
 * replaces the earlier listener. The init block runs on first access: it adds the map route to
 * NavigationGraph and seeds the permanent zoom info and the default controls. init(...) then sets
 * the title, the compass marker flag and the zoom range that the zoom getters derive from.
 */
package com.fenletix.android.map

import androidx.compose.runtime.Composable
import androidx.navigation.toRoute
import com.fenletix.android.map.model.TileOverlay
import com.fenletix.android.map.ui.MapBoxContext
import com.fenletix.android.map.ui.MapCameraPosition
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.map.ui.MapControls
import com.fenletix.android.map.ui.MapReference
import com.fenletix.android.map.ui.MapView
import com.fenletix.android.map.ui.MapZoomInfo
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.IntRange
import kotlin.reflect.KClass

typealias ScreenRegistry = NavigationGraph.() -> Unit
typealias MapboxRegistry = MapRegistry.() -> Unit

val MAP_ROUTE_REGISTER: ScreenRegistry = {
    register<MapReference> { screenContext, backStackEntry ->
        screenContext.MapView(
            backStackEntry.toRoute<MapReference>()
        )
    }
}

/**
 * This is a var and can be replaced, but MapRegistry's init block reads it once on first access,
 * so only a value assigned before then takes effect.
 */
var MAP_CONTROLS_REGISTER: MapboxRegistry = {
    registerUi {
        MapControls()
    }
}

var MAP_INFO_REGISTER: MapboxRegistry = {
    registerUi {
        MapZoomInfo()
    }
}

object MapRegistry {
    const val PERMANENT_FEATURE = "PERMANENT"
    const val DEFAULT_FEATURE = "DEFAULT"
    internal var title: String? = null
        private set
    /**
     * Holds a single screen composable; each register call replaces the previous one.
     */
    internal var composable: (@Composable (ScreenContext, Boolean, String, List<String>, LatLngBounds?, ClosedFloatingPointRange<Float>) -> Unit)? =
            null
        private set
    internal val contents: MutableMap<String, MutableList<@Composable (MapContext, String) -> Unit>> = mutableMapOf()
    internal val menu: MutableMap<String, MutableList<@Composable (MapContext) -> Unit>> = mutableMapOf()
    internal val ui: MutableMap<String, MutableList<@Composable MapBoxContext.() -> Unit>> = mutableMapOf()
    internal val overlays: MutableMap<String, MutableList<suspend (MapContext) -> Collection<TileOverlay>>> = mutableMapOf()
    internal val tileProviders: MutableMap<String, MutableList<@Composable (MapContext) -> Unit>> = mutableMapOf()
    internal val markerClusters: MutableMap<String, MutableList<@Composable (MapContext) -> Unit>> = mutableMapOf()
    /**
     * Keyed by feature, then by title. Each entry takes the context and the current camera
     * position and returns a tap handler or null.
     */
    val clickListeners: MutableMap<String, MutableMap<String, (MapContext, MapCameraPosition) -> ((MapContext, LatLng) -> Unit)?>> =
            mutableMapOf()
    /**
     * Same layout as clickListeners, but the factory must always return a handler.
     */
    val longClickListeners: MutableMap<String, MutableMap<String, (MapContext, MapCameraPosition) -> ((MapContext, LatLng) -> Unit)>> =
            mutableMapOf()
    /**
     * Holds one listener per class key; registering the same class again replaces it.
     */
    internal val markerInfoWindowClickListener: MutableMap<KClass<*>, (MapContext, Any) -> Unit> = mutableMapOf()
    var positionMarkerGetter: () -> Int = { R.drawable.marker_me_lights_off }
        private set
    internal var showCompassMarker: Boolean = true
        private set
    /**
     * With the default 2..17, zoomMin is 2f, zoomMax is 17f and zoomFloatingPointRange is 2f..17f.
     */
    var zoomRange: IntRange = 2..17
        private set

    init {
        // Invoked with NavigationGraph as receiver, it registers the MapReference route, whose
        // entry decodes the back stack arguments into a MapReference and shows MapView.
        NavigationGraph.MAP_ROUTE_REGISTER()
        // Seeded before any caller runs; a later registerUi with the same feature key adds to
        // these defaults.
        registerUi(PERMANENT_FEATURE) {
            MapZoomInfo()
        }
        // These controls land under DEFAULT_FEATURE, because MAP_CONTROLS_REGISTER calls
        // registerUi without a feature.
        MAP_CONTROLS_REGISTER()
    }

    /**
     * zoomRange has no default, and leaving out title or showCompassMarker resets them to null and
     * true, so each call overwrites every earlier value.
     */
    fun init(
            title: String? = null,
            showCompassMarker: Boolean = true,
            zoomRange: IntRange
    ) {
        this.title = title
        this.showCompassMarker = showCompassMarker
        this.zoomRange = zoomRange
    }

    val zoomMin: Float
        get() = zoomRange.first.toFloat()
    val zoomMax: Float
        get() = zoomRange.last.toFloat()

    val zoomFloatingPointRange: ClosedFloatingPointRange<Float>
        get() = zoomMin.toFloat()..zoomMax.toFloat()

    fun register(view: (@Composable (ScreenContext, Boolean, String, List<String>, LatLngBounds?, ClosedFloatingPointRange<Float>) -> Unit)) {
        composable = view
    }

    /**
     * Returns the registry so calls can be chained. The getter is stored, not called, so its
     * result is read each time positionMarkerGetter is invoked.
     */
    fun registerPositionMarker(getter: () -> Int): MapRegistry = apply { positionMarkerGetter = getter }

    fun registerMenu(feature: String = DEFAULT_FEATURE, item: @Composable (MapContext) -> Unit) {
        // getOrPut creates the feature's list on first use; items keep registration order, and
        // duplicates are kept.
        menu.getOrPut(feature, { mutableListOf() }).add(item)
    }

    fun registerUi(feature: String = DEFAULT_FEATURE, composable: @Composable MapBoxContext.() -> Unit) {
        ui.getOrPut(feature, { mutableListOf() }).add(composable)
    }

    fun registerContent(feature: String = DEFAULT_FEATURE, composable: @Composable (MapContext, String) -> Unit) {
        contents.getOrPut(feature, { mutableListOf() }).add(composable)
    }

    fun registerOverlay(feature: String = DEFAULT_FEATURE, creator: suspend (MapContext) -> Collection<TileOverlay>) {
        overlays.getOrPut(feature, { mutableListOf() }).add(creator)
    }

    fun registerTileProvider(feature: String = DEFAULT_FEATURE, composable: @Composable (MapContext) -> Unit) {
        tileProviders.getOrPut(feature, { mutableListOf() }).add(composable)
    }

    fun registerMarkerCluster(feature: String = DEFAULT_FEATURE, composable: @Composable (MapContext) -> Unit) {
        markerClusters.getOrPut(feature, { mutableListOf() }).add(composable)
    }

    fun registerClickListener(title: String, feature: String = DEFAULT_FEATURE, listener: (MapContext, MapCameraPosition) -> ((MapContext, LatLng) -> Unit)?) {
        // Because entries are indexed by title, a second listener with the same title under the
        // same feature replaces the first.
        clickListeners.getOrPut(feature, { mutableMapOf() })[title] = listener
    }

    fun registerLongClickListener(title: String, feature: String = DEFAULT_FEATURE, listener: (MapContext, MapCameraPosition) -> ((MapContext, LatLng) -> Unit)) {
        longClickListeners.getOrPut(feature, { mutableMapOf() })[title] = listener
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> registerMarkerInfoWindowClickListener(type: KClass<T>, listener: (MapContext, T) -> Unit) {
        // The cast is unchecked; only the class key pairs each listener with values of its T.
        markerInfoWindowClickListener[type] = listener as (MapContext, Any) -> Unit
    }

    inline fun <reified T : Any> registerMarkerInfoWindowClickListener(noinline listener: (MapContext, T) -> Unit) {
        // The reified T supplies the class key, so registering a listener typed for Foo stores it
        // under Foo::class.
        registerMarkerInfoWindowClickListener(T::class, listener)
    }
}
