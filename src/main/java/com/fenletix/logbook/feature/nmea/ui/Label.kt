/*
 * Provides a composable that lines up an optional icon and content in a vertically centred row,
 * and a Context extension that reads the battery-saver flag from the PowerManager system service.
 */
package com.fenletix.logbook.feature.nmea.ui

import android.content.Context
import android.os.PowerManager
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * Button label: the optional icon, then the content, on one line.
 */
@Composable
internal fun Label(icon: (@Composable () -> Unit)? = null, content: @Composable () -> Unit = {}) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A null icon is skipped, and the row then holds only the content.
        icon?.invoke()
        content()
    }
}

/**
 * Whether the system battery saver is on.
 */
internal fun Context.isPowerSaveMode(): Boolean =
    (getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode
