/*
 * Draws the cell labelled " Row 4 Col 1" in a one-dp black outline. It is the only cell that fills
 * width alone, leaving its height to the text.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.GridPartLambda8() {
    // fillMaxWidth stretches the outline across the row, but its height follows the text line and
    // not the row fraction.
    Text(
        text = " Row 4 Col 1",
        modifier = Modifier
            .border(BorderStroke(1.dp, Color.Black))
            .fillMaxWidth()
    )
}
