/*
 * Passes a validity flag to the form content under the field's name.
 */
package com.fenletix.logbook.feature.startline.ui

import com.fenletix.android.ui.compose.forms.FormContent

class CogSogNumberFormField10(private val name: String?, private val formContent: FormContent) : (Boolean) -> Unit {
    override fun invoke(valid: Boolean) {
        // A null name reports nothing.
        name?.run { formContent.validValue(name, valid) }
    }
}
