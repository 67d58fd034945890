/*
 * Builds a sample grid of five rows. A top-aligned Column supplies the scope that
 * ScreenPartScopeImpl wraps together with previewScreenPartContext(), and GridPart is then called
 * on that wrapper. The cells come from the other GridPartLambda files and from
 * ComposableSingletonsGridPartKt7 to 9.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScopeImpl

@Composable
internal fun GridPartLambda11() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Each row pairs a row fraction with a list of cells, and each cell pairs a fraction with
        // its content. Within every row the cell fractions sum to one, for example three times 1/3
        // in the second row. The brace lambdas can call the ColumnScope extensions only because
        // the cell content type gives them that receiver.
        ScreenPartScopeImpl(
            scope = this,
            screenPartContext = previewScreenPartContext(),
        ).GridPart(
            listOf(
            1f / 8f to listOf(
                0.5f to { GridPartLambda1() },
                0.5f to { GridPartLambda2() },
            ),
            1f / 8f to listOf(
                1f / 3f to { GridPartLambda3() },
                1f / 3f to { GridPartLambda4() },
                1f / 3f to ComposableSingletonsGridPartKt7,
            ),
            1f / 16f to listOf(
                0.5f to ComposableSingletonsGridPartKt8,
                0.5f to ComposableSingletonsGridPartKt9,
            ),
            -1f / 16f to listOf(
                1f to { GridPartLambda8() },
            ),
            1f / 8f to listOf(
                0.5f to { GridPartLambda9() },
                0.5f to { GridPartLambda10() },
            ),
        ))
    }
}
