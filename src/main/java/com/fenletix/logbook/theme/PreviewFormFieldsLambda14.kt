/*
 * Internal composable with no arguments that only renders NumberWithSideButtonsFieldPreview.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.NumberWithSideButtonsFieldPreview

@Composable
internal fun PreviewFormFieldsLambda14() {
  NumberWithSideButtonsFieldPreview()
}
