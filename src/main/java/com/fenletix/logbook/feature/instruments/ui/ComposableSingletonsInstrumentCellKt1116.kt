/*
 * Creates ColumnScope content that renders InstrumentCellPreview for Instrument.LNG via the
 * ScreenPartContext argument.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext

/**
 * Each call closes over its own thisApply and returns a new lambda, so results are not shared
 * between calls.
 */
internal fun ComposableSingletonsInstrumentCellKt1116(thisApply: ScreenPartContext): @Composable ColumnScope.() -> Unit = {
    thisApply.InstrumentCellPreview(Instrument.LNG)
}
