/*
 * Wraps each form-field preview from the shared forms library in AppTheme, so the design tooling
 * shows those fields with this app's theme. Every function follows one pattern: a private
 * composable marked @Preview with a background, whose body calls a single library preview inside
 * AppTheme. They are private and nothing in this file calls them, so only the preview annotation
 * reaches them.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.ui.compose.forms.CheckboxFormFieldPreview
import com.fenletix.android.ui.compose.forms.DatePickerFormFieldPreview
import com.fenletix.android.ui.compose.forms.DatePickerPreview
import com.fenletix.android.ui.compose.forms.DropDownFieldPreview
import com.fenletix.android.ui.compose.forms.DropDownFormFieldPreview
import com.fenletix.android.ui.compose.forms.NumberFieldPreview
import com.fenletix.android.ui.compose.forms.NumberFormFieldPreview
import com.fenletix.android.ui.compose.forms.NumberPickerFormFieldPreview
import com.fenletix.android.ui.compose.forms.NumberWithSideButtonsFieldPreview
import com.fenletix.android.ui.compose.forms.SliderFormFieldPreview
import com.fenletix.android.ui.compose.forms.StepsFormFieldPreview
import com.fenletix.android.ui.compose.forms.SwitchFormFieldPreview
import com.fenletix.android.ui.compose.forms.TextFormFieldPreview
import com.fenletix.android.ui.compose.forms.ValidatedTextFieldPreview

/**
 * showBackground draws a plain backdrop behind the field, so its outline and text stay visible in
 * the preview pane.
 */
@Preview(showBackground = true)
@Composable
private fun AppCheckboxFormFieldPreview() {
	// Nesting the library preview inside AppTheme is what gives it this app's theme; called on its
	// own, it would render without that theme.
	AppTheme {
		CheckboxFormFieldPreview()
	}
}

@Preview(showBackground = true)
@Composable
private fun AppDatePickerPreviewPreview() {
	AppTheme {
		DatePickerPreview()
	}
}

@Preview(showBackground = true)
@Composable
private fun AppDatePickerFormFieldPreview() {
	AppTheme {
		DatePickerFormFieldPreview()
	}
}

@Preview(showBackground = true)
@Composable
private fun AppDropDownFieldPreview() {
	AppTheme {
		DropDownFieldPreview()
	}
}

@Preview(showBackground = true)
@Composable
private fun AppDropDownFormFieldPreview() {
	AppTheme {
		DropDownFormFieldPreview()
	}
}

@Preview(showBackground = true)
@Composable
private fun AppNumberFieldPreview() {
	AppTheme {
		NumberFieldPreview()
	}
}

@Preview(showBackground = true)
@Composable
private fun AppNumberFormFieldPreview() {
	AppTheme {
		NumberFormFieldPreview()
	}
}

@Preview(showBackground = true)
@Composable
private fun AppNumberPickerFormFieldPreview() {
	AppTheme {
		NumberPickerFormFieldPreview()
	}
}

@Preview(showBackground = true)
@Composable
private fun AppNumberWithSideButtonsFieldPreview() {
	AppTheme {
		NumberWithSideButtonsFieldPreview()
	}
}

@Preview(showBackground = true)
@Composable
private fun AppSliderFormFieldPreview() {
	AppTheme {
		SliderFormFieldPreview()
	}
}

@Preview(showBackground = true)
@Composable
private fun AppStepsFormFieldPreview() {
	AppTheme {
		StepsFormFieldPreview()
	}
}

@Preview(showBackground = true)
@Composable
private fun AppSwitchFormFieldPreview() {
	AppTheme {
		SwitchFormFieldPreview()
	}
}

@Preview(showBackground = true)
@Composable
private fun AppTextFormFieldPreview() {
	AppTheme {
		TextFormFieldPreview()
	}
}

@Preview(showBackground = true)
@Composable
private fun AppValidatedTextFieldPreview() {
	AppTheme {
		// To preview another library field, copy one block and give it a new function name, since
		// two private functions with the same name and no parameters would clash.
		ValidatedTextFieldPreview()
	}
}
