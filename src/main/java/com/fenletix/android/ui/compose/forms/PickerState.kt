/*
 * Keeps the selected item in Compose state so reads recompose on change.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PickerState {
    var selectedItem: String by  mutableStateOf("")
}
