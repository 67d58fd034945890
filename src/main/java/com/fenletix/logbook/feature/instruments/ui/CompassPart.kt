package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.battery.BatteryAwareViewModel
import com.fenletix.logbook.feature.instruments.InstrumentsRegistry
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext

/** Width of the compass ring relative to the canvas width. */
private const val COMPASS_RING_RATIO = 0.08958333f

/**
 * For example, on a 480 px wide canvas the ring is about 43 px wide.
 */
private val DrawScope.compassRingWidth get() = size.width * COMPASS_RING_RATIO

@Composable
fun ScreenPartContext.CompassPart(
    partIndex: Pair<Int, Int>,
    compass: Instrument,
    modifier: Modifier = Modifier,
    blueArrow: Instrument? = null,
    redArrow: Instrument? = null,
    targetA: Instrument? = null,
    targetB: Instrument? = null,
    marker1: Instrument? = null,
    marker2: Instrument? = null,
    marker3: Instrument? = null,
    marker4: Instrument? = null,
    tickCount: Int = 0,
    tickOffset: Int = 0,
    labelCount: Int = 10,
    background: Instrument? = null,
    withBackground: Boolean = false,
    offset: Double = 0.0,
    topContent: @Composable ((ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
    leftContent: @Composable ((ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
    rightContent: @Composable ((ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
    bottomContent: @Composable ((ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
    batteryModel: BatteryAwareViewModel = hiltViewModel(),
    instrumentCellViewModel: InstrumentCellViewModel = hiltViewModel(key = background?.name()),
    viewModel: CompassPartViewModel = hiltViewModel(key = partIndex.toString())
) {

    // Collect the value
    val compassValue by viewModel.compassValue.collectAsState(0.0)
    // NaN is the start value for the optional angles, so an unset or unregistered instrument draws
    // nothing rather than pointing at zero.
    val targetAValue by viewModel.targetAValue.collectAsState(Double.NaN)
    val targetBValue by viewModel.targetBValue.collectAsState(Double.NaN)
    val blueValue by viewModel.blueValue.collectAsState(Double.NaN)
    val redValue by viewModel.redValue.collectAsState(Double.NaN)
    val backgroundValue by viewModel.backgroundValue.collectAsState(Double.NaN)

    // Null when no background is given or the registry has no surface getter for it, so the
    // drawing gets no surface data.
    val backgroundSurfaceData = InstrumentsRegistry.surfaceDataGetter[background]?.invoke()?.observeAsState()
    val isEnoughBattery by batteryModel.condition.collectAsState()

    val historyDataValues by instrumentCellViewModel.historyData.collectAsState()

    // Re-registers only when the set of instruments changes, not on every recomposition.
    LaunchedEffect(compass, targetA, targetB, redArrow, blueArrow, background) {
        viewModel.register(compass, targetA, targetB, redArrow, blueArrow, background)
    }

    // History loading follows battery state: it is switched on for the background's data type when
    // battery is sufficient and stopped otherwise, and rerun whenever either key changes.
    LaunchedEffect(background, isEnoughBattery) {
        if (isEnoughBattery) {
            instrumentCellViewModel.historyDataType = background?.historyDataType
        } else instrumentCellViewModel.stop()

    }

    val showInstruments by viewModel.areInstrumentsShown.collectAsState()

    // Kept in an effect so the view model sees an updated index without being recreated; the view
    // model key already ties it to this part index.
    LaunchedEffect(partIndex) {
        viewModel.partIndex = partIndex
    }

    // Renders the stateless overload with live values. Markers are dropped while the view model
    // hides instruments, and the background angle is passed only when withBackground is set.
    CompassPart(
        partIndex = partIndex,
        rotationAngleDiff = -compassValue,
        peripheryRotationAngleDiff = blueValue,
        peripheryRotationAngleDiff2 = redValue,
        targetAngleDiffA = targetAValue,
        targetAngleDiffB = targetBValue,
        marker1 = if (showInstruments) marker1 else null,
        marker2 = if (showInstruments) marker2 else null,
        marker3 = if (showInstruments) marker3 else null,
        marker4 = if (showInstruments) marker4 else null,
        tickCount = tickCount,
        tickOffset = tickOffset,
        labelCount = labelCount,
        background = if (withBackground) -backgroundValue else null,
        backgroundOffset = offset,
        topContent = topContent,
        leftContent = leftContent,
        rightContent = rightContent,
        bottomContent = bottomContent,
        modifier = modifier,
        backgroundSurfaceData = backgroundSurfaceData?.value,
        backgroundHistoryData = historyDataValues
    )

}
