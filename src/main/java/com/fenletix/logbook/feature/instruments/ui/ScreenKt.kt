/*
 * Builds one instrument screen from up to two parts that a ScreenViewModel supplies. In landscape
 * the parts sit side by side, and in other orientations they are stacked. The public Screen
 * collects the model's part list, tells the model which screen index it shows, and turns the first
 * two entries into slot lambdas. The private Screen gives each slot a ScreenPartScopeImpl and, on
 * screen 0 only, overlays the registry's indicators. The remaining functions are previews and test
 * helpers that feed fixed compass and grid content into the private Screen.
 */
package com.fenletix.logbook.feature.instruments.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.LaunchedEffect
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.instruments.InstrumentsRegistry
import com.fenletix.logbook.feature.instruments.data.CompassButton
import com.fenletix.logbook.feature.instruments.data.GridPart
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContextImpl
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScopeImpl

/**
 * The model key is "scr" plus the index, so screen 2 uses "scr2" and each index keeps its own
 * ViewModel. Only list entries 0 and 1 are used: with one entry partB is null, and with an empty
 * list both slots are null and draw nothing.
 */
@Composable
fun ScreenContext.Screen(
    screenIndex: Int,
    model: ScreenViewModel = hiltViewModel<ScreenViewModel>(key = "scr$screenIndex"),
) {
    val parts by model.screen.collectAsState()
    // Keyed by screenIndex, this effect runs on first composition and again only when the index
    // changes, not on every recomposition that a new parts value triggers.
    LaunchedEffect(screenIndex) { model.setScreenIndex(screenIndex) }
    // Each lambda hands ScreenPart a (screenIndex, slot) pair, the part data and the Modifier that
    // the layout passes in as `it`.
    Screen(
        screenIndex = screenIndex,
        partA = parts.getOrNull(0)?.let { part ->
            { ScreenPart(screenIndex to 0, part, it) }
        },
        partB = parts.getOrNull(1)?.let { part ->
            { ScreenPart(screenIndex to 1, part, it) }
        },
    )
}

/**
 * The default index 0 is what every preview gets, so previews also draw the indicator row.
 */
@Composable
private fun ScreenContext.Screen(
    screenIndex: Int = 0,
    partA: (@Composable ScreenPartScope.(Modifier) -> Unit)?,
    partB: (@Composable ScreenPartScope.(Modifier) -> Unit)?,
) {
    // Reading LocalConfiguration here means a rotation recomposes this function and switches
    // between the Row and Column branches.
    val configuration = LocalConfiguration.current

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Only landscape uses the Row, where each part fills the height. Portrait and any other
        // orientation value fall to the Column, where each part fills the width.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Row(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The scope wraps this RowScope together with a ScreenPartContextImpl holding the
                // ScreenContext, screen index and slot 0. It is built even when partA is null.
                val partContextA = ScreenPartScopeImpl(
                    this, screenPartContext = ScreenPartContextImpl(this@Screen, screenIndex, 0)
                )
                // The test tag lets UI tests locate slot A whatever its content is.
                partA?.let { part ->
                    part(partContextA, Modifier
                        .testTag("SCREEN_PART_A")
                        .fillMaxHeight())
                }

                // Slot B mirrors slot A with slot number 1 and its own test tag.
                val partContextB = ScreenPartScopeImpl(
                    this, screenPartContext = ScreenPartContextImpl(this@Screen, screenIndex, 1)
                )
                partB?.let { part ->
                    part(partContextB, Modifier
                        .testTag("SCREEN_PART_B")
                        .fillMaxHeight())
                }
            }
        } else {
            // This branch mirrors the landscape one, but with ColumnScope and fillMaxWidth.
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                val partContextA = ScreenPartScopeImpl(
                    this, screenPartContext = ScreenPartContextImpl(this@Screen, screenIndex, 0)
                )
                partA?.let { part ->
                    part(partContextA, Modifier
                        .testTag("SCREEN_PART_A")
                        .fillMaxWidth())
                }

                val partContextB = ScreenPartScopeImpl(
                    this, screenPartContext = ScreenPartContextImpl(this@Screen, screenIndex, 1)
                )
                partB?.let { part ->
                    part(partContextB, Modifier
                        .testTag("SCREEN_PART_B")
                        .fillMaxWidth())
                }
            }
        }
        // Indicators are shown only on the first screen
        if (screenIndex == 0) {
            // Declared after the parts inside the Box, this Row is drawn over them, pinned to the
            // top end with 16dp padding.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The indicator pairs are sorted by their first element, so lower keys are placed
                // further left. Each indicator is invoked with the ScreenContext.
                InstrumentsRegistry.indicators.sortedBy { it.first }.forEach { (_, indicator) ->
                    indicator(this@Screen)
                }
            }
        }
    }

}

