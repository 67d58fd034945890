/*
 * Draws a flag icon for a location, with the location's name as the icon's content description for
 * accessibility services.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.fenletix.logbook.feature.trips.model.LogEntryPositionFixLocation

@Composable
internal fun LocationFlagIcon(item: LogEntryPositionFixLocation) =
    Icon(Icons.Default.Flag, item.name)
