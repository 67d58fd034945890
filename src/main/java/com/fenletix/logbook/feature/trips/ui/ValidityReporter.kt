/*
 * Callback that passes a validity flag to the form under the given field name.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.ui.compose.forms.FormContent

class ValidityReporter(
        private val name: String?,
        private val entity: FormContent
) : kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    override fun invoke(valid: Boolean) {
        // With no name, the flag is dropped.
        name?.let { entity.validValue(it, valid) }
    }
}
