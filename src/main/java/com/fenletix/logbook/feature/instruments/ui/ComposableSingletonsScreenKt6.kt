package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

internal object ComposableSingletonsScreenKt6 {
    @Composable
    fun ScreenPartScope.invoke(it: Modifier) {
        // The cast fails with ClassCastException unless the supplied ScreenPartScope is also a
        // ScreenPartContext, which TestCompass requires.
        (this as ScreenPartContext).TestCompass()
    }
}
