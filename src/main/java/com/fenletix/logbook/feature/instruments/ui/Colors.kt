/*
 * Adds compass colors to ColorScheme as composable getters, each passing two Color literals to the
 * theme's color helper.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenletix.android.ui.compose.theme.color

// Custom color extensions
val ColorScheme.compassBlue: Color
    /**
     * Unlike the other two getters, compassBlue passes the same value twice.
     */
    @Composable get() = color(Color(0xFF0000FF), Color(0xFF0000FF))
val ColorScheme.compassRed: Color
    @Composable get() = color(Color(0xFFEB0000), Color(0xFFFF5540))
val ColorScheme.compassMarkerTarget: Color
    @Composable get() = color(Color(0xFFFFFF00), Color(0xFFEAEA00))
