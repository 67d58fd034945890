/*
 * Preview content: a plain column form holding two optional number fields, one bound to a Double?
 * state and one to an Int? state, both starting empty.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenletix.android.ui.compose.main.previewScreenContext

internal object ComposableSingletonsNumberFormFields {
    /**
     * Each state is remembered so its value survives recomposition of this content.
     */
    val lambda1: @Composable ColumnFormContent.() -> Unit = {
        val doubleState = remember { mutableStateOf<Double?>(null) }
        OptionalNumberFormField(doubleState::value)
        val intState = remember { mutableStateOf<Int?>(null) }
        OptionalNumberFormField(intState::value)
    }

    /**
     * Hands lambda1 to the form as its body.
     */
    val lambda2 = @Composable {
        PlainColumnForm(previewScreenContext(), FormContent.Title.Label, false, null, null, lambda1)
    }

}
