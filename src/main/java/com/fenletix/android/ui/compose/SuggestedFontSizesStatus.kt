/*
 * Classifies font size suggestions: a non-empty list of sp sizes in ascending order is VALID, and
 * anything else is INVALID.
 */
package com.fenletix.android.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.TextUnit

enum class SuggestedFontSizesStatus {
    VALID, INVALID, UNKNOWN;

    companion object {
        val List<TextUnit>.suggestedFontSizesStatus: SuggestedFontSizesStatus
            get() = if (isEmpty()) INVALID
            else when {
                any { !it.isSp } -> INVALID
                // Comparing the list with its sorted copy catches any descending step, such as
                // [12.sp, 10.sp], while equal sizes still pass.
                sortedBy { it.value } != this -> INVALID
                else -> VALID
            }

        val List<TextUnit>.rememberSuggestedFontSizesStatus: SuggestedFontSizesStatus
            @Composable get() = remember(this) { suggestedFontSizesStatus }

    }


}
