/*
 * Provides three compass buttons, each drawing a CompassButtonView whose icon or colour follows
 * state collected from a CompassButtonsViewModel, and whose click writes new values back through
 * that model's setters. By default each button gets its model from hiltViewModel, so the view
 * model comes from the current ViewModelStoreOwner.
 */
package com.fenletix.logbook.feature.cockpit.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.theme.success
import com.fenletix.logbook.feature.cockpit.R
import com.fenletix.logbook.feature.instruments.ui.CompassButtonView

@Composable
fun SonarToggleCompassButton(
	modifier: Modifier = Modifier,
    model: CompassButtonsViewModel = hiltViewModel()
) {
	// collectAsState recomposes the button on every emission, and the click flips the value read
	// in the latest composition rather than reading the flow again.
	val sonarEnabled by model.isSonarEnabled.collectAsState()
    CompassButtonView(
        imageVector = if (sonarEnabled) Icons.AutoMirrored.Filled.VolumeUp else Icons.AutoMirrored.Filled.VolumeOff,
        description = stringResource(R.string.showcase_button_compass_sonar_toggle),
        modifier = modifier,
        onClick = {
			model.setSonarEnabled(!sonarEnabled)
        }
    )
}

@Composable
fun SetTargetCompassButton(
	modifier: Modifier = Modifier, model: CompassButtonsViewModel = hiltViewModel()
) {
	val context = LocalContext.current
	// The button is green (success container) when either a bearing or a point target is set, and
	// shows the error container only when both are null.
	val targetBearing by model.targetBearing.collectAsState()
	val targetPoint by model.targetPoint.collectAsState()
	// The callback runs when the dialog confirms a course. It stores that course as the target
	// bearing and then shows a toast.
	val cogDialogState = com.fenletix.logbook.feature.nmea.ui.rememberCogDialog(0.0) {
		model.setTargetBearing(it)
        android.widget.Toast
            .makeText(context, R.string.compass_message_bearing_locked, android.widget.Toast.LENGTH_SHORT)
            .show()
	}
	CompassButtonView(
		imageVector = Icons.Filled.Explore,
		description = stringResource(R.string.showcase_button_compass_bearing_lock_toggle),
		modifier = modifier,
		colors = IconButtonDefaults.outlinedIconButtonColors(
			containerColor = if (targetBearing != null || targetPoint != null){
				MaterialTheme.colorScheme.success.container
			}
			else {
				MaterialTheme.colorScheme.errorContainer

			}
		),
		onClick = {
			// Without any target the bearing dialog opens, otherwise the existing targets are cleared
			if (targetBearing == null && targetPoint == null) {
				cogDialogState.value = true
			}
			if (targetBearing != null) {
				model.resetTargetBearing()
                android.widget.Toast.makeText(
                    context, R.string.compass_message_bearing_unlocked, android.widget.Toast.LENGTH_SHORT
                ).show()
			}
			if (targetPoint != null) {
				model.resetTargetPoint()
                android.widget.Toast.makeText(
                    context, R.string.poi_target_unset, android.widget.Toast.LENGTH_SHORT
                ).show()
			}
		}
	)
}

@Composable
fun ToggleInstrumentsCompassButton(
	partIndex: Pair<Int, Int>,
	modifier: Modifier = Modifier,
    model: CompassButtonsViewModel = hiltViewModel(),
) {
    val compassInstrumentsVisible by model.areCompassInstrumentsVisible.collectAsState()
	// Keying on partIndex pushes the pair on first composition and again only when it changes, not
	// on every recomposition.
	LaunchedEffect(partIndex) {
		model.setPartIndex(partIndex)
	}
    // The icon shows Visibility while the instruments are visible, and a click requests the
    // opposite state.
    CompassButtonView(
        imageVector = if (compassInstrumentsVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
        description = stringResource(R.string.showcase_button_compass_instruments_toggle),
        modifier = modifier,
        onClick = {
			model.setCompassInstrumentsVisible(!compassInstrumentsVisible)
        }
    )
}
