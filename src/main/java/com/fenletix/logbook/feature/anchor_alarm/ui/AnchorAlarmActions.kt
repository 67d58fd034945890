/*
 * Wires the dialog chain that starts or stops the anchor alarm. rememberAnchorAlarmStart returns
 * the open flag of a conditions dialog while conditions are not accepted, otherwise that of the
 * alarm-type dialog. The conditions dialog leads into the type dialog, whose three choices open a
 * coordinates-and-radius picker or navigate to the polygon editor or barcode scanner.
 * rememberAnchorAlarmStop returns a confirmation dialog's flag whose confirmation calls
 * model.stop.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationWithRememberDialog
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.anchor_alarm.AnchorPreferences
import com.fenletix.logbook.feature.anchor_alarm.R

@Composable
fun ScreenContext.rememberAnchorAlarmStart(model: AnchorAlarmViewModel = hiltViewModel()): MutableState<Boolean> {
	val context = LocalContext.current
	val isConditionAccepted by model.isConditionAccepted.collectAsState()

	// Both defaults ignore their Boolean argument, so the picker always opens at radius 0 and
	// location 0,0.
	val defaultRadius = remember { { _: Boolean -> 0.toDouble() } }
	val defaultLocation = remember { { _: Boolean -> LatLng(0.toDouble(), 0.toDouble()) } }
	// The Boolean is ignored; the chosen location and radius go straight to startWithRadius.
	val onRadiusSelect = remember(model) { { _: Boolean, radius: Double, location: LatLng -> model.startWithRadius(location, radius) } }
	val selectLocationFromMap = rememberCoordinatesRadiusDialog(
		defaultRadius,
		defaultLocation,
		onRadiusSelect
	)

	// Setting the picker's state to true opens it; keyed on that state so the lambda is rebuilt if
	// the state object changes.
	val onEditAnchor = remember(selectLocationFromMap) { { selectLocationFromMap.value = true } }
	// Keyed on the ScreenContext, whose navController performs the navigation.
	val onEditPolygon = remember(this) { { navController.navigate(AnchorAlarmEditPolygonMapReference) }}
	val onBarcodeScan = remember(this) { { navController.navigate(RemoteAnchorBarcodeScannerReference) }}
	val anchorTypeDialogOpenAction = rememberAnchorAlarmTypeDialog(onEditAnchor, onEditPolygon, onBarcodeScan)

	val anchorConditionsDialogOpenAction = rememberConfirmationWithRememberDialog(
		title = stringResource(R.string.conditions),
		question = stringResource(R.string.anchor_conditions),
		confirmId = R.string.accept,
		rejectId = R.string.decline,
		onConfirm = remember(context, anchorTypeDialogOpenAction) {
			{ isAccepted: Boolean ->
				if (isAccepted) AnchorPreferences.ConditionAccepted.set(context, true)
				// The type dialog opens either way; only a true isAccepted stores
				// ConditionAccepted in preferences.
				anchorTypeDialogOpenAction.value = true
			}
		}
	)

	// isConditionAccepted is read on each recomposition, so once the model reports acceptance the
	// caller receives the type dialog's state directly.
	return anchorConditionsDialogOpenAction.takeIf { !isConditionAccepted }
		?: anchorTypeDialogOpenAction
}

@Composable
fun rememberAnchorAlarmStop(model: AnchorAlarmViewModel = hiltViewModel()): MutableState<Boolean> =
	rememberConfirmationDialog(
		title = stringResource(R.string.anchor_reset),
		question = stringResource(R.string.anchor_reset_question),
		onConfirm = remember(model) { { model.stop() } }
	)
