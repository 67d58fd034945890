/*
 * Renders two slider fields that share the same name label. One is bound to remembered int state
 * starting at 72. The other is bound to nullable int state starting at null.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenletix.android.ui.compose.R

val sliderFormFieldsLambda1: @Composable ColumnFormContent.() -> Unit = {
    val intValue = remember { mutableIntStateOf(72) }
    val optionalIntValue = remember { mutableStateOf<Int?>(value = null) }
    SliderFormField(
        label = R.string.name,
        property = intValue::value
    )
    OptionalSliderFormField(
        label = R.string.name,
        property = optionalIntValue::value
    )
}
