/*
 * Internal composable with no arguments that only renders CheckboxFormFieldPreview.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.CheckboxFormFieldPreview

@Composable
internal fun PreviewFormFieldsLambda1() {
  CheckboxFormFieldPreview()
}
