/*
 * Defines the Row 3 Col 1 grid cell, which ComposableSingletonsGridPartKt.lambda6 wraps, as text
 * filling its column scope.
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
 * Because fillMaxSize follows border, the one-dp black outline spans the whole cell, not just the
 * text; the leading space keeps the label clear of the edge.
 */
internal val ComposableSingletonsGridPartKt8: @Composable ColumnScope.() -> Unit = {
    Text(text = " Row 3 Col 1", modifier = Modifier.border(BorderStroke(Dp(1f), Color.Black)).fillMaxSize())
}
