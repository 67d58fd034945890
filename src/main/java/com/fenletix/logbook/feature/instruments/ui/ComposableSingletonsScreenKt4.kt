package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

internal object ComposableSingletonsScreenKt4 {
    @Composable
    fun ScreenPartScope.invoke(it: Modifier) {
        // TestCompass needs a ScreenPartContext, so the receiver scope must also implement it, or
        // this cast throws ClassCastException.
        (this as ScreenPartContext).TestCompass()
    }
}
