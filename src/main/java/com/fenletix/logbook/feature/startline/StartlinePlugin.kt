/*
 * Wires the start line feature into the app when the injected instance is built. The init block
 * adds a map overlay and a map button, registers the sensor and registers a compass part on COG.
 * The four corner buttons of that part set the two line points (indices 0 and 1), a measurement
 * and the start. The same part is then used for a compass screen type.
 */
package com.fenletix.logbook.feature.startline

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.support.api.Plugin
import com.fenletix.logbook.feature.instruments.InstrumentsRegistry
import com.fenletix.logbook.feature.instruments.data.CompassButton
import com.fenletix.logbook.feature.instruments.data.CompassPart
import com.fenletix.logbook.feature.instruments.data.ScreenRegistry
import com.fenletix.logbook.feature.startline.ui.StartlineSetMeasurementCompassButton
import com.fenletix.logbook.feature.startline.ui.StartlineSetPointCompassButton
import com.fenletix.logbook.feature.startline.ui.StartlineStartCompassButton
import javax.inject.Inject
import javax.inject.Singleton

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
         * This key is shared by the compass part registration and the later lookup in init.
         */
        val COMPASS: String = StartlinePlugin::class.simpleName + ".compassPart"
    }

    init {
        MapRegistry.registerContent { mapContext, _ -> mapContext.StartlineOverlay() }
        MapRegistry.registerUi { StartlineButton() }
        startlineSensor.register()


        InstrumentsRegistry.registerCompassPart(
            COMPASS, CompassPart(
                primary = Instrument.COG,
                buttonTopLeft = CompassButton("action_set_startline_point_a") { _, _, modifier -> StartlineSetPointCompassButton(0, modifier) },
                buttonTopRight = CompassButton("action_set_startline_point_b") { _, _, modifier -> StartlineSetPointCompassButton(1, modifier) },
                buttonBottomLeft = CompassButton("action_set_startline_measurement") { screenContext, _, modifier -> screenContext.StartlineSetMeasurementCompassButton(modifier) },
                buttonBottomRight = CompassButton("action_set_startline_start") { _, _, modifier -> StartlineStartCompassButton(modifier) }
            )
        )
        // This reads back the part registered just above, so it depends on that call coming first.
        ScreenRegistry.registerScreenType(
            R.string.screen_part_type_compass_startline,
            InstrumentsRegistry.getCompassPart(COMPASS)
        )
    }
}
