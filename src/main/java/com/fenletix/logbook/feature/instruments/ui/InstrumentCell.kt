/*
 * Renders one instrument tile. The chain starts from a navigation reference or an instrument and
 * ends in a rounded, tappable box showing the label, the formatted value, the units and an
 * optional history graph. The ScreenContext overloads pick a registry override or the inspection
 * preview, then add the long-press instrument-switch dialog gated by a billing feature. The
 * private overload collects readings and history from an InstrumentCellViewModel keyed by
 * instrument name, so both levels resolve the same instance from the same store owner. The
 * value-based overloads choose the label, derive a NORMAL/WARNING/CRITICAL state and draw, with
 * warning colours and blinking.
 */
package com.fenletix.logbook.feature.instruments.ui

import android.content.Context
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.sensors.TargetPreferences
import com.fenletix.android.ui.compose.AutoSizeText
import com.fenletix.android.ui.compose.dialogs.rememberListDialog
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.theme.fontDigital
import com.fenletix.android.units.AngleUnit.Companion.FULL_CIRCLE
import com.fenletix.android.units.AngleUnit.Companion.HALF_CIRCLE
import com.fenletix.android.units.DataType
import com.fenletix.logbook.feature.battery.BatteryAwareViewModel
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.ui.FeatureViewModel
import com.fenletix.logbook.feature.billing.ui.rememberDemoDialog
import com.fenletix.logbook.feature.instruments.InstrumentsRegistry
import com.fenletix.logbook.feature.instruments.R
import com.fenletix.logbook.feature.instruments.format
import com.fenletix.logbook.feature.instruments.pad
import com.fenletix.logbook.feature.instruments.units
import com.fenletix.logbook.feature.instruments.ui.context.CompassPartContext
import com.fenletix.logbook.feature.instruments.ui.context.GridCellContext
import kotlin.math.abs

@Composable
fun ScreenContext.InstrumentView(reference: InstrumentReference) {
    // Matches the reference's stored name against the enum entries; a name with no matching entry
    // renders nothing.
    val instrument = remember { derivedStateOf { Instrument.entries.find { it.name == reference.instrument } } }.value
    // In this full-screen view a tap pops back, where the grid default navigates forward.
    instrument?.let { instrument1 ->
        InstrumentCell(
            instrument = instrument1,
            showLabel = true,
            onClick = { navController.popBackStack() })
    }

}

/**
 * Uses a registry override when one exists. Otherwise it shows canned preview data under
 * inspection, or the live cell.
 */
@Composable
fun ScreenContext.InstrumentCell(
    instrument: Instrument,
    showLabel: Boolean = true,
    alpha: Float = 1f,
    onClick: () -> Unit = { navController.navigate(InstrumentReference(instrument)) }
) {
    val isInspectionMode = LocalInspectionMode.current
    // Get overrides for the instrument, if any
    val overrides = remember(instrument) { derivedStateOf { InstrumentsRegistry.overrides[instrument] } }.value
    if (overrides == null) {
        if (isInspectionMode) {
            InstrumentCellPreview(instrument, showLabel, alpha)
        } else {
            // Positional call: descriptionId is null and onClick is a no-op, while the caller's
            // onClick becomes onDoubleClick. So a single tap does nothing and a double tap
            // navigates (or pops back from InstrumentView).
            InstrumentCell(instrument, showLabel, null, alpha, onClick = {}, onClick)
        }
    } else {
        // The override gets this ScreenContext as receiver, so it can reach the same navigation
        // and context types.
        overrides.invoke(this, instrument, showLabel, alpha)
    }
}

/**
 * Adds long-press handling on top of the private cell. FeatureViewModel comes from the activity's
 * store, so every cell sees one feature list. The switch model uses the instrument name as key,
 * matching the private overload.
 */
