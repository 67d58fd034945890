/*
 * Renders the given composable content as is, with no wrapping or layout.
 */
package com.fenletix.android.google_map

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.Marker

@Composable
internal fun MarkerInfoContent(marker: Marker, content: @Composable () -> Unit) {
    content()
}
