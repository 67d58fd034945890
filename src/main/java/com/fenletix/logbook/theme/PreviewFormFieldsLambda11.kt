/*
 * Internal composable with no arguments that only renders NumberFieldPreview.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.NumberFieldPreview

@Composable
internal fun PreviewFormFieldsLambda11() {
  NumberFieldPreview()
}
