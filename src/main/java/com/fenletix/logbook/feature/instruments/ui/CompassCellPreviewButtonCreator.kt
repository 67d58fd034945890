/*
 * Holds one ImageVector and, when invoked inside a composition, draws it as a Material3 Icon with
 * nothing else around it.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

internal class CompassCellPreviewButtonCreator(private val imageVector: ImageVector) {
    @Composable
    operator fun invoke() {
        Icon(imageVector = imageVector, contentDescription = "")
    }
}