@Composable
fun ScreenContext.InstrumentCell(
    instrument: Instrument,
    showLabel: Boolean = true,
    descriptionId: Int? = null,
    alpha: Float = 1f,
    onClick: () -> Unit,
    onDoubleClick: () -> Unit = { navController.navigate(InstrumentReference(instrument)) },
    model: FeatureViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    switchModel: InstrumentCellViewModel = hiltViewModel(key = instrument.name)
) {
    val localContext = LocalContext.current
    val availableFeatures by model.availableFeatures.collectAsState()
    // Recomputed whenever the collected feature set changes, so a purchase enables switching
    // without rebuilding the cell.
    val hasSwitch by remember(availableFeatures) {
        derivedStateOf { availableFeatures.contains(Feature.INSTRUMENT_SWITCH) }
    }
    // Offers only instruments with a sensor, sorted by their display text from toText. onSet
    // destructures the chosen pair to get the Instrument. It tries both position context types
    // independently: compass parts switch by screen/part/position, grid cells by
    // screen/part/row/column, and any other context ignores the choice.
    val showPopUp = rememberListDialog(
        fetcher = {
            Instrument.entries.filter { it.hasSensor }.map { it to it.toText(localContext) }
                .sortedBy { it.second }
        },
        iconGetter = { null },
        firstLineGetter = { it.second },
        onSet = { (selected) ->
            if (hasSwitch) {
                (this@InstrumentCell as? CompassPartContext)?.let { position ->
                    switchModel.switch(position.screenIndex, position.partIndex, position.position, selected)
                }
                (this@InstrumentCell as? GridCellContext)?.let { position ->
                    switchModel.switch(
                        position.screenIndex,
                        position.partIndex,
                        position.rowIndex,
                        position.colIndex,
                        selected
                    )
                }
            }
        }
    )

    // Its callback opens the switch list, so the demo dialog can lead on to the same instrument
    // list.
    val showDemo = rememberDemoDialog(true) { showPopUp.value = true }

    // Long click offers switching the instrument when the feature is available, the demo dialog otherwise
    InstrumentCell(instrument,
        showLabel,
        alpha,
        descriptionId,
        onClick,
        onDoubleClick,
        onLongClick = { if (hasSwitch) showPopUp.value = true else showDemo.value = true })

}

/**
 * Owns the live data. It subscribes the cell model to the instrument's sensor and turns history
 * collection on or off with the battery condition, then hands plain values to the stateless
 * overload.
 */
@Composable
private fun InstrumentCell(
    instrument: Instrument,
    showLabel: Boolean = true,
    alpha: Float = 1f,
    descriptionId: Int? = null,
    onClick: () -> Unit,
    onDoubleClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    batteryModel: BatteryAwareViewModel = hiltViewModel(),
    cellModel: InstrumentCellViewModel = hiltViewModel(key = instrument.name)
) {
    // Reading .value here makes every emission of values or history recompose the cell.
    val values = cellModel.values.collectAsState().value
    val history = cellModel.historyData.collectAsState().value
    // Battery condition drives the history effect below.
    val isBatteryConditionFulfilled by batteryModel.condition.collectAsState()
    // Registers once per instrument; instruments without a sensor register nothing and keep
    // whatever values the model already holds.
    LaunchedEffect(instrument) {
        instrument.sensor?.let { cellModel.register(it) }
    }
    // Keyed on both inputs, so a flip of the battery condition reruns the effect: true starts
    // history for the instrument's type, false stops the model.
    LaunchedEffect(instrument, isBatteryConditionFulfilled) {
        if (isBatteryConditionFulfilled) {
            cellModel.setHistoryDataType(instrument.historyDataType)
        } else {
            cellModel.stop()
        }
    }
    InstrumentCell(
        instrument,
        values,
        history,
        showLabel,
        alpha = alpha,
        descriptionId = descriptionId,
        onClick = onClick,
        onDoubleClick = onDoubleClick,
        onLongClick = onLongClick
    )
}


