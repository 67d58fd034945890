/*
 * Shows a wind direction label and a drop-down of compass bearings. Picking a bearing writes its
 * middle angle to the log entry and to the caller's wind direction state, then tells the form
 * whether that angle differs from the starting angle. The caller owns all three states, so the
 * picked bearing and angle outlive this composable's own scope.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenletix.android.ui.compose.forms.DropDownField
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.model.Bearing
import com.fenletix.logbook.feature.trips.realm.LogEntry

/** Wind direction picked as a compass bearing; the entry stores the bearing's middle angle. */
@Composable
internal fun FormContent.LogEntryWeatherWindDirection(
    windBearingState: MutableState<Bearing>,
    entity: LogEntry,
    windDirectionState: MutableDoubleState,
    initialWindDirectionState: MutableDoubleState,
) {
    // Delegated vars, so the assignments in the callback write straight into the caller's states.
    var windBearing by windBearingState
    var windDirection by windDirectionState
    // Read-only baseline for the changed flag: picking a bearing whose middle equals this angle
    // reports the field as unchanged.
    val initialWindDirection by initialWindDirectionState

    Text(
        text = stringResource(R.string.wind_direction),
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
    )
    // The callback ignores the first argument and updates the entry, the local angle and the
    // change flag together, so they stay in step.
    DropDownField(
        options = Bearing.entries,
        modifier = Modifier.fillMaxWidth().testTag("FIELD_windDirectionEnum").padding(top = 8.dp),
        value = windBearing,
        itemToString = { it.symbol },
        onValueChange = { _, bearing ->
            windBearing = bearing
            entity.windDirection = bearing.middle
            windDirection = bearing.middle
            changedValue("windDirection", bearing.middle != initialWindDirection)
        },
    )
}
