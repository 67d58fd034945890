/*
 * Shows a clickable text indicator for the NMEA link's enabled and connected state. The first
 * overload reads both flags from the view model, which exposes them as StateFlows, and passes
 * their current values to the stateless overload. The stateless overload decides visibility from
 * the Show policy, then picks the label and color. A click navigates to NmeaPagerReference through
 * the ScreenContext's navController.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.theme.fontDigital
import com.fenletix.logbook.feature.nmea.R

@Composable
fun ScreenContext.NmeaIndicator(
        colors: NmeaIndicatorColors = NmeaIndicatorColors.default(),
        show: NmeaIndicatorViewModel.Show = NmeaIndicatorViewModel.Show.ALWAYS,
        model: NmeaIndicatorViewModel = hiltViewModel()
) {
	// collectAsState recomposes this function whenever either flow emits a new value.
	val isEnabled = model.isEnabled().collectAsState()
	val isConnected = model.isConnected().collectAsState()
	NmeaIndicator(isEnabled = isEnabled.value, isConnected = isConnected.value, shown = show, colors = colors)
}

@Composable
fun ScreenContext.NmeaIndicator(
        isEnabled: Boolean,
        isConnected: Boolean,
        shown: NmeaIndicatorViewModel.Show,
        colors: NmeaIndicatorColors = NmeaIndicatorColors.default()
) {
	// The remember keys cover all three inputs, so visibility is recomputed whenever any of them
	// changes.
	val isVisible = remember(isEnabled, isConnected, shown) {
		derivedStateOf {
			// When enabled and connected, the indicator is shown under every policy. Otherwise the
			// policy flags decide. For example, a disabled link whose policy has isShownOnDisabled
			// false is hidden.
			when {
				isEnabled && isConnected -> true
				isEnabled && shown.isShownOnDisconnected -> true
				!isEnabled && shown.isShownOnDisabled -> true
				else -> false
			}
		}
	}
	
	// When hidden, nothing is emitted and no space is taken.
	if (isVisible.value)
		Text(
				text = stringResource(id = if (isEnabled) R.string.nmea else R.string.sensors),
				modifier = Modifier.clickable { navController.navigate(route = NmeaPagerReference) },
				color = when {
					isEnabled && isConnected -> colors.connected
					isEnabled && !isConnected -> colors.disconnected
					else -> colors.unavailable
				},
				style = TextStyle(
						fontSize = 15.sp,
						fontFamily = fontDigital
				)
		)
}

@Preview
@Composable
private fun NmeaIndicatorPreview() {
	// Places an 80dp label column beside a bordered, padded box holding the sample.
	@Composable
	fun Wrap(label: String = "", content: @Composable () -> Unit) {
		Row(verticalAlignment = Alignment.CenterVertically) {
			Text(text = label, fontSize = 10.sp, lineHeight = 12.sp, modifier = Modifier.width(80.dp))
			Column(
					modifier = Modifier
							.border(width = 2.dp, color = MaterialTheme.colorScheme.onBackground)
							.padding(8.dp),
					horizontalAlignment = Alignment.Start
			) { content() }
		}
	}

	// Previews the enabled and connected case, which is visible under every Show policy.
	MaterialTheme {
		with(previewScreenContext()) {
			Wrap {
				NmeaIndicator(
						isEnabled = true,
						isConnected = true,
						shown = NmeaIndicatorViewModel.Show.WHEN_CONNECTED
				)
			}
		}
	}
}
