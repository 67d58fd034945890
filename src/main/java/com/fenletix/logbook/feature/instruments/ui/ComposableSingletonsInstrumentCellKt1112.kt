/*
 * Builds ColumnScope content that renders the InstrumentCellPreview for Instrument.SOG from the
 * given ScreenPartContext.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext

/**
 * The returned lambda holds the passed context, so calling this function again produces a separate
 * lambda instance.
 */
internal fun ComposableSingletonsInstrumentCellKt1112(thisApply: ScreenPartContext): @Composable ColumnScope.() -> Unit = {
    thisApply.InstrumentCellPreview(Instrument.SOG)
}
