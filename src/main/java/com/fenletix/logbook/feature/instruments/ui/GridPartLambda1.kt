/*
 * Draws one labelled grid cell: the text " Row 1 Col 1" inside a one-dp black outline. It is a
 * ColumnScope extension, so it can only be called from inside a Column's content.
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
internal fun ColumnScope.GridPartLambda1() {
    // The border comes before fillMaxSize, so the outline wraps the whole filled cell rather than
    // only the text. The leading space keeps the label off the left border line.
    Text(
        text = " Row 1 Col 1",
        modifier = Modifier
            .border(BorderStroke(1.dp, Color.Black))
            .fillMaxSize()
    )
}
