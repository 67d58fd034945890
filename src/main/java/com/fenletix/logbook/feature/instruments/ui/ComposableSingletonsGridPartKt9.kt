/*
 * Defines the Row 3 Col 2 grid cell, wrapped by ComposableSingletonsGridPartKt.lambda7, as
 * bordered text that fills its parent column.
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
 * The modifier order matters: border comes before fillMaxSize, so the outline follows the filled
 * bounds; swapping them changes what the border encloses.
 */
internal val ComposableSingletonsGridPartKt9: @Composable ColumnScope.() -> Unit = {
    Text(text = " Row 3 Col 2", modifier = Modifier.border(BorderStroke(Dp(1f), Color.Black)).fillMaxSize())
}
