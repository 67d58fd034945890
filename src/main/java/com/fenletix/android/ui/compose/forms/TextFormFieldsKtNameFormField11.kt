package com.fenletix.android.ui.compose.forms

/**
 * A validator that accepts any string, always returning null.
 */
internal object TextFormFieldsKtNameFormField11 : Function1<String, Nothing?> {
    
    override fun invoke(it: String): Nothing? {
        return null
    }
}
