/*
 * Internal composable with no arguments that only renders SliderFormFieldPreview.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.SliderFormFieldPreview

@Composable
internal fun PreviewFormFieldsLambda2() {
  SliderFormFieldPreview()
}
