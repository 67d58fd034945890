/*
 * Plugs the cockpit feature into the app. Building the singleton maps the cockpit route to its
 * screen, starts the sensor, and registers cell deserializers, cell renderers, display conditions,
 * the compass part and a compass screen type. As a prerequisite it stores every default screen
 * when none are saved, and otherwise rewrites only screen 0. The two screen suppliers live in the
 * companion and must be set through init before prerequisite or resetScreens runs, or the lateinit
 * read throws. Preference writes run on Dispatchers.IO.
 */
package com.fenletix.logbook.feature.cockpit

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.fenletix.android.feature.instruments.data.CellDeserializer
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrerequisite
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.cockpit.instrument.ButtonCell
import com.fenletix.logbook.feature.cockpit.instrument.WeatherCell
import com.fenletix.logbook.feature.cockpit.ui.CockpitReference
import com.fenletix.logbook.feature.cockpit.ui.CockpitScreen
import com.fenletix.logbook.feature.instruments.InstrumentsRegistry
import com.fenletix.logbook.feature.instruments.ScreenPreferences
import com.fenletix.logbook.feature.instruments.data.CompassButton
import com.fenletix.logbook.feature.instruments.data.CompassPart
import com.fenletix.logbook.feature.instruments.data.Part
import com.fenletix.logbook.feature.instruments.data.ScreenRegistry
import com.fenletix.logbook.feature.trips.OngoingTripPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class CockpitPlugin @Inject constructor(
    @ApplicationContext private val context: Context,
    private val cockpitTargetConcern: CockpitTargetConcern,
    cockpitSensor: CockpitSensor
) : Plugin,
    PluginPrerequisite {

    override val priority = PluginPrerequisite.Priority.LAST

    /**
     * registerInstruments runs before the screen type is registered, so the part under COMPASS is
     * stored before getCompassPart reads it.
     */
    init {
        NavigationGraph.graph[CockpitReference::class] = { screenContext, backStackEntry ->
            CockpitScreen(screenContext, backStackEntry)
        }
        cockpitSensor.register()
        registerDeserializers()
        registerInstruments()
        ScreenRegistry.registerScreenType(
            titleId = R.string.screen_part_type_compass,
            part = InstrumentsRegistry.getCompassPart(COMPASS)
        )
    }

    /**
     * Dagger calls this injected method once the instance is built; super<Plugin> picks Plugin's
     * register implementation.
     */
    @Inject
    override fun register() = super<Plugin>.register()

    internal suspend fun resetScreens() = withContext(Dispatchers.IO) {
        // Each list is written at its own index: three default screens land at 0, 1 and 2. Indices
        // above the last one are left as they were.
        defaultScreens().forEachIndexed { index, it -> ScreenPreferences.setScreenParts(context, index, it) }
    }

    override suspend fun prerequisite(intent: Intent, notify: (String, Long, Long) -> Unit): Unit = withContext(Dispatchers.IO) {
        // First run seeds every screen; later runs refresh only screen 0 and keep the user's other
        // screens.
        if (ScreenPreferences.size(context) <= 0) resetScreens()
        else ScreenPreferences.setScreenParts(context, 0, firstScreen())
    }

    private fun registerDeserializers() {
        // Serialized cells may carry a "<prefix>:" before the enum entry name
        CellDeserializer.register(ButtonCell::class) {
            // With limit 2, "x:NAME" gives ["x", "NAME"] and a bare "NAME" gives ["NAME"], so
            // either way the entry name is last. "a:b:c" leaves "b:c", which matches no entry and
            // yields null, as does any unknown name.
            it.asText()
                .split(":", limit = 2)
                .lastOrNull()
                ?.let { name -> ButtonCell.entries.firstOrNull { entry -> entry.name == name } }
        }
        // Same prefix handling as ButtonCell, applied to WeatherCell entries.
        CellDeserializer.register(WeatherCell::class) {
            it.asText()
                .split(":", limit = 2)
                .lastOrNull()
                ?.let { name -> WeatherCell.entries.firstOrNull { entry -> entry.name == name } }
        }
    }

    private fun registerInstruments() {
        // Binds each cell type to the composable that draws it.
        InstrumentsRegistry.registerCell(
            cell = ButtonCell::class,
            composable = ComposableSingletons.CockpitPluginLambdas.`lambda-2`
        )
        InstrumentsRegistry.registerCell(
            cell = WeatherCell::class,
            composable = ComposableSingletons.CockpitPluginLambdas.`lambda-3`
        )
        // The four conditions pair orientation with trip state so exactly one holds at a time.
        InstrumentsRegistry.registerCondition(CONDITION_NO_TRIP_PORT) {
            // Anything not landscape, including an undefined orientation, counts as portrait. The
            // trip state is read from preferences each time the condition is checked.
            resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
                    && OngoingTripPreferences.State[context].isNotOngoing()
        }
        InstrumentsRegistry.registerCondition(CONDITION_NO_TRIP_LAND) {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    && OngoingTripPreferences.State[context].isNotOngoing()
        }
        InstrumentsRegistry.registerCondition(CONDITION_ONGOING_PORT) {
            resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
                    && OngoingTripPreferences.State[context].isOngoing()
        }
        InstrumentsRegistry.registerCondition(CONDITION_ONGOING_LAND) {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    && OngoingTripPreferences.State[context].isOngoing()
        }
        // The compass shows bearing, time to go and range around the course; its buttons toggle
        // the sonar, lock a bearing and show or hide the compass instruments.
        InstrumentsRegistry.registerCompassPart(
            key = COMPASS,
            compassPart = CompassPart(
                left = Instrument.BRG,
                right = Instrument.TTG,
                bottom = Instrument.RNG,
                top = null,
                primary = Instrument.COG,
                targetA = Instrument.BRG,
                buttonTopLeft = CompassButton("action_sonar_toggle", ComposableSingletons.CockpitPluginLambdas.`lambda-4`),
                buttonTopRight = CompassButton("action_bearing_lock_toggle", ComposableSingletons.CockpitPluginLambdas.`lambda-5`),
                buttonBottomRight = CompassButton("action_compass_toggle_instruments", ComposableSingletons.CockpitPluginLambdas.`lambda-6`)
            ),
        )
    }

    companion object {

        private lateinit var defaultScreens: () -> List<List<Part>>
        private lateinit var firstScreen: () -> List<Part>
        /**
         * Evaluates to "CockpitPlugin.compassPart", the shared key for registering the compass
         * part and looking it up.
         */
        val COMPASS = CockpitPlugin::class.simpleName + ".compassPart"

        /**
         * Names under which the conditions are registered, so other code can refer to them.
         */
        const val CONDITION_NO_TRIP_PORT = "NO_TRIP_PORT"
        const val CONDITION_NO_TRIP_LAND = "NO_TRIP_LAND"
        const val CONDITION_ONGOING_PORT = "ONGOING_PORT"
        const val CONDITION_ONGOING_LAND = "ONGOING_LAND"

        /**
         * Stores suppliers, not lists, so each reset or prerequisite call gets freshly built
         * parts.
         */
        fun init(
            firstScreen: () -> List<Part>,
            defaultScreens: () -> List<List<Part>>
        ) {
            this.firstScreen = firstScreen
            this.defaultScreens = defaultScreens
        }
    }
}