/**
 * Converts an Instrument into raw drawing inputs. The label is dropped for LOC, LAT and LNG even
 * when showLabel is true, an explicit descriptionId wins over the instrument's own, and the value
 * state comes from rememberValueState.
 */
@Composable
fun InstrumentCell(
    instrument: Instrument,
    values: DoubleArray,
    history: List<Pair<Long, Double>>? = null,
    showLabel: Boolean = true,
    edgePadding: Dp = 8.dp,
    valuePadding: Dp = 8.dp,
    descriptionId: Int? = null,
    alpha: Float = 1f,
    onClick: () -> Unit,
    onDoubleClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
): Unit = InstrumentCell(
    instrument.name,
    values,
    instrument.dataType,
    history,
    if (showLabel && instrument !in listOf(Instrument.LOC, Instrument.LAT, Instrument.LNG)) instrument.labelId else null,
    edgePadding,
    descriptionId ?: instrument.descriptionId,
    valuePadding,
    rememberValueState(instrument, values).value,
    alpha,
    onClick,
    onDoubleClick,
    onLongClick
)

/**
 * Stateless drawing of one tile from a name, values and data type. Callers supply readings,
 * history and state, which is why previews can call it without view models.
 */
@Composable
fun InstrumentCell(
    name: String,
    values: DoubleArray,
    dataType: DataType,
    history: List<Pair<Long, Double>>? = null,
    @StringRes
    labelId: Int? = null,
    edgePadding: Dp = 8.dp,
    descriptionId: Int? = null,
    valuePadding: Dp = 8.dp,
    state: ValueState = ValueState.NORMAL,
    alpha: Float = 1f,
    onClick: () -> Unit,
    onDoubleClick: () -> Unit,
    onLongClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // ValueState is compared by order, so WARNING and anything after it use error-container
    // colours for text, border and fill.
    val textColor = if (state >= ValueState.WARNING) MaterialTheme.colorScheme.onErrorContainer
    else MaterialTheme.colorScheme.onBackground
    val borderColor = if (state >= ValueState.WARNING) MaterialTheme.colorScheme.onErrorContainer
    else MaterialTheme.colorScheme.onBackground
    // alpha only tints the warning fill; the normal background is drawn fully opaque.
    val backgroundColor = if (state >= ValueState.WARNING) MaterialTheme.colorScheme.errorContainer.copy(alpha = alpha)
    else MaterialTheme.colorScheme.background

    // Each half-cycle waits 50 ms then fades over 300 ms and reverses, so one full off-on blink
    // takes about 700 ms.
    val infiniteTransition = rememberInfiniteTransition(label = "blink")
    val blink = infiniteTransition.animateFloat(
        initialValue = 1f, targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 300, delayMillis = 50),
            repeatMode = RepeatMode.Reverse
        ), label = "blink-scale"
    )
    // Only CRITICAL uses the animated alpha; WARNING and NORMAL stay at 1. Keying on state
    // rebuilds the derivation when the state changes.
    val blinkValue = remember(state) { derivedStateOf { if (state == ValueState.CRITICAL) blink.value else 1f } }
    // Keyed on the array by identity, so the text updates only when a new DoubleArray arrives;
    // writing into the same array in place would leave the old text.
    val valueText by remember(values, dataType) { derivedStateOf { context.format(values, dataType).pad(dataType) } }
    // units may return null, in which case no units text is placed.
    val unitsText by remember(dataType) { derivedStateOf { context.units(dataType) } }

    // Test tags INSTRUMENT:<name>, LABEL, VALUE and UNITS let UI tests find each part of a given
    // cell.
    Box(modifier = Modifier
        .testTag("INSTRUMENT:$name")
        .fillMaxSize()
        .padding(0.dp)
        .combinedClickable(
            onClick = { onClick.invoke() },
            onDoubleClick = { onDoubleClick.invoke() },
            onLongClick = onLongClick
        )
        .drawBehind {
            // Pixel sizes come from the captured density: a 2 dp stroke and 5 dp corners.
            val strokeWidth = with(density) { 2.dp.toPx() }
            val cornerRadius = with(density) { 5.dp.toPx() }
            // The fill is drawn before the stroke so the border stays visible on top of it.
            drawRoundRect(
                color = backgroundColor,
                cornerRadius = CornerRadius(cornerRadius, cornerRadius)
            )
            drawRoundRect(
                color = borderColor,
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                style = Stroke(strokeWidth)
            )
        }) {
        // Placed first in the Box so the graph lies underneath the texts drawn after it.
        history?.let { HistoryGraph(it, dataType) }
        // Without an explicit alignment the label sits at the Box's top-start corner.
        labelId?.let {
            Text(
                text = stringResource(id = labelId),
                modifier = Modifier
                    .testTag("LABEL")
                    .alpha(blinkValue.value)
                    .padding(start = 8.dp, end = 0.dp, top = edgePadding, bottom = edgePadding),
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = textColor,
                    fontFamily = fontDigital
                )
            )
        }
        // Centred and limited to one line; AutoSizeText gets the whole remaining width after 8 dp
        // horizontal padding.
        AutoSizeText(
            modifier = Modifier
                .testTag("VALUE")
                .alpha(blinkValue.value)
                .padding(horizontal = 8.dp, vertical = valuePadding)
                .align(alignment = Alignment.Center),
            text = valueText,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge.copy(color = textColor, fontFamily = fontDigital)
        )
        // Units sit at the bottom-end corner, mirroring the label's top-start placement.
        unitsText?.let {
            Text(
                modifier = Modifier
                    .testTag("UNITS")
                    .alpha(blinkValue.value)
                    .padding(start = 0.dp, end = 8.dp, top = edgePadding, bottom = edgePadding)
                    .align(Alignment.BottomEnd),
                text = it,
                style = MaterialTheme.typography.bodyLarge.copy(color = textColor, fontFamily = fontDigital)
            )
        }
    }
}

