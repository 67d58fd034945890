/*
 * Draws the cell labelled " Row 5 Col 1" in a one-dp black outline. It sits beside the
 * white-filled second cell of the fifth row.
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
internal fun ColumnScope.GridPartLambda9() {
    // Unlike its neighbour, this cell sets no background. Border before fillMaxSize still makes
    // the outline frame the full half of the row.
    Text(
        text = " Row 5 Col 1",
        modifier = Modifier
            .border(BorderStroke(1.dp, Color.Black))
            .fillMaxSize()
    )
}
