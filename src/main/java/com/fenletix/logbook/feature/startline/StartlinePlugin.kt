package com.fenletix.logbook.feature.startline

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.support.api.Plugin
import com.fenletix.logbook.feature.instruments.InstrumentsRegistry
import com.fenletix.logbook.feature.instruments.data.CompassButton
import com.fenletix.logbook.feature.instruments.data.CompassPart
import com.fenletix.logbook.feature.instruments.data.ScreenRegistry
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, the registrations in init run once per injection component.
 */
@Singleton
class StartlinePlugin @Inject constructor(startlineSensor: StartlineSensor) : Plugin {
    override suspend fun cleanup() {
        super.cleanup()
    }

    @Inject
    override fun register() {
        super.register()
    }

    companion object {
        /**
         * The registry key is "StartlinePlugin.compassPart". The screen type below looks the part
         * up by the same key.
         */
        val COMPASS: String = StartlinePlugin::class.simpleName + ".compassPart"
    }

    init {
        MapRegistry.registerContent { StartlineOverlay() }
        MapRegistry.registerUi { StartlineButton() }
        startlineSensor.register()


        // The compass part must be registered before the screen type, because the registration
        // below fetches it by key.
        InstrumentsRegistry.registerCompassPart(
            COMPASS, CompassPart(
                instrument = Instrument.COG,
                activateExtendedActions = true,
                aToggle = CompassButton("action_set_startline_point_a") { StartlinePluginCompassActionPointA() },
                bToggle = CompassButton("action_set_startline_point_b") { StartlinePluginCompassActionPointB() },
                cToggle = CompassButton("action_set_startline_measurement") { StartlinePluginCompassActionMeasurement() },
                dToggle = CompassButton("action_set_startline_start") { StartlinePluginCompassActionStart() }
            )
        )
        ScreenRegistry.registerScreenType(
            R.string.screen_part_type_compass_startline,
            InstrumentsRegistry.getCompassPart(COMPASS)
        )
    }
}
