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
import com.fenletix.logbook.feature.cockpit.instrument.ButtonCellContent
import com.fenletix.logbook.feature.cockpit.instrument.WeatherCell
import com.fenletix.logbook.feature.cockpit.instrument.WeatherCellContent
import com.fenletix.logbook.feature.cockpit.ui.BearingLockToggleButton
import com.fenletix.logbook.feature.cockpit.ui.CockpitReference
import com.fenletix.logbook.feature.cockpit.ui.CockpitScreen
import com.fenletix.logbook.feature.cockpit.ui.InstrumentsToggleButton
import com.fenletix.logbook.feature.cockpit.ui.SonarToggleButton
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

    /**
     * LAST places this prerequisite after those of other plugins.
     */
    override val priority = PluginPrerequisite.Priority.LAST

    init {
        // Maps the CockpitReference route to the cockpit screen so navigation to it can be
        // resolved.
        NavigationGraph.graph[CockpitReference::class] = { screenContext, backStackEntry ->
            CockpitScreen(screenContext, backStackEntry)
        }
        cockpitSensor.register()
        registerDeserializers()
        registerInstruments()
        // The compass part must already be registered under COMPASS, which registerInstruments
        // does just above.
        ScreenRegistry.registerScreenType(
            labelResId = R.string.screen_part_type_compass,
            part = InstrumentsRegistry.getCompassPart(COMPASS)
        )
    }

    @Inject
    override fun register() = super.register()

    /**
     * Screen preferences are written off the main thread; the index of each default list becomes
     * its screen slot.
     */
    internal suspend fun resetScreens() = withContext(Dispatchers.IO) {
        defaultScreens().forEachIndexed { index, it -> ScreenPreferences.setScreenParts(context, index, it) }
    }

    override suspend fun prerequisite(intent: Intent?, notify: ((String, Long, Long) -> Unit)?) = withContext(Dispatchers.IO) {
        // Fewer than one stored screen means the defaults have never been written, so all of them
        // are written; otherwise only screen 0 is overwritten with the current first screen and
        // later screens keep their stored parts.
        if (ScreenPreferences.size(context) <= 0) resetScreens()
        else ScreenPreferences.setScreenParts(context, 0, firstScreen())
    }

    private fun registerDeserializers() {
        // Serialized cells may carry a "<prefix>:" before the enum entry name
        CellDeserializer.register(ButtonCell::class) {
            // With limit 2, "x:NAME" gives NAME and a bare "NAME" passes through unchanged; an
            // unknown name yields null instead of throwing.
            it.asText()
                .split(":", limit = 2)
                .lastOrNull()
                ?.let { name -> ButtonCell.entries.firstOrNull { entry -> entry.name == name } }
        }
        CellDeserializer.register(WeatherCell::class) {
            it.asText()
                .split(":", limit = 2)
                .lastOrNull()
                ?.let { name -> WeatherCell.entries.firstOrNull { entry -> entry.name == name } }
        }
    }

    private fun registerInstruments() {
        // The cast holds because this content is registered only for ButtonCell.
        InstrumentsRegistry.registerCell(
            clazz = ButtonCell::class,
            content = { cell, modifier, _ -> ButtonCellContent(cell as ButtonCell, modifier) }
        )
        InstrumentsRegistry.registerCell(
            clazz = WeatherCell::class,
            content = { cell, modifier, _ -> WeatherCellContent(cell as WeatherCell, modifier) }
        )
        // A null configuration is treated as portrait, since null is never equal to
        // ORIENTATION_LANDSCAPE; the four conditions pair orientation with trip state so exactly
        // one holds at a time.
        InstrumentsRegistry.registerCondition(CONDITION_NO_TRIP_PORT) { configuration ->
            configuration?.resources?.configuration?.orientation != Configuration.ORIENTATION_LANDSCAPE
                    && OngoingTripPreferences.State[context].isNotOngoing
        }
        InstrumentsRegistry.registerCondition(CONDITION_NO_TRIP_LAND) { configuration ->
            configuration?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                    && OngoingTripPreferences.State[context].isNotOngoing
        }
        InstrumentsRegistry.registerCondition(CONDITION_ONGOING_PORT) { configuration ->
            configuration?.resources?.configuration?.orientation != Configuration.ORIENTATION_LANDSCAPE
                    && OngoingTripPreferences.State[context].isOngoing
        }
        InstrumentsRegistry.registerCondition(CONDITION_ONGOING_LAND) { configuration ->
            configuration?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                    && OngoingTripPreferences.State[context].isOngoing
        }
        // The compass shows no top line or secondary bubble; its button keys name the actions the
        // compass buttons trigger.
        InstrumentsRegistry.registerCompassPart(
            key = COMPASS,
            part = CompassPart(
                lineLeft = Instrument.BRG,
                lineRight = Instrument.TTG,
                lineBottom = Instrument.RNG,
                lineTop = null,
                lineMax = Instrument.COG,
                secondaryLineMax = Instrument.COG,
                bubbleLine = true,
                secondaryLineLength = 12,
                bubble = Instrument.BRG,
                secondaryBubble = null,
                sonarLabel = true,
                buttonSonar = CompassButton("action_sonar_toggle") { onClick -> SonarToggleButton(onClick) },
                buttonBearingLock = CompassButton("action_bearing_lock_toggle") { onClick -> BearingLockToggleButton(onClick) },
                buttonMenu = CompassButton("action_compass_toggle_instruments") { onClick -> InstrumentsToggleButton(onClick) }
            ),
        )
    }

    companion object {

        /**
         * Supplied through init rather than injection, so the screen layouts are chosen by whoever
         * calls init.
         */
        private lateinit var defaultScreens: () -> List<List<Part>>
        private lateinit var firstScreen: () -> List<Part>
        /**
         * Prefixed with the class name so the key does not collide with compass parts registered
         * by other plugins.
         */
        val COMPASS = CockpitPlugin::class.simpleName + ".compassPart"

        const val CONDITION_NO_TRIP_PORT = "NO_TRIP_PORT"
        const val CONDITION_NO_TRIP_LAND = "NO_TRIP_LAND"
        const val CONDITION_ONGOING_PORT = "ONGOING_PORT"
        const val CONDITION_ONGOING_LAND = "ONGOING_LAND"

        fun init(
            firstScreen: () -> List<Part>,
            defaultScreens: () -> List<List<Part>>
        ) {
            // Both must be set before prerequisite or resetScreens runs; reading an unset lateinit
            // property throws UninitializedPropertyAccessException.
            this.firstScreen = firstScreen
            this.defaultScreens = defaultScreens
        }
    }
}
