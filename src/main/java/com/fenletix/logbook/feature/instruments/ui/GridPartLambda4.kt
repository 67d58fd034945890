/*
 * Draws the cell labelled " Row 2 Col 2" in a one-dp black outline. It is the middle cell of the
 * second row's three thirds.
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
internal fun ColumnScope.GridPartLambda4() {
    // The border is applied outside fillMaxSize, so its outline covers the whole third of the row
    // that this cell receives.
    Text(
        text = " Row 2 Col 2",
        modifier = Modifier
            .border(BorderStroke(1.dp, Color.Black))
            .fillMaxSize()
    )
}
