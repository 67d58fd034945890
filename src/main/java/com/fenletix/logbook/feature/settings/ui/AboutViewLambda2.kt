/*
 * Like its sibling, a ColumnScope extension whose body adds nothing to the column.
 */
package com.fenletix.logbook.feature.settings.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
fun ColumnScope.AboutViewLambda2() {
    // Intentionally empty content
}
