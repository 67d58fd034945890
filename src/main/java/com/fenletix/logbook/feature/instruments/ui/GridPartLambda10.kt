/*
 * Draws the cell labelled " Row 5 Col 2" with a one-dp black outline and a white fill. It is the
 * only cell here that paints its own background.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.GridPartLambda10() {
    // Both border and background come before fillMaxSize, so both cover the full filled area. A
    // change of order would shrink them to the text's own size.
    Text(
        text = " Row 5 Col 2",
        modifier = Modifier
            .border(BorderStroke(1.dp, Color.Black))
            .background(Color.White)
            .fillMaxSize()
    )
}
