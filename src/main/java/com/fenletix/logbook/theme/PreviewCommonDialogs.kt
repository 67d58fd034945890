/*
 * Renders the shared dialog components from the UI library as Compose previews inside the app's
 * AppTheme. Nearly every function calls the library's own preview composable inside AppTheme and
 * adds nothing else. The combo-box preview instead builds a SelectDialog directly with fixed
 * sample data. The functions share no state and have no call order.
 */
package com.fenletix.logbook.theme

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.ui.compose.PermissionRejectedDialogPreview
import com.fenletix.android.ui.compose.RationaleDialogPreview
import com.fenletix.android.ui.compose.dialogs.ButtonSelectDialogPreview
import com.fenletix.android.ui.compose.dialogs.ConfirmationDialogPreview
import com.fenletix.android.ui.compose.dialogs.ConfirmationDialogWithRememberPreview
import com.fenletix.android.ui.compose.dialogs.DateTimePickerDialogPreview
import com.fenletix.android.ui.compose.dialogs.EditTextDialogPreview
import com.fenletix.android.ui.compose.dialogs.InformationDialogPreview
import com.fenletix.android.ui.compose.dialogs.ListDialogPreview
import com.fenletix.android.ui.compose.dialogs.PasswordDialogPreview
import com.fenletix.android.ui.compose.dialogs.ProgressDialogPreview
import com.fenletix.android.ui.compose.dialogs.RadioSelectDialogPreview
import com.fenletix.android.ui.compose.dialogs.SelectDialog
import com.fenletix.android.ui.compose.dialogs.SelectDialogPreview
import com.fenletix.android.ui.compose.dialogs.SliderDialogFloatPreview
import com.fenletix.android.ui.compose.dialogs.SliderDialogIntPreview

@Preview
@Composable
private fun AppButtonSelectDialogPreview() {
	// Wrapping in AppTheme is the only thing this function adds to the library's preview.
	AppTheme {
		ButtonSelectDialogPreview()
	}
}

/**
 * Unlike the others, this builds its dialog here, so its title and options are controlled by this
 * file.
 */
@Preview
@Composable
private fun AppComboBoxDialogPreview() {
	AppTheme {
		// The onSelect lambda ignores both of its arguments, so picking an option does nothing in
		// the preview.
		SelectDialog(
				title = { Text("Title?") },
				options = listOf("Option 1", "Option 2", "Option 3", "Option 4"),
				onSelect = { _, _ -> })
	}
}

@Preview
@Composable
private fun AppConfirmationDialogPreview() {
	AppTheme {
		ConfirmationDialogPreview()
	}
}

@Preview
@Composable
private fun AppConfirmationDialogWithRememberPreview() {
	AppTheme {
		ConfirmationDialogWithRememberPreview()
	}
}

@Preview
@Composable
private fun AppDateTimePickerDialogPreview() {
	AppTheme {
		DateTimePickerDialogPreview()
	}
}

@Preview
@Composable
private fun AppEditTextDialogPreview() {
	AppTheme {
		EditTextDialogPreview()
	}
}

@Preview
@Composable
private fun AppInformationDialogPreview() {
	AppTheme {
		InformationDialogPreview()
	}
}

@Preview
@Composable
private fun AppListDialogPreview() {
	AppTheme {
		ListDialogPreview()
	}
}

@Preview
@Composable
private fun AppPasswordDialogPreview() {
	AppTheme {
		PasswordDialogPreview()
	}
}

@Preview
@Composable
private fun AppProgressDialogPreview() {
	AppTheme {
		ProgressDialogPreview()
	}
}

@Preview
@Composable
private fun AppRadioSelectDialogPreview() {
	AppTheme {
		RadioSelectDialogPreview()
	}
}

@Preview
@Composable
private fun AppRationaleDialogPreview() {
	AppTheme {
		RationaleDialogPreview()
	}
}

@Preview
@Composable
private fun AppPermissionRejectedDialogPreview() {
	AppTheme {
		PermissionRejectedDialogPreview()
	}
}

/**
 * This reuses the library's own SelectDialog sample, whereas AppComboBoxDialogPreview above
 * supplies its own options.
 */
@Preview
@Composable
private fun AppSelectDialogPreview() {
	AppTheme {
		SelectDialogPreview()
	}
}

@Preview
@Composable
private fun AppSliderDialogIntPreview() {
	AppTheme {
		SliderDialogIntPreview()
	}
}

@Preview
@Composable
private fun AppSliderDialogFloatPreview() {
	// Pairs with the Int slider preview above, so both slider variants appear under AppTheme.
	AppTheme {
		SliderDialogFloatPreview()
	}
}
