/*
 * Internal composable with no arguments that only renders TextFormFieldPreview.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.TextFormFieldPreview

@Composable
internal fun PreviewFormFieldsLambda5() {
  TextFormFieldPreview()
}
