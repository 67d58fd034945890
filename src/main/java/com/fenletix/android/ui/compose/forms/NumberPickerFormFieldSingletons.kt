/*
 * Renders a sample number picker field. The second lambda builds a plain column form with a
 * preview screen context and passes the first lambda as its content. The first lambda places the
 * picker inside a titled column field.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenletix.android.ui.compose.R
import com.fenletix.android.ui.compose.main.previewScreenContext

internal object NumberPickerFormFieldSingletons {
    val lambda1: @Composable ColumnFormContent.() -> Unit = {
        val numberValue = remember { mutableIntStateOf(2) }
        ColumnFormField(stringResource(R.string.title)) {
            // The picker starts at 2, inside the range 1..5, and its onUpdate callback discards
            // every picked number.
            NumberPickerFormField(
                value = numberValue::value,
                range = 1..5,
                padStart = 2,
                onUpdate = {})
        }
    }

    val lambda2: @Composable () -> Unit = {
        PlainColumnForm(
            screenContext = previewScreenContext(),
            titleLabel = FormContent.Title.Label,
            content = lambda1,
        )
    }
}
