package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

internal object ComposableSingletonsScreenKt16 {
    @Composable
    fun ScreenPartScope.invoke(it: Modifier) {
        // This scope must also be a ScreenPartContext for TestCompass; any other scope type makes
        // the cast throw.
        (this as ScreenPartContext).TestCompass()
    }
}
