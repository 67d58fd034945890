/*
 * Draws the cell labelled " Row 2 Col 1" in a one-dp black outline. It is the first of the three
 * equal-width cells in the second row.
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
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.GridPartLambda3() {
    // With fillMaxSize placed after border, the outline takes the full space given to this cell,
    // not just the size of the label.
    Text(
        text = " Row 2 Col 1",
        modifier = Modifier
            .border(BorderStroke(1.dp, Color.Black))
            .fillMaxSize()
    )
}
