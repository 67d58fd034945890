/*
 * Provides two composable lambdas for the instrument alarm list: a delete icon for a row slot, and
 * a preview that renders InstrumentAlarmList with fixed sample data and empty callbacks. The
 * preview builds five alarms, marks one of them as active in a map keyed by each alarm's id, and
 * passes both the list and the map to InstrumentAlarmList.
 */
package com.fenletix.logbook.feature.instrument_alarm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import java.util.UUID

internal object ComposableSingletonsInstrumentAlarmListKt {
    /**
     * Row-scoped content that draws the Delete icon, so it fits any slot that takes a RowScope
     * lambda.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Delete, "")
    }

    /**
     * The samples cover both signs for COG and SOG and mix the enabled flags. Their ids come from
     * InstrumentAlarm's random default, so they change on every composition, and the active map
     * must be built from this same items list, as it is below.
     */
    internal val lambda_2: @Composable () -> Unit = {
        val items: List<InstrumentAlarm> = listOf(
            InstrumentAlarm(
                instrument = Instrument.COG,
                sign = Sign.GREATER_THAN,
                value = 36.0,
                isEnabled = true
            ), InstrumentAlarm(
                instrument = Instrument.COG,
                sign = Sign.LESS_THAN,
                value = 16.0,
                isEnabled = false
            ), InstrumentAlarm(
                instrument = Instrument.SOG,
                sign = Sign.GREATER_THAN,
                value = 10.0,
                isEnabled = false
            ), InstrumentAlarm(
                instrument = Instrument.SOG,
                sign = Sign.LESS_THAN,
                value = 6.0,
                isEnabled = true
            ), InstrumentAlarm(
                instrument = Instrument.AIR,
                sign = Sign.GREATER_THAN,
                value = 26.0,
                isEnabled = true
            )
        )
        val screenContext: ScreenContext = previewScreenContext()
        // Only the fourth alarm is shown as active in the preview
        val activeAlarms: Map<UUID, Boolean> = items.mapIndexed { index: Int, instrumentAlarm: InstrumentAlarm -> instrumentAlarm.id to (index == 3) }
            .toMap()
        val updateRequested: (InstrumentAlarm) -> Unit = {
        }
        val editRequested: (List<InstrumentAlarm>) -> Unit = {
        }
        InstrumentAlarmList(screenContext, items, activeAlarms, updateRequested, editRequested)
    }
}
