/*
 * Shows distance, angle, time-to-burn and countdown readings as instrument cells over the map, but
 * only once the start line is complete. The public composable collects StartlineViewModel's flows
 * and passes plain values to a private layout composable. In landscape that composable stacks the
 * cells in a full-height column at the top start; otherwise it lines them up in a full-width row
 * at the bottom start. The strip's measured width or height goes through intPxToDp to the controls
 * model as start or bottom padding. Each cell takes a quarter of the strip at a 10:7 aspect ratio.
 */
package com.fenletix.logbook.feature.startline.ui

import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.map.ui.MapBoxContext
import com.fenletix.android.map.ui.MapControlsViewModel
import com.fenletix.android.ui.compose.intPxToDp
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.units.DataType
import com.fenletix.logbook.feature.instruments.ui.InstrumentCell
import com.fenletix.logbook.feature.startline.R

@Composable
fun MapBoxContext.StartlineMapInstruments(controlsModel: MapControlsViewModel = hiltViewModel(),
                                          startlineModel: StartlineViewModel = hiltViewModel()) {
    val startline by startlineModel.startline.collectAsState()
    val result by startlineModel.result.collectAsState()
    val angle by startlineModel.angle.collectAsState()
    // While the start line is incomplete nothing is composed here, so no size callbacks fire and
    // neither padding setter is called.
    if (startline.isComplete) {
        // The setter references are remembered per controlsModel so they keep their identity
        // across recompositions, which keeps the remember keys of the onSizeChanged lambdas below
        // stable.
        StartlineMapInstruments(
            distance = result.currentDistance,
            angle = angle,
            ttb = result.timeToBurn,
            cnd = result.countDown,
            onStartPaddingChange = remember(controlsModel) { controlsModel::setStartPadding },
            onBottomPaddingChange = remember(controlsModel) { controlsModel::setBottomPadding })
    }
}

@Composable
private fun MapBoxContext.StartlineMapInstruments(distance: Double?,
                                                  angle: Double?,
                                                  ttb: Long?,
                                                  cnd: Long?,
                                                  onStartPaddingChange: (Dp) -> Unit,
                                                  onBottomPaddingChange: (Dp) -> Unit) {
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation
    val density = LocalDensity.current
    // Keyed on orientation so the derived flag is rebuilt whenever the device rotates.
    val isLandscape by remember(orientation) { derivedStateOf { configuration.orientation == Configuration.ORIENTATION_LANDSCAPE } }
    if (isLandscape) {
        // The column hugs the left edge, so its width, not its height, is what the map must leave
        // free as start padding.
        Column(modifier = Modifier.fillMaxHeight()
            .testTag("MAP_INSTRUMENTS")
            .onSizeChanged(remember(density, onStartPaddingChange) { { size -> onStartPaddingChange(intPxToDp(density, size.width)) } })
            .align(Alignment.TopStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            StartlineMapInstrumentWrapper {
                this@StartlineMapInstruments.StartlineMapInstrument(Instrument.DST, distance)
            }
            StartlineMapInstrumentWrapper {
                // Angle has no Instrument entry, so its name, label resource and DataType are
                // passed directly.
                this@StartlineMapInstruments.StartlineMapInstrument("ANGLE", R.string.angle_digital, angle, DataType.ANGLE)
            }
            StartlineMapInstrumentWrapper {
                this@StartlineMapInstruments.StartlineMapInstrument(Instrument.TTB, ttb)
            }
            StartlineMapInstrumentWrapper {
                this@StartlineMapInstruments.StartlineMapInstrument(Instrument.CND, cnd)
            }
        }
    } else {
        // In portrait the row sits along the bottom, so its height is reported as bottom padding
        // instead.
        Row(modifier = Modifier.fillMaxWidth()
            .testTag("MAP_INSTRUMENTS")
            .onSizeChanged(remember(density, onBottomPaddingChange) { { size -> onBottomPaddingChange(intPxToDp(density, size.height)) } })
            .align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {

            StartlineMapInstrumentWrapper {
                this@StartlineMapInstruments.StartlineMapInstrument(Instrument.DST, distance)
            }
            StartlineMapInstrumentWrapper {
                this@StartlineMapInstruments.StartlineMapInstrument("ANGLE", R.string.angle_digital, angle, DataType.ANGLE)
            }
            StartlineMapInstrumentWrapper {
                this@StartlineMapInstruments.StartlineMapInstrument(Instrument.TTB, ttb)
            }
            StartlineMapInstrumentWrapper {
                this@StartlineMapInstruments.StartlineMapInstrument(Instrument.CND, cnd)
            }
        }
    }
}

@Composable
private fun ColumnScope.StartlineMapInstrumentWrapper(content: @Composable () -> Unit) {
    // Each of the four wrappers weighs 0.25, so each gets a quarter of the column's height, and
    // aspectRatio derives the width from it: a 700px-tall column gives 175px-tall cells that are
    // 250px wide.
    Column(modifier = Modifier.weight(0.25f)
        .aspectRatio(10f / 7f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        content()
    }
}

@Composable
private fun RowScope.StartlineMapInstrumentWrapper(content: @Composable () -> Unit) {
    // Needed as a separate overload because weight is only available inside RowScope; for a
    // 1000px-wide row each cell is 250px wide and 175px tall.
    Column(modifier = Modifier.weight(0.25f).aspectRatio(10f / 7f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        content()
    }
}

@Composable
private fun ScreenContext.StartlineMapInstrument(type: Instrument, number: Number?) = StartlineMapInstrument(type.name, type.labelId, number,
    type.dataType)

@Composable
private fun ScreenContext.StartlineMapInstrument(name: String,
                                                 @StringRes label: Int,
                                                 number: Number?,
                                                 type: DataType) {
    // InstrumentCell takes an array, so the single reading is wrapped; a null reading becomes NaN,
    // and the array is only rebuilt when number changes.
    val values by remember(number) { derivedStateOf { doubleArrayOf(number?.toDouble() ?: Double.NaN) } }
    // The click handlers are empty, so tapping these cells does nothing.
    InstrumentCell(name, values, type, labelId = label, edgePadding = 2.dp, onClick = { }, onDoubleClick = { }, onLongClick = { })
}

@Preview
@Composable
private fun StartlineMapInstrumentsPreview() {
    // The preview renders only an empty theme and shows no instruments.
    MaterialTheme {
    }
}
