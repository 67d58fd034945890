package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember

/** Form content with a [NumberPickerFormField] picking a value from 0 to 100, starting at 10. */
internal val NumberPickerFormFieldLambda1: @Composable ColumnFormContent.() -> Unit = {
    val valueState = remember { mutableIntStateOf(10) }
    NumberPickerFormField(
            valueState::value,
            IntRange(0, 100),
            { v: Int -> valueState.value = v })
}
