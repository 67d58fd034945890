/*
 * Builds a ColumnScope content block that shows the InstrumentCellPreview of Instrument.COG
 * through a supplied ScreenPartContext.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext

/**
 * Each call returns a new lambda that captures thisApply, so unlike the grid fields it is not a
 * shared singleton.
 */
internal fun ComposableSingletonsInstrumentCellKt1111(thisApply: ScreenPartContext): @Composable ColumnScope.() -> Unit = {
    thisApply.InstrumentCellPreview(Instrument.COG)
}
