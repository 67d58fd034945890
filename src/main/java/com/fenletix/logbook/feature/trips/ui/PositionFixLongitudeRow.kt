/*
 * Reads the shared longitude state and shows it in a longitude form field, recomposing when it
 * changes.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.fenletix.android.ui.compose.forms.FormContent

@Composable
internal fun PositionFixLongitudeRow(formContent: FormContent, longitude: MutableState<Double?>) {
    val lon = longitude.value
    LongitudeFormField(lon)
}