/**
 * Joins name and label, wrapping every part after the first in parentheses and dropping blank
 * ones. Name "Speed" and label "SOG" give "Speed (SOG)"; a blank name with label "SOG" gives just
 * "SOG".
 */
fun Instrument.toText(context: Context): String = listOfNotNull(context.getText(nameId), context.getText(labelId))
    .filterNot { it.isBlank() }
    .mapIndexed { index, s -> if (index > 0) "($s)" else s.toString() }
    .joinToString(separator = " ")

/**
 * Derives the tile's alarm level from the first reading; an empty array is always NORMAL.
 */
@Composable
private fun rememberValueState(instrument: Instrument, values: DoubleArray): State<ValueState> {
    val context = LocalContext.current
    // The stored tolerance is read through the context and cached per instrument.
    val offCourseTolerance =
        remember(instrument) { derivedStateOf { TargetPreferences.OffCourseTolerance.get(context) } }
    // Keyed on the tolerance value and the values array so a changed preference or a new reading
    // rebuilds the state.
    return remember(instrument, values, offCourseTolerance.value) {
        // BRG is graded against the tolerance; every other instrument is CRITICAL only for an
        // infinite first value (either sign), so NaN stays NORMAL.
        derivedStateOf {
            when (instrument) {
                // Deviation within the tolerance is normal, up to twice the tolerance a warning, beyond critical
                Instrument.BRG -> {
                    // The absolute reading is truncated to an Int before comparing, so 10.9 counts
                    // as 10; NaN converts to 0 and reads as NORMAL.
                    values.firstOrNull()
                        ?.let { abs(it).toInt() }
                        ?.let { v ->
                            val err = offCourseTolerance.value.toInt()
                            // The tolerance is truncated too. With 10: 7 and 10 are NORMAL, 15 is
                            // WARNING, 20 and above CRITICAL. With 0, only 0 is NORMAL and every
                            // other reading is CRITICAL.
                            when {
                                v <= err -> ValueState.NORMAL
                                v < 2 * err -> ValueState.WARNING
                                else -> ValueState.CRITICAL
                            }
                        }
                        ?: ValueState.NORMAL
                }

                else -> values
                    .firstOrNull()
                    ?.let { if (it.isInfinite()) ValueState.CRITICAL else ValueState.NORMAL }
                    ?: ValueState.NORMAL
            }
        }
    }
}

