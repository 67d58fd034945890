/*
 * Holds one shared composable lambda that draws the default edit icon; it is created once in an
 * object rather than on each call.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("ClassName", "ObjectPropertyName")
object `ComposableSingletons$CanvasKt` {
  internal val lambda_1: @Composable () -> Unit = {
    Icon(Icons.Default.Edit, "")
  }
}
