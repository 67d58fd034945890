package com.fenletix.logbook.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.logbook.R

/**
 * Previews render only in the IDE; each wraps its field in AppTheme so colours, shapes and fonts
 * match the running app.
 */
@Preview(showBackground = true)
@Composable
private fun AppCheckboxFormFieldPreview() {
	AppTheme {
		AppCheckboxFormField(
				title = stringResource(R.string.app_name),
				value = true,
				description = stringResource(R.string.app_name),
				onValueChanged = {}
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun AppDatePickerPreviewPreview() {
	AppTheme {
		// The date state holds a nullable Long, so null would mean no date; 0 gives the picker a
		// concrete value to show.
		val field = remember { mutableStateOf<Long?>(0) }
		AppDatePickerField(
				fieldState = field,
				label = stringResource(R.string.app_name)
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun AppDatePickerFormFieldPreview() {
	AppTheme {
		AppDatePickerFormField(
				title = stringResource(R.string.app_name),
				date = 0,
				description = stringResource(R.string.app_name),
				onDateChanged = {}
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun AppDropDownFieldPreview() {
	AppTheme {
		// The selected value 0 must be one of the options, or the dropdown has no matching entry
		// to describe.
		val field = remember { mutableStateOf<Int?>(0) }
		AppDropDownField(
				fieldState = field,
				label = stringResource(R.string.app_name),
				options = listOf(0, 1, 2),
				onDescribe = { it.toString() }
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun AppDropDownFormFieldPreview() {
	AppTheme {
		// Remembered so the same list instance survives recomposition and options[0] stays a
		// member of it.
		val options = remember { listOf(0, 1, 2) }
		AppDropDownFormField(
				title = stringResource(R.string.app_name),
				value = options[0],
				description = stringResource(R.string.app_name),
				options = options,
				onDescribe = { it.toString() },
				onValueChanged = {}
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun AppNumberFieldPreview() {
	AppTheme {
		// Starting at null previews the empty state; any typed value is expected within the -10 to
		// 10 range.
		val field = remember { mutableStateOf<Int?>(null) }
		AppNumberField(
				fieldState = field,
				label = stringResource(R.string.app_name),
				range = -10f..10f
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun AppNumberFormFieldPreview() {
	AppTheme {
		AppNumberFormField(
				title = stringResource(R.string.app_name),
				value = 0,
				description = stringResource(R.string.app_name),
				range = -10f..10f,
				onValueChanged = {}
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun AppNumberPickerFormFieldPreview() {
	AppTheme {
		// The picker takes Int bounds, unlike the Float ranges of the text number fields; 0 sits
		// inside -10..10.
		AppNumberPickerFormField(
				title = stringResource(R.string.app_name),
				value = 0,
				description = stringResource(R.string.app_name),
				minValue = -10,
				maxValue = 10,
				onValueChanged = {}
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun AppNumberWithSideButtonsFieldPreview() {
	AppTheme {
		val field = remember { mutableStateOf<Int?>(null) }
		AppNumberWithSideButtonsField(
				fieldState = field,
				label = stringResource(R.string.app_name),
				range = -10f..10f
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun AppSliderFormFieldPreview() {
	// The value is itself a range; passing the full -10..10 puts both thumbs at the ends.
	AppTheme {
		AppSliderFormField(
				title = stringResource(R.string.app_name),
				value = -10f..10f,
				description = stringResource(R.string.app_name),
				range = -10f..10f,
				onValueChanged = {}
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun AppStepsFormFieldPreview() {
	AppTheme {
		// Value 2 lies inside 0..5, so both the minus and plus steps remain available.
		AppStepsFormField(
				title = stringResource(R.string.app_name),
				value = 2,
				description = stringResource(R.string.app_name),
				range = 0..5,
				minusIcon = Icons.Default.PlayArrow,
				plusIcon = Icons.Default.PlayArrow,
				onValueChanged = {}
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun AppSwitchFormFieldPreview() {
	AppTheme {
		AppSwitchFormField(
				title = stringResource(R.string.app_name),
				value = true,
				description = stringResource(R.string.app_name),
				onValueChanged = {}
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun AppTextFormFieldPreview() {
	AppTheme {
		AppTextFormField(
				title = stringResource(R.string.app_name),
				value = stringResource(R.string.app_name),
				description = stringResource(R.string.app_name),
				onValueChanged = {}
		)
	}
}

@Preview(showBackground = true)
@Composable
private fun AppValidatedTextFieldPreview() {
	AppTheme {
		// The validator returns null for every input, which previews the field with no error
		// shown.
		val field = remember { mutableStateOf<String?>(null) }
		AppValidatedTextField(
				fieldState = field,
				label = stringResource(R.string.app_name),
				validator = { null }
		)
	}
}
