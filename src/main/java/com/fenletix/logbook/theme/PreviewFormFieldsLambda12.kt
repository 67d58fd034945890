/*
 * Internal composable with no arguments that only renders NumberFormFieldPreview.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.NumberFormFieldPreview

@Composable
internal fun PreviewFormFieldsLambda12() {
  NumberFormFieldPreview()
}
