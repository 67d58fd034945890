/*
 * Draws a small error-colored dot from the alarm list view model's isActive flow. By default the
 * model is the Hilt view model of the current owner.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.logbook.feature.instrument_alarm.InstrumentAlarmListViewModel
import com.fenletix.logbook.feature.instruments.R

/**
 * Indicator LED of the instrument screen: lit while the instrument alarms are active, nothing
 * otherwise.
 */
@Composable
fun AlarmLEDIndicator(modifier: Modifier = Modifier, model: InstrumentAlarmListViewModel = hiltViewModel()) {
	// collectAsState starts at the flow's current value and recomposes the indicator on every
	// change.
	val isActive by model.isActive.collectAsState()
	// While the alarms are inactive nothing is emitted, so the ALARM_LED test tag is absent and no
	// space is taken.
	if (isActive) {
		Icon(
			imageVector = Icons.Default.Circle,
			contentDescription = stringResource(R.string.instrument_alarms),
			modifier = modifier.size(12.dp).testTag("ALARM_LED"),
			tint = MaterialTheme.colorScheme.error
		)
	}
}
