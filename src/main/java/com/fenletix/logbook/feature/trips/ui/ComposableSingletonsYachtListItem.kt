/*
 * Holds a composable lambda that draws the filled DirectionsBoat Material icon with an empty
 * content description. Modifier.size(48.dp) sets both its width and height to 48 dp.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsBoat
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsYachtListItem {
    internal val lambda_1: @Composable () -> Unit = {
        Icon(Icons.Default.DirectionsBoat, "", Modifier.size(48.dp))
    }
}
