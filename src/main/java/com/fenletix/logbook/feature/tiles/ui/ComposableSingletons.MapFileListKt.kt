package com.fenletix.logbook.feature.tiles.ui

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.tiles.realm.MapFile

/**
 * One shared item lambda, so every previewed file gets the same rendering rule.
 */
object `ComposableSingletons$MapFileListKt` {
    // Preview item: names starting with "Existing" get a sample size, others none
    internal val lambda_1: @Composable (MapFile) -> Unit = {
        MapFileListItem(it, if (it.name.startsWith("Existing")) 125165568L else 0L, {})
    }
}
