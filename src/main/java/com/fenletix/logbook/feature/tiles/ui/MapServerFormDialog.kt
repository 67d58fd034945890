/*
 * Shows an editing dialog for a MapServer's name, zoom range and URL. It opens when the state
 * returned by rememberMapServerDialog holds a server, and closes when that state is cleared. The
 * dialog copies the form's change and validity flags into its own state. Those flags decide
 * whether Save is enabled and whether dismissing first asks for confirmation. The zoom range is
 * checked here and reported to the form under the key "zoom". The fields are bound to the entity's
 * properties by reference, and every save path passes that same entity object.
 */
package com.fenletix.logbook.feature.tiles.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.NameFormField
import com.fenletix.android.ui.compose.forms.NumberPickerFormField
import com.fenletix.android.ui.compose.forms.PlainColumnForm
import com.fenletix.android.ui.compose.forms.UrlFormField
import com.fenletix.android.ui.compose.forms.Validations
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.rememberConditionWithParameter
import com.fenletix.logbook.ZOOM_MAX
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.feature.tiles.realm.TileServerType
import com.fenletix.logbook.feature.tiles.realm.type

/**
 * Set the returned state to a MapServer to show the dialog, and to null to hide it. On save the
 * caller's callback runs first and the state is cleared afterwards, so a save and a dismiss both
 * close the dialog.
 */
@Composable
fun ScreenContext.rememberMapServerDialog(onSave: (MapServer) -> Unit): MutableState<MapServer?> =
		rememberConditionWithParameter<MapServer?> { entity ->
			entity.value?.let { entityValue ->
				MapServerFormDialog(
						entity = entityValue,
						onDismiss = { entity.value = null },
						onSave = {
							onSave(it)
							entity.value = null
						})
			}
		}

