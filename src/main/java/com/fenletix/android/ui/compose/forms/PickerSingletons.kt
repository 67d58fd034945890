/*
 * Shows a Picker over the strings "0" to "100" in a centered, full-width column, with a text line
 * above it that reports the current choice. Picking an item writes it back to remembered state,
 * which recomposes both the text and the picker.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PickerSingletons {
    val lambda1: @Composable () -> Unit = {
        var selectedItem by remember { mutableStateOf("2") }
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The choice is padded to three digits, so "2" shows as "002" and "100" stays
            // unchanged.
            Text(text = "Selected: ${selectedItem.padStart(3, '0')}")
            Picker(items = (0..100).map { it.toString() }, value = selectedItem, onValueChanged = { selectedItem = it })
        }
    }
}
