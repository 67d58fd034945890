/*
 * Internal composable with no arguments that only renders DropDownFormFieldPreview.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.DropDownFormFieldPreview

@Composable
internal fun PreviewFormFieldsLambda10() {
  DropDownFormFieldPreview()
}
