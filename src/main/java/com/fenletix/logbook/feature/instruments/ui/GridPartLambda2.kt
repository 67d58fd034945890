/*
 * Draws the cell labelled " Row 1 Col 2" in a one-dp black outline. It matches the first-row left
 * cell except for its label.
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
internal fun ColumnScope.GridPartLambda2() {
    // Border before fillMaxSize makes the outline frame the whole cell, so it lines up with its
    // neighbour's outline in the same row.
    Text(
        text = " Row 1 Col 2",
        modifier = Modifier
            .border(BorderStroke(1.dp, Color.Black))
            .fillMaxSize()
    )
}
