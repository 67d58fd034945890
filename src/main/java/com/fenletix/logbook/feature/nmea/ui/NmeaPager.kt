/*
 * Builds a full-size screen holding a three-page pager (data, messages, calculations), with an
 * NMEA indicator placed over it in the top-right corner.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenletix.android.ui.compose.Pager
import com.fenletix.android.ui.compose.PagerItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.nmea.R

@Suppress("DuplicatedCode")
@Composable
fun ScreenContext.NmeaPager() {
    // Box draws its children in order, so the indicator Column, declared after the Pager, is drawn
    // on top of it; TopStart applies only to children without their own align.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Pager(
            pages = listOf(
                PagerItem(1, stringResource(R.string.data)) { NmeaData() },
                PagerItem(2, stringResource(R.string.messages)) { NmeaMessages() },
                PagerItem(3, stringResource(R.string.calculations)) { NmeaCalc() }
            ),
            initialPage = 0
        )
        // TopEnd alignment plus 8 dp padding keeps the indicator inset from the top-right corner.
        Column(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NmeaIndicator(show = NmeaIndicatorViewModel.Show.WHEN_ENABLED)
        }
    }
}
