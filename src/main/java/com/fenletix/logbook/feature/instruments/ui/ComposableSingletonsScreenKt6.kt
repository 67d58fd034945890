package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

internal object ComposableSingletonsScreenKt6 {
    @Composable
    fun ScreenPartScope.invoke(it: Modifier) {
        // ScreenPartScope extends ScreenPartContext, so TestCompass takes this receiver directly.
        TestCompass()
    }
}