/**
 * These button lambdas ignore the Modifier they receive, so the buttons get neither the test tags
 * nor the fill modifiers.
 */
@Preview
@Composable
private fun ScreenPreviewPortrait1080x2340Buttons() {
    previewScreenContext().Screen(
        partA = {
            Button(onClick = { }, content = { Text(text = "Button One") })
        },
        partB = {
            Button(onClick = { }, content = { Text(text = "Button Two") })
        },
    )
}

@Preview
@Composable
private fun ScreenPreviewPortraitGrids() {
    // The grid helpers take the slot's ScreenPartScope through `this`, which is the lambda's
    // receiver.
    previewScreenContext().Screen(
        partA = {
            TestGrid2x4(this)
        },
        partB = {
            TestGrid2x3(this)
        },
    )
}

@Preview
@Composable
private fun ScreenPreviewPortraitCompassAboveGrid() {
    // Passing `it` gives the compass the slot's test tag and fill modifier.
    previewScreenContext().Screen(
        partA = {
            TestCompass(it)
        },
        partB = {
            TestGrid3x2(this)
        },
    )
}

@Preview
@Composable
private fun ScreenPreviewPortrait1080x2340GridAboveCompass() {
    // TestCompass() is called without `it`, so in slot B the compass falls back to a plain
    // Modifier.
    previewScreenContext().Screen(
        partA = {
            TestGrid3x2(this)
        },
        partB = {
            TestCompass()
        },
    )
}

@Preview
@Composable
private fun ScreenPreviewLandscape1080x2340CompassAboveGrid() {
    previewScreenContext().Screen(
        partA = {
            TestCompass(it)
        },
        partB = {
            TestGrid2x3(this)
        },
    )
}

@Preview
@Composable
private fun ScreenPreviewLandscape1080x2340GridAboveCompass() {
    previewScreenContext().Screen(
        partA = {
            TestGrid2x3(this)
        },
        partB = {
            TestCompass()
        },
    )
}

@Preview
@Composable
private fun ScreenPreviewLandscape1080x1920GridAboveCompass() {
    previewScreenContext().Screen(
        partA = {
            TestGrid2x3(this)
        },
        partB = {
            TestCompass()
        },
    )
}

/**
 * Draws a compass with fixed sample values: rotation -89, target A at 36, and the blue, red and
 * target B rotations null. It uses a 15-step angular grid with 12 radial lines. The top-start
 * button is null and the other three buttons have no-op actions.
 */
@Composable
internal fun ScreenPartContext.TestCompass(modifier: Modifier = Modifier) {
    CompassPart(
        partIndex = 0 to 0,
        compassRotation = -89.0,
        modifier = modifier,
        blueRotation = null,
        redRotation = null,
        targetARotation = 36.0,
        targetBRotation = null,
        topInstrument = Instrument.BRG,
        bottomInstrument = Instrument.TTG,
        angularGridStep = 15,
        angularGridRingsSkip = 0,
        radialGridNum = 12,
        buttonBottomStart = CompassButton("TEST1") { _, _, _ -> }.buttonCreator,
        buttonBottomEnd = CompassButton("TEST2") { _, _, _ -> }.buttonCreator,
        buttonTopStart = null,
        buttonTopEnd = CompassButton("TEST3") { _, _, _ -> }.buttonCreator,
    )
}

