/*
 * Draws the NMEA pager route inside a ScreenContext: it emits Title with the nmea string resource,
 * then composes NmeaPager after it.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.logbook.feature.nmea.R

/**
 * Screen of the NMEA pager route: the title, then the pager with data, messages and calculations.
 */
@Composable
fun ScreenContext.NmeaPagerScreen() {
    Title(stringResource(R.string.nmea))
    NmeaPager()
}
