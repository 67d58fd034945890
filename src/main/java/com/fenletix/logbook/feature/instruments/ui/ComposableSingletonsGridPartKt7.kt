/*
 * Defines the grid cell labelled Row 2 Col 3, a Text with a one-dp black border, wrapped by
 * ComposableSingletonsGridPartKt.lambda5.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Border precedes fillMaxSize, so the outline is drawn around the full filled area; the leading
 * space moves the label off the left edge.
 */
internal val ComposableSingletonsGridPartKt7: @Composable ColumnScope.() -> Unit = {
    Text(text = " Row 2 Col 3", modifier = Modifier.border(BorderStroke(Dp(1f), Color.Black)).fillMaxSize())
}
