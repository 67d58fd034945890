package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

internal object ComposableSingletonsScreenKt17 {
    @Composable
    fun ScreenPartScope.invoke(it: Modifier) {
        // Casting to ScreenPartContext throws ClassCastException unless the receiver scope
        // implements it, which TestCompass needs.
        (this as ScreenPartContext).TestCompass()
    }
}
