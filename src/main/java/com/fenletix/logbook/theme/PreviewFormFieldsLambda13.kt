/*
 * Internal composable with no arguments that only renders PickerPreview.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.PickerPreview

@Composable
internal fun PreviewFormFieldsLambda13() {
  PickerPreview()
}
