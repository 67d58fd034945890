package com.fenletix.logbook.theme

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.random.Random

/**
 * Each preview wraps its dialog in AppTheme so it renders with the app's theme rather than the
 * platform default.
 */
@Preview
@Composable
private fun AppButtonSelectDialogPreview() {
	AppTheme {
		AppButtonSelectDialog(
				title = "Title?",
				message = "Message",
				values = listOf(ButtonConfig("Option 1"), ButtonConfig("Option 2"), ButtonConfig("Option 3"), ButtonConfig("Option 4")))
	}
}

@Preview
@Composable
private fun AppComboBoxDialogPreview() {
	AppTheme {
		AppComboBoxDialog(
				title = "Title?",
				message = "Message",
				values = listOf("Option 1", "Option 2", "Option 3", "Option 4"),
				valueText = { Text(it) })
	}
}

@Preview
@Composable
private fun AppConfirmationDialogPreview() {
	AppTheme {
		AppConfirmationDialog("Title", "Message")
	}
}

@Preview
@Composable
private fun AppConfirmationDialogWithRememberPreview() {
	AppTheme {
		AppConfirmationDialog(
				title = "Title",
				message = "Message",
				rememberConfig = RememberConfig(title = "Remember my choice", default = true))
	}
}

/**
 * The clock reading and the random error are taken anew on every render, so the preview is not
 * stable; replace them with fixed values to compare renders.
 */
@Preview
@Composable
private fun AppDateTimePickerDialogPreview() {
	AppTheme {
		AppDateTimePickerDialog(
				title = "Title?",
				message = "Message",
				error = if (Random.nextBoolean()) "Error" else null,
				default = LocalDateTime.now(),
				type = ChronoUnit.MINUTES)
	}
}

/**
 * Random.nextBoolean() picks on each render whether the error text is shown and whether the
 * password is hidden, so successive refreshes cover both states of each.
 */
@Preview
@Composable
private fun AppEditTextDialogPreview() {
	AppTheme {
		AppEditDialog(
				title = "Title?",
				message = "Message",
				error = if (Random.nextBoolean()) "Error" else null,
				hidePassword = Random.nextBoolean(),
				rememberConfig = RememberConfig(title = "Remember my choice", default = true))
	}
}

@Preview
@Composable
private fun AppInformationDialogPreview() {
	AppTheme {
		AppInformationDialog("Title", "Message")
	}
}

@Preview
@Composable
private fun AppListDialogPreview() {
	AppTheme {
		AppListDialog("Title", "Message", listOf("Option 1", "Option 2", "Option 3", "Option 4"), { Text(it) })
	}
}

@Preview
@Composable
private fun AppPasswordDialogPreview() {
	AppTheme {
		AppPasswordDialog(
				title = "Title?",
				message = "Message",
				error = if (Random.nextBoolean()) "Error" else null,
				rememberConfig = RememberConfig(title = "Remember my choice", default = true))
	}
}

/**
 * The progress is nested three levels deep (42 of 100, 12 of 50, 1 of 3) so that the rendering of
 * nested progress is exercised; only the outer level carries an action.
 */
@Preview
@Composable
private fun AppProgressDialogPreview() {
	AppTheme {
		AppProgressDialog(
				title = "Title",
				progress = LoadingProgress(
						name = "Current",
						current = 42,
						max = 100,
						nestedProgress = LoadingProgress(
								name = "Nested",
								current = 12,
								max = 50,
								nestedProgress = LoadingProgress(
										name = "Deep",
										current = 1,
										max = 3)),
						action = "Some action..."))
	}
}

@Preview
@Composable
private fun AppRadioSelectDialogPreview() {
	AppTheme {
		AppRadioSelectDialog(
				title = "Title?",
				message = "Message",
				values = listOf("Option 1", "Option 2", "Option 3", "Option 4"),
				valueText = { Text(it) },
				rememberConfig = RememberConfig(title = "Remember my choice", default = true))
	}
}

@Preview
@Composable
private fun AppRationaleDialogPreview() {
	AppTheme {
		AppRationaleDialog("Title?", "Message")
	}
}

@Preview
@Composable
private fun AppPermissionRejectedDialogPreview() {
	AppTheme {
		AppPermissionRejectedDialog("Some permission")
	}
}

@Preview
@Composable
private fun AppSelectDialogPreview() {
	AppTheme {
		AppSelectDialog(
				title = "Title?",
				message = "Message",
				values = listOf("Option 1", "Option 2", "Option 3", "Option 4"),
				valueText = { Text(it) },
				rememberConfig = RememberConfig(title = "Remember my choice", default = true))
	}
}

/**
 * Integer overload of AppSliderDialog; the default of 2 lies inside the 1 to 100 range.
 */
@Preview
@Composable
private fun AppSliderDialogIntPreview() {
	AppTheme {
		AppSliderDialog(
				title = "Title?",
				message = "Message",
				default = 2,
				min = 1,
				max = 100)
	}
}

/**
 * The float default 3.14159 does not fall on the 0.1 step grid, which shows how the dialog handles
 * a starting value between steps.
 */
@Preview
@Composable
private fun AppSliderDialogFloatPreview() {
	AppTheme {
		AppSliderDialog(
				title = "Title?",
				message = "Message",
				default = 3.14159f,
				step = 0.1f,
				min = 1f,
				max = 100f)
	}
}
