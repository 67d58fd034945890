package com.fenletix.android.ui.compose.lists

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * onSelected receives the new value, the negation of isChecked, so tapping an unselected button
 * reports true.
 */
@Composable
fun ListItemRadioButton(
    isChecked: Boolean,
    onSelected: ((Boolean) -> Unit),
    isEnabled: Boolean,
) = RadioButton(
    selected = isChecked,
    onClick = { onSelected(!isChecked) },
    modifier = Modifier
        .padding(0.dp)
        .testTag("RADIO_BUTTON"),
    enabled = isEnabled,
)
