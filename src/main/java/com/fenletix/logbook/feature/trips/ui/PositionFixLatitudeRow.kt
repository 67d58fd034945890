/*
 * Reads the shared latitude state and shows it in a latitude form field, recomposing when it
 * changes.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.fenletix.android.ui.compose.forms.FormContent

@Composable
internal fun PositionFixLatitudeRow(formContent: FormContent, latitude: MutableState<Double?>) {
    val lat = latitude.value
    LatitudeFormField(lat)
}
