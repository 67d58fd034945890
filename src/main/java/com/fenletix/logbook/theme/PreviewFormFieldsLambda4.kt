/*
 * Internal composable with no arguments that only renders SwitchFormFieldPreview.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.SwitchFormFieldPreview

@Composable
internal fun PreviewFormFieldsLambda4() {
  SwitchFormFieldPreview()
}
