package com.fenletix.android.sensors.ui

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.fenletix.android.sensors.R
import com.fenletix.android.sensors.sensors.LocationSensor
import kotlin.text.isBlank

/**
 * Composable UI element which verifies that the user has granted required permissions or ask the user if denied.
 *
 * @param titleRes Resource id of a title of the permission dialog (optional)
 * @param textRes Resource id of a text of the permission dialog (optional)
 * @param content Content which will be shown if permissions are granted or the rationale was dismissed.
 */
@Composable
fun LocationRationaleWrapper(
	@StringRes titleRes: Int? = null,
	@StringRes textRes: Int? = null,
	content: @Composable () -> Unit,
) {
	val permissionsState = rememberMultiplePermissionsState(
		listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
	)
	// The flag is seeded once per permissionsState from the current grant status, so a user who
	// already granted both permissions goes straight to content. Later updates come only from the
	// launcher result.
	val permissionsGranted = remember(permissionsState) { mutableStateOf(permissionsState.allPermissionsGranted) }
	// Dismissal is kept for as long as this composable stays in the composition. After dismissing,
	// content is shown even though the permissions are still denied.
	val rationaleDismissed = remember { mutableStateOf(false) }
	// The result callback overwrites the grant flag. If either location permission is missing from
	// the result map or false, the flag becomes false and the rationale stays visible.
	val onResult = remember(permissionsGranted) {
		{ result: Map<String, Boolean> ->
			permissionsGranted.value =
				if (listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
						.all { permission -> result[permission] == true }) true else false
		}
	}
	val launcher = rememberLauncherForActivityResult(
		contract = ActivityResultContracts.RequestMultiplePermissions(),
		onResult = onResult,
	)
	// The rationale shows only while the permissions are ungranted and the rationale has not been
	// dismissed. Either condition being met switches to content.
	if (!permissionsGranted.value && !rationaleDismissed.value) {
		val onConfirm = remember(launcher) {
			{
				// The rationale asks for LocationSensor.PERMISSIONS, but onResult checks only the
				// coarse and fine location entries, so those two alone decide whether content is
				// shown.
				launcher.launch(LocationSensor.PERMISSIONS.toTypedArray())
			}
		}
		val onDismiss = remember {
			{
				rationaleDismissed.value = true
			}
		}
		LocationRationale(titleRes = titleRes, textRes = textRes, onConfirm = onConfirm, onDismiss = onDismiss)
	} else {
		content()
	}
}

/**
 * Composable UI element which asks the user to grant the required permissions
 *
 * @param titleRes Resource id of a title of the permission dialog (optional)
 * @param textRes Resource id of a text of the permission dialog (optional)
 * @param onConfirm A callback that is invoked when the user presses the confirm button
 * @param onDismiss A callback that is invoked when the user presses the dismiss button
 */
@Composable
private fun LocationRationale(
	@StringRes titleRes: Int? = null,
	@StringRes textRes: Int? = null,
	onConfirm: () -> Unit,
	onDismiss: () -> Unit,
) {
	val context = LocalContext.current
	// The derived value captures the first titleRes and context, because remember has no keys. A
	// null resource id yields an empty title, which the blank check below hides.
	val title by remember { derivedStateOf { titleRes?.let { id -> context.getString(id) } ?: "" } }
	val text by remember { derivedStateOf { textRes?.let { id -> context.getString(id) } ?: "" } }

	Column(
		modifier = Modifier
			.fillMaxSize()
			.padding(16.dp),
		horizontalAlignment = Alignment.CenterHorizontally,
		verticalArrangement = Arrangement.Center,
	) {
		Icon(imageVector = Icons.Filled.LocationOn, contentDescription = "", modifier = Modifier.size(48.dp))
		Text(
			text = stringResource(id = R.string.dialog_required_location_title),
			modifier = Modifier.padding(top = 32.dp),
		)
		// Blank title or text is skipped so that no empty padded line is added.
		if (!title.isBlank()) {
			Text(
				text = title,
				modifier = Modifier.padding(top = 32.dp),
			)
		}
		if (!text.isBlank()) {
			Text(
				text = text,
				modifier = Modifier.padding(top = 32.dp),
			)
		}
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = 48.dp),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.Top,
		) {
			OutlinedButton(onClick = onDismiss) {
				Text(stringResource(R.string.dismiss))
			}
			Button(onClick = onConfirm) {
				Text(stringResource(R.string.ok))
			}
		}
	}
}

@Preview
@Composable
fun LocationRationaleViewPreview() {
	MaterialTheme {
		// The preview passes no resource ids, so only the icon, the fixed heading and the buttons
		// render.
		LocationRationale(onConfirm = {}, onDismiss = {})
	}
}
