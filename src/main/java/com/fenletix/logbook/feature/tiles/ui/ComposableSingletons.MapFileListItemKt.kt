/*
 * Holds a preview composable that shows one MapFileListItem for a default MapFile, zero size,
 * no-op click.
 */
package com.fenletix.logbook.feature.tiles.ui

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.tiles.realm.MapFile

object `ComposableSingletons$MapFileListItemKt` {
    internal val lambda_1: @Composable () -> Unit = {
        MapFileListItem(MapFile(), 0L, {})
    }
}
