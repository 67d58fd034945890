/*
 * Shows a Material3 Checkbox with zero padding and the "CHECKBOX" test tag, passing each new
 * checked value straight to onChecked.
 */
package com.fenletix.android.ui.compose.lists

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun ListItemCheckbox(
    isChecked: Boolean,
    onChecked: ((Boolean) -> Unit),
    isEnabled: Boolean
) {
    // With isEnabled false the box ignores taps.
    Checkbox(
        checked = isChecked,
        onCheckedChange = { onChecked(it) },
        modifier = Modifier
            .padding(0.dp)
            .testTag("CHECKBOX"),
        enabled = isEnabled
    )
}