/**
 * Builds a four-row grid. `rows` has one entry per row and each rowNCols has one entry per column,
 * and the named cells fill those positions with latitude, longitude, heading, course, speeds, ACC
 * and VAR.
 */
@Composable
internal fun TestGrid2x4(context: ScreenPartScope) {
    context.GridPart(
        part = GridPart(
            rows = listOf(1, 1, 1, 1),
            row1Cols = listOf(1, 1),
            row2Cols = listOf(1, 1),
            row3Cols = listOf(1, 1),
            row4Cols = listOf(1, 1),
            row1Col1 = Instrument.LAT,
            row1Col2 = Instrument.LNG,
            row2Col1 = Instrument.HDG,
            row2Col2 = Instrument.COG,
            row3Col1 = Instrument.STW,
            row3Col2 = Instrument.SOG,
            row4Col1 = Instrument.ACC,
            row4Col2 = Instrument.VAR,
        ),
        cellComposable = { cell ->
            cell to {
                // Only Instrument cells get content; any other cell type pairs with an empty
                // lambda. InstrumentCell receives an empty value array, null, true and no-op
                // click, double-click and long-click handlers.
                if (cell is Instrument) InstrumentCell(
                    cell,
                    doubleArrayOf(),
                    null,
                    true,
                    onDoubleClick = { },
                    onClick = { },
                    onLongClick = { },
                )
            }
        },
    )
}

/**
 * Same as TestGrid2x4 without the latitude and longitude row, which leaves three rows of two
 * cells.
 */
@Composable
internal fun TestGrid2x3(context: ScreenPartScope) {
    context.GridPart(
        part = GridPart(
            rows = listOf(1, 1, 1),
            row1Cols = listOf(1, 1),
            row2Cols = listOf(1, 1),
            row3Cols = listOf(1, 1),
            row1Col1 = Instrument.HDG,
            row1Col2 = Instrument.COG,
            row2Col1 = Instrument.STW,
            row2Col2 = Instrument.SOG,
            row3Col1 = Instrument.ACC,
            row3Col2 = Instrument.VAR,
        ),
        cellComposable = { cell ->
            cell to {
                if (cell is Instrument) InstrumentCell(
                    cell,
                    doubleArrayOf(),
                    null,
                    true,
                    onDoubleClick = { },
                    onClick = { },
                    onLongClick = { },
                )
            }
        },
    )
}

/**
 * This is the smallest variant: two rows of two cells holding heading, course and the two speeds.
 */
@Composable
internal fun TestGrid2x2(context: ScreenPartScope) {
    context.GridPart(
        part = GridPart(
            rows = listOf(1, 1),
            row1Cols = listOf(1, 1),
            row2Cols = listOf(1, 1),
            row1Col1 = Instrument.HDG,
            row1Col2 = Instrument.COG,
            row2Col1 = Instrument.STW,
            row2Col2 = Instrument.SOG,
        ),
        cellComposable = { cell ->
            cell to {
                if (cell is Instrument) InstrumentCell(
                    cell,
                    doubleArrayOf(),
                    null,
                    true,
                    onDoubleClick = { },
                    onClick = { },
                    onLongClick = { },
                )
            }
        },
    )
}

/**
 * The first row has three cells. The second row's column list is [2, 1], unlike the all-1 lists
 * elsewhere, and only two cells are named for it, which matches its two entries.
 */
@Composable
internal fun TestGrid3x2(context: ScreenPartScope) {
    context.GridPart(
        part = GridPart(
            rows = listOf(1, 1),
            row1Cols = listOf(1, 1, 1),
            row2Cols = listOf(2, 1),
            row1Col1 = Instrument.HDG,
            row1Col2 = Instrument.COG,
            row1Col3 = Instrument.ACC,
            row2Col1 = Instrument.STW,
            row2Col2 = Instrument.SOG,
        ),
        cellComposable = { cell ->
            cell to {
                // Cell content here is built the same way as in the other grid helpers.
                if (cell is Instrument) InstrumentCell(
                    cell,
                    doubleArrayOf(),
                    null,
                    true,
                    onDoubleClick = { },
                    onClick = { },
                    onLongClick = { },
                )
            }
        },
    )
}
