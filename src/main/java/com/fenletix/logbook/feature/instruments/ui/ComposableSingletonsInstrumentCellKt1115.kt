/*
 * Creates ColumnScope content invoking InstrumentCellPreview for Instrument.LAT on the
 * ScreenPartContext it receives.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext

/**
 * The lambda keeps a reference to thisApply, so it renders with whatever context was passed when
 * it was built.
 */
internal fun ComposableSingletonsInstrumentCellKt1115(thisApply: ScreenPartContext): @Composable ColumnScope.() -> Unit = {
    thisApply.InstrumentCellPreview(Instrument.LAT)
}
