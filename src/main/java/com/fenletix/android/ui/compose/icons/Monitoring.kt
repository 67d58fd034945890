/*
 * Each MonitoringStatus constant carries its own icon vector, and Monitoring draws the one for the
 * status it is given.
 */
package com.fenletix.android.ui.compose.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * How a monitored position is obtained.
 */
enum class MonitoringStatus(val imageVector: ImageVector) {
    /** Entered by hand. */
    MANUAL(Icons.Default.TouchApp)
}

/**
 * Icon showing how the monitored position is obtained.
 */
@Composable
fun Monitoring(status: MonitoringStatus) {
    // The constant's name doubles as the content description, so renaming a constant changes what
    // screen readers announce.
    Icon(imageVector = status.imageVector, contentDescription = status.name)
}