/**
 * Wraps a GraphView. Styling is set once in the factory: angle and degree series get a centre
 * line, transposed centred drawing and a data span of 180. Each recomposition's update only
 * replaces the series. Type is read inside factory, so a later type change does not restyle an
 * existing view.
 */
@Composable
private fun HistoryGraph(list: List<Pair<Long, Double>>, type: DataType) =
    AndroidView(
        factory = { context ->
            val graphView = GraphView(context)
            graphView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            graphView.fill = true
            graphView.stroke = false
            graphView.centerLine = listOf(DataType.ANGLE, DataType.DEGREES).contains(type)
            graphView.transposed = listOf(DataType.ANGLE, DataType.DEGREES).contains(type)
            graphView.centered = listOf(DataType.ANGLE, DataType.DEGREES).contains(type)
            graphView.dataSpan =
                when (type) {
                    // Only angle-like types get a fixed span; other types pass null.
                    DataType.ANGLE,
                    DataType.DEGREES -> 180.0

                    else -> null
                }
            graphView.graphFillColor = ContextCompat.getColor(context, R.color.instrumentsGraphFillPrimary)
            graphView.graphGridColor = ContextCompat.getColor(context, R.color.instrumentsGraphGrid)
            graphView.graphStrokeColor = ContextCompat.getColor(context, R.color.instrumentsGraphStrokePrimary)
            graphView.secondaryGraphFillColor = ContextCompat.getColor(context, R.color.instrumentsGraphFillSecondary)
            graphView.secondaryGraphStrokeColor = ContextCompat.getColor(context, R.color.instrumentsGraphStrokeSecondary)
            graphView.setTimeSeries(list, 2 * 60 * 1000L) {
                // Shifts by half plus a full circle, takes the remainder and subtracts half,
                // folding angles into the range from minus half to plus half a circle. Taking the
                // constants as 180 and 360, 245 gives (245+540)%360−180 = −115 and 342 gives −18.
                // Kotlin's % keeps the dividend's sign, so inputs below −540 would fall outside
                // that range.
                if (type == DataType.ANGLE || type == DataType.DEGREES)
                    (it + (HALF_CIRCLE + FULL_CIRCLE)) % FULL_CIRCLE - HALF_CIRCLE
                else
                    it
            }
            graphView
        },
        modifier = Modifier.fillMaxSize(),
        update = {
            it.setTimeSeries(list, 2 * 60 * 1000L) {
                // Must stay identical to the factory mapping, since this path replaces the series
                // on every update.
                if (type == DataType.ANGLE || type == DataType.DEGREES)
                    (it + (HALF_CIRCLE + FULL_CIRCLE)) % FULL_CIRCLE - HALF_CIRCLE
                else
                    it
            }
        }
    )

/**
 * Design-time grid covering the main cases: COG and SOG with normal, zero and NaN values, a
 * labelless latitude and combined location, an infinite AIR reading that shows as critical, and
 * two BRG cells.
 */
