/*
 * Internal composable with no arguments that only renders StepsFormFieldPreview.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.StepsFormFieldPreview

@Composable
internal fun PreviewFormFieldsLambda3() {
  StepsFormFieldPreview()
}
