/*
 * Produces ColumnScope content that calls InstrumentCellPreview for Instrument.AIR on the passed
 * ScreenPartContext.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext

/**
 * The context is captured rather than stored globally, so each invocation yields a distinct lambda
 * bound to it.
 */
internal fun ComposableSingletonsInstrumentCellKt1113(thisApply: ScreenPartContext): @Composable ColumnScope.() -> Unit = {
    thisApply.InstrumentCellPreview(Instrument.AIR)
}