@Composable
fun ScreenContext.MapServerFormDialog(entity: MapServer, onDismiss: () -> Unit, onSave: (MapServer) -> Unit) {
	// An entity with a null id is new, so it counts as changed from the start. Dismissing it asks
	// for confirmation, and Save does not wait for an edit.
	var isFormChanged by remember { mutableStateOf(entity.id == null) }
	// Stays false until the form reports its validity through the effect inside the form content.
	var isFormValid by remember { mutableStateOf(false) }
	// Maps the server type to the string used for both the title and the icon description. It is
	// recomputed only when a different entity is passed in.
	val entityType by remember(entity) {
		derivedStateOf {
			when (entity.type) {
				TileServerType.PARTIAL -> R.string.map_servers_partial
				TileServerType.OVERLAY -> R.string.map_servers_overlay
				TileServerType.BASE -> R.string.map_servers_base
			}
		}
	}
	// Confirming saves the entity exactly as it stands; no separate validity check happens on this
	// path.
	val confirmationDialog = rememberConfirmationDialog(
			icon = Icons.AutoMirrored.Filled.Help,
			question = stringResource(com.fenletix.android.ui.compose.R.string.save_question_long),
			title = stringResource(com.fenletix.android.ui.compose.R.string.save_question_short),
			onConfirm = { onSave(entity) })
	// Unsaved changes ask for confirmation before the dialog is dismissed
	BackgroundAlertDialog(onDismissRequest = { if (isFormChanged) confirmationDialog.value = true else onDismiss() },
			modifier = Modifier.testTag("MAP_SERVER_DIALOG"),
			dismissButton = {
				TextButton(onClick = onDismiss) {
					// Cancel calls onDismiss directly, so it skips the unsaved-changes
					// confirmation that outside dismissal goes through.
					Text(stringResource(android.R.string.cancel))
				}
			}, confirmButton = {
		TextButton(
				onClick = { onSave(entity) },
				modifier = Modifier.testTag("SAVE"),
				enabled = isFormValid && (isFormChanged || entity.id == null)) {
			// Enabled only for a valid form that was edited or is new. For example, an existing
			// server that nobody touched keeps Save disabled even when it is valid.
			Text(stringResource(com.fenletix.android.ui.compose.R.string.save))
		}
	}, icon = {
		Icon(
				imageVector = Icons.Default.Layers,
				contentDescription = stringResource(id = entityType),
		)
	}, title = {
		Text(stringResource(id = entityType))
	}, text = {
		PlainColumnForm(FormContent.Title.Label) {
			// The effect is keyed on the value just read, so it runs again whenever the form's
			// changed flag flips. Each run copies the flag out of the form scope into dialog
			// state.
			isChanged.value.also {
				LaunchedEffect(key1 = it) {
					isFormChanged = isChanged.value
				}
			}
			// Copies validity the same way, which keeps the Save button in step with the form.
			isValid.value.also {
				LaunchedEffect(key1 = it) {
					isFormValid = isValid.value
				}
			}
			// The name is required, so an empty name makes the form invalid.
			NameFormField(R.string.name, entity::name, validation = Validations.REQUIRED)
			Row(
					modifier = Modifier
							.fillMaxWidth()
							.padding(top = 16.dp),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top,
			) {
				Text(
						modifier = Modifier.weight(1F),
						text = stringResource(R.string.map_server_zoom),
				)
				// Marks the zoom heading with an error icon while the "zoom" entry is invalid.
				if (!this@PlainColumnForm.isValid("zoom")) {
					Icon(
							imageVector = Icons.Filled.Error,
							contentDescription = stringResource(R.string.error_invalid),
							tint = MaterialTheme.colorScheme.error)
				}
			}
			Box(Modifier.fillMaxWidth()) {
				// Local copies of both bounds, seeded from the entity and updated by the pickers.
				// The validity check needs both current values together.
				var zoomMin by remember { mutableIntStateOf(entity.zoomMin) }
				var zoomMax by remember { mutableIntStateOf(entity.zoomMax) }
				Row(
						modifier = Modifier.fillMaxWidth(),
						horizontalArrangement = Arrangement.SpaceEvenly,
						verticalAlignment = Alignment.Top,
				) {
					// Runs again when either bound changes. For example, min 12 with max 8 marks
					// "zoom" invalid, which also disables Save.
					LaunchedEffect(zoomMin, zoomMax) {
						this@PlainColumnForm.validValue("zoom", zoomMin <= zoomMax)
					}
					// Both pickers are limited to 0..ZOOM_MAX, so only their ordering is checked.
					this@PlainColumnForm.NumberPickerFormField(entity::zoomMin, 0..ZOOM_MAX, onValueChange = { zoomMin = it })
					this@PlainColumnForm.NumberPickerFormField(entity::zoomMax, 0..ZOOM_MAX, onValueChange = { zoomMax = it })
				}
				// The error text is pinned to the bottom-right corner of the Box, on top of the
				// picker row.
				if (!this@PlainColumnForm.isValid("zoom")) {
					Text(
							modifier = Modifier
									.padding(horizontal = 15.dp, vertical = 2.dp)
									.align(Alignment.BottomEnd),
							text = stringResource(R.string.error_invalid_field),
							color = MaterialTheme.colorScheme.error,
							style = MaterialTheme.typography.labelSmall)
				}
			}
			// No validation argument is passed for the URL.
			UrlFormField(R.string.url, entity::url)
		}
	})
}

/**
 * Preview of a partial-type server with a name and a tile URL template.
 */
@Preview
@Composable
private fun MapServerFormDialogPreview() {
	MaterialTheme {
		previewScreenContext().MapServerFormDialog(
				entity = MapServer().apply {
					name = "VFR212"
					url = "https://vfr212.com/yaz/internet/4route/galileo/{z}/{x}/{y}.png"
					type = TileServerType.PARTIAL
				},
				onDismiss = {},
				onSave = {},
		)
	}
}

/**
 * Shows a base-type server with only a name set; no URL is assigned.
 */
@Composable
fun MapServerInvalidFormDialogPreview() {
	MaterialTheme {
		previewScreenContext().MapServerFormDialog(
				entity = MapServer().apply {
					name = "Mars"
					type = TileServerType.BASE
				},
				onDismiss = {},
				onSave = {},
		)
	}
}