@Preview(device = Devices.AUTOMOTIVE_1024p, showBackground = true)
@Composable
fun InstrumentCellsPreview() {
    MaterialTheme {
        // Timestamps are relative to the clock at composition, so the history always lies within
        // the last two minutes.
        fun secsInPast(sec: Int) = System.currentTimeMillis() - sec * 1000L
        // Angle samples spread over the whole circle, so the graph shows values on both sides of
        // the wrap fold.
        val testHistory = listOf(
            secsInPast(5) to 31.0,
            secsInPast(15) to 63.0,
            secsInPast(25) to 245.0,
            secsInPast(35) to 198.0,
            secsInPast(45) to 101.0,
            secsInPast(55) to 63.0,
            secsInPast(65) to 342.0,
            secsInPast(75) to 279.0,
            secsInPast(85) to 15.0,
            secsInPast(95) to 3.0,
            secsInPast(105) to 183.0,
            secsInPast(115) to 45.0,
        )
        // Small magnitudes for speed-like instruments.
        val testHistory2 = listOf(
            secsInPast(5) to 31.0,
            secsInPast(15) to 6.3,
            secsInPast(25) to 24.5,
            secsInPast(35) to 19.8,
            secsInPast(45) to 10.1,
            secsInPast(55) to 6.3,
            secsInPast(65) to 34.2,
            secsInPast(75) to 27.9,
            secsInPast(85) to 15.0,
            secsInPast(95) to 3.0,
            secsInPast(105) to 18.3,
            secsInPast(115) to 4.5,
        )
        Column {
            Row {
                // Same instrument with three values shows how normal, zero and NaN readings
                // format.
                InstrumentCell(
                    Instrument.COG,
                    doubleArrayOf(128.3),
                    history = testHistory,
                    onClick = { },
                    onDoubleClick = { }
                )
                Spacer(modifier = Modifier.width(8.dp))
                InstrumentCell(
                    Instrument.COG,
                    doubleArrayOf(0.0),
                    history = testHistory,
                    onClick = { },
                    onDoubleClick = { }
                )
                Spacer(modifier = Modifier.width(8.dp))
                InstrumentCell(
                    Instrument.COG,
                    doubleArrayOf(Double.NaN),
                    history = testHistory,
                    onClick = { },
                    onDoubleClick = { })
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                InstrumentCell(
                    Instrument.SOG,
                    doubleArrayOf(35.3),
                    history = testHistory2,
                    onClick = { },
                    onDoubleClick = { }
                )
                Spacer(modifier = Modifier.width(8.dp))
                InstrumentCell(
                    Instrument.SOG,
                    doubleArrayOf(25.9),
                    history = testHistory2,
                    onClick = { },
                    onDoubleClick = { }
                )
                Spacer(modifier = Modifier.width(8.dp))
                InstrumentCell(
                    Instrument.SOG,
                    doubleArrayOf(Double.NaN),
                    history = testHistory2,
                    onClick = { },
                    onDoubleClick = { }
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                // LAT appears without a label because the value-based overload suppresses it for
                // LAT, LNG and LOC.
                InstrumentCell(
                    Instrument.LAT,
                    doubleArrayOf(48.301442),
                    onClick = { },
                    onDoubleClick = { }
                )
                Spacer(modifier = Modifier.width(8.dp))
                // LOC carries two values, latitude then longitude; its state uses only the first.
                InstrumentCell(
                    Instrument.LOC,
                    doubleArrayOf(48.301442, 11.493947),
                    onClick = { },
                    onDoubleClick = { }
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                // Positive infinity makes this tile CRITICAL, so it blinks with error colours.
                InstrumentCell(
                    Instrument.AIR,
                    doubleArrayOf(Double.POSITIVE_INFINITY),
                    history = testHistory,
                    onClick = { },
                    onDoubleClick = { }
                )
                Spacer(modifier = Modifier.width(8.dp))
                InstrumentCell(
                    Instrument.STW,
                    doubleArrayOf(36.4),
                    history = testHistory2,
                    onClick = { },
                    onDoubleClick = { }
                )
                Spacer(modifier = Modifier.width(8.dp))
                InstrumentCell(
                    Instrument.BAR,
                    doubleArrayOf(0.998),
                    onClick = { },
                    onDoubleClick = { }
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                // BRG with NaN stays NORMAL; the 45 reading's state depends on the stored
                // tolerance.
                InstrumentCell(
                    Instrument.BRG,
                    doubleArrayOf(Double.NaN),
                    history = testHistory,
                    onClick = { },
                    onDoubleClick = { }
                )
                Spacer(modifier = Modifier.width(8.dp))
                InstrumentCell(
                    Instrument.BRG,
                    doubleArrayOf(45.0),
                    history = testHistory,
                    onClick = { },
                    onDoubleClick = { }
                )
            }
        }
    }
}

/**
 * Serves the inspection-mode branch of InstrumentCell. It feeds the value-based overload with
 * canned values and history, so no view model or sensor is needed.
 */
@Preview(device = Devices.AUTOMOTIVE_1024p, showBackground = true)
@Composable
internal fun ScreenContext.InstrumentCellPreview(
    instrument: Instrument,
    showLabel: Boolean = true,
    alpha: Float = 1f,
) {
    fun secsInPast(sec: Int) = System.currentTimeMillis() - sec * 1000L

    val testHistory = listOf(
        Pair(secsInPast(5), 31.0),
        Pair(secsInPast(15), 63.0),
        Pair(secsInPast(25), 245.0),
        Pair(secsInPast(35), 198.0),
        Pair(secsInPast(45), 101.0),
        Pair(secsInPast(55), 63.0),
        Pair(secsInPast(65), 342.0),
        Pair(secsInPast(75), 279.0),
        Pair(secsInPast(85), 15.0),
        Pair(secsInPast(95), 3.0),
        Pair(secsInPast(105), 183.0),
        Pair(secsInPast(115), 45.0),
    )
    val testHistory2 = listOf(
        Pair(secsInPast(5), 31.0),
        Pair(secsInPast(15), 6.3),
        Pair(secsInPast(25), 24.5),
        Pair(secsInPast(35), 19.8),
        Pair(secsInPast(45), 10.1),
        Pair(secsInPast(55), 6.3),
        Pair(secsInPast(65), 34.2),
        Pair(secsInPast(75), 27.9),
        Pair(secsInPast(85), 15.0),
        Pair(secsInPast(95), 3.0),
        Pair(secsInPast(105), 18.3),
        Pair(secsInPast(115), 4.5),
    )
    // Calls the stateless Instrument overload directly, bypassing registry overrides and Hilt
    // models.
    InstrumentCell(
        instrument,
        values = when (instrument) {
            // Instruments not listed fall through to NaN, which formats as a missing reading.
            Instrument.COG -> doubleArrayOf(128.3)
            Instrument.SOG -> doubleArrayOf(35.3)
            Instrument.AIR -> doubleArrayOf(Double.POSITIVE_INFINITY)
            Instrument.STW -> doubleArrayOf(36.4)
            Instrument.LAT -> doubleArrayOf(48.301442)
            Instrument.LNG -> doubleArrayOf(11.493947)
            Instrument.LOC -> doubleArrayOf(48.301442, 11.493947)
            Instrument.BAR -> doubleArrayOf(0.998)
            else -> doubleArrayOf(Double.NaN)
        },
        history = when (instrument.dataType) {
            // Angle types get the full-circle samples, which exercise the graph's wrap folding.
            DataType.ANGLE,
            DataType.DEGREES -> testHistory

            // Position, time and plain types get no history, so no graph is drawn.
            DataType.NONE,
            DataType.PLAIN,
            DataType.LATITUDE,
            DataType.LONGITUDE,
            DataType.LOCATION,
            DataType.TIME,
            DataType.PARTS -> null

            // Magnitude types share the small-value samples.
            DataType.ABSOLUTE_HUMIDITY,
            DataType.DISTANCE,
            DataType.PERCENT,
            DataType.PRESSURE,
            DataType.RPM,
            DataType.SMALL_DISTANCE,
            DataType.SPEED,
            DataType.TEMP -> testHistory2
        },
        showLabel = showLabel,
        alpha = alpha,
        onClick = { },
        onDoubleClick = { }
    )
}
