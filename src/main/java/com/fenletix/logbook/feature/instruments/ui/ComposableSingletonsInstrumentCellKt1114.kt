/*
 * Returns ColumnScope content showing the InstrumentCellPreview of Instrument.STW through the
 * supplied ScreenPartContext.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext

/**
 * A fresh lambda is allocated per call because it closes over thisApply; callers wanting reuse
 * must keep the result themselves.
 */
internal fun ComposableSingletonsInstrumentCellKt1114(thisApply: ScreenPartContext): @Composable ColumnScope.() -> Unit = {
    thisApply.InstrumentCellPreview(Instrument.STW)
}
