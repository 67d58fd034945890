/*
 * Shows a chosen sensor conversion as a square canvas and a value table, with a picker listing
 * every conversion in portrait. The stateful entry reads the selected index, edit flag and a
 * shared snapshot map of sensor values from a Hilt view model, and passes changes back through
 * method references. The stateless overload lays out canvas and table side by side in landscape,
 * or stacks picker, canvas and table in one scrolling column in portrait. Canvas and table both
 * read the same map, through a context that wraps it.
 */
package com.fenletix.logbook.feature.nmea.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.data.Sensor.Companion.AWA
import com.fenletix.android.sensors.data.Sensor.Companion.AWD_MAGNETIC
import com.fenletix.android.sensors.data.Sensor.Companion.AWD_TRUE
import com.fenletix.android.sensors.data.Sensor.Companion.AWS
import com.fenletix.android.sensors.data.Sensor.Companion.COG_MAGNETIC
import com.fenletix.android.sensors.data.Sensor.Companion.COG_TRUE
import com.fenletix.android.sensors.data.Sensor.Companion.HDG_MAGNETIC
import com.fenletix.android.sensors.data.Sensor.Companion.HDG_TRUE
import com.fenletix.android.sensors.data.Sensor.Companion.TWA
import com.fenletix.android.sensors.data.Sensor.Companion.TWD_MAGNETIC
import com.fenletix.android.sensors.data.Sensor.Companion.TWD_TRUE
import com.fenletix.android.sensors.data.Sensor.Companion.TWS
import com.fenletix.android.ui.compose.forms.DropDownField
import com.fenletix.logbook.feature.nmea.ui.canvas.Canvas
import com.fenletix.logbook.feature.nmea.ui.tables.NmeaCalcTable

/**
 * Stateful entry point that wires the view model's state and setters into the stateless overload.
 */
@Composable
fun NmeaCalc(
        model: NmeaCalcViewModel = hiltViewModel()
) {
    // Collected as Compose state, so a new index from setCalculationIndex recomposes this screen
    // with the matching entry of calculations.
    val calculationIndex by model.calculationIndex.collectAsState()
    // Passed on as the map itself rather than collected, so any composable that reads an entry
    // recomposes when that entry changes.
    val data: SnapshotStateMap<String, Double> = model.data
    val isEditing by model.isEditing.collectAsState()
    // Bow pinning lives only in this composition's remembered state, not in the view model, so it
    // starts false whenever this composable enters composition.
    var isBowPinned: Boolean by remember { mutableStateOf(false) }
    NmeaCalc(
            data = data,
            isBowPinned = isBowPinned,
            isEditing = isEditing,
            calculationIndex = calculationIndex,
            onSetCalculationIndex = model::setCalculationIndex,
            onChange = model::setValue,
            onBowPinned = { isBowPinned = it },
            onEdit = model::setEditMode
    )
}

/**
 * Stateless layout used by the entry point and the previews; every piece of state arrives as a
 * parameter and every change leaves through a callback.
 */
@Composable
internal fun NmeaCalc(
        data: SnapshotStateMap<String, Double>,
        isBowPinned: Boolean,
        isEditing: Boolean,
        calculationIndex: Int,
        onSetCalculationIndex: (Int) -> Unit,
        onChange: (Sensor, Double) -> Unit,
        onBowPinned: (Boolean) -> Unit,
        onEdit: (Boolean) -> Unit
) {
    Surface(
            color = Color.Transparent,
            contentColor = contentColorFor(MaterialTheme.colorScheme.surface)
    ) {
        val configuration = LocalConfiguration.current
        // The index must be in 0..22 for the 23 entries, or the lookup throws
        // IndexOutOfBoundsException. Keying remember on the index builds a fresh derived state
        // when it changes, e.g. 15 gives (HDG_TRUE, HDG_MAGNETIC, True2Magnetic).
        val calculation by remember(calculationIndex) { derivedStateOf { calculations[calculationIndex] } }
        // Keyed on the orientation value so the landscape flag is re-derived after rotation rather
        // than kept from the first composition.
        val isLandscape by remember(configuration.orientation) {
            derivedStateOf { configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
        }
        // Built on every recomposition around the same map, and used as the receiver for the
        // Canvas and NmeaCalcTable extension composables.
        val context = DataContextImpl(data)
        // Landscape has no picker, so the calculation can only be changed while in portrait; the
        // index persists because it comes from the caller.
        if (isLandscape) {
            Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // aspectRatio(1f) keeps the canvas square; the column after it gets the remaining
                // width.
                context.Canvas(
                        data = data,
                        calculation = calculation,
                        bowPinned = isBowPinned,
                        edit = isEditing,
                        onBowPinned = onBowPinned,
                        onEdit = onEdit,
                        modifier = Modifier.aspectRatio(1f)
                )
                // Only the table scrolls in landscape; both branches use the same test tag so
                // tests find the scroll container in either orientation.
                Column(
                        modifier = Modifier
                                .testTag("SCROLL_CONTAINER")
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState())
                ) {
                    // The table's edit flag mirrors the canvas edit mode, so toggling edit on the
                    // canvas through onEdit also switches the table.
                    context.NmeaCalcTable(
                            data = data,
                            calculation = calculation,
                            flag = isEditing,
                            modifier = Modifier,
                            onChange = onChange
                    )
                }
            }
        } else {
            // In portrait the picker, canvas and table share one scroll container, so the square
            // canvas scrolls away with the rest.
            Column(
                    modifier = Modifier
                            .testTag("SCROLL_CONTAINER")
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
            ) {
                // Only the chosen index is forwarded and the item itself is ignored, so the index
                // always refers to a position in calculations.
                DropDownField(
                        modifier = Modifier.testTag("FIELD_calculation"),
                        index = calculationIndex,
                        onValueChange = { index, _ -> onSetCalculationIndex(index) },
                        options = calculations,
                        itemToAnnotatedString = {
                            buildAnnotatedString {
                                // Each option is labeled as source and target in display form,
                                // joined by an arrow; the conversion kind is not shown.
                                append(it.first.toDisplay())
                                append(" -> ")
                                append(it.second.toDisplay())
                            }
                        },
                        itemKey = { "${it.first}-${it.second}" }
                )
                context.Canvas(
                        data = data,
                        calculation = calculation,
                        bowPinned = isBowPinned,
                        edit = isEditing,
                        onBowPinned = onBowPinned,
                        onEdit = onEdit,
                        modifier = Modifier.aspectRatio(1f)
                )
                context.NmeaCalcTable(
                        data = data,
                        calculation = calculation,
                        flag = isEditing,
                        modifier = Modifier,
                        onChange = onChange
                )
            }
        }
    }
}

/**
 * Preview data uses keys of the form "sensor/NMEA", built from each Sensor and DataSource.NMEA,
 * matching the map type the screen expects.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFEEEEEE, name = "True2Magnetic")
fun NmeaCalcTrue2MagneticPreview() {
    MaterialTheme {
        val values = remember {
            mapOf(
                    Sensor.HDG_TRUE to 120.0,
                    Sensor.HDG_MAGNETIC to 110.0,
            )
        }
        // Index 15 selects HDG_TRUE to HDG_MAGNETIC (True2Magnetic), fed with 120 true and 110
        // magnetic.
        NmeaCalc(
                calculationIndex = 15,
                onSetCalculationIndex = { },
                isBowPinned = true,
                isEditing = false,
                onBowPinned = { },
                onEdit = { },
                onChange = { _, _ -> },
                data = values.map { (sensor, value) -> "$sensor/${DataSource.NMEA}" to value }.toMutableStateMap()
        )
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFEEEEEE, name = "Magnetic2True")
fun NmeaCalcMagnetic2TruePreview() {
    MaterialTheme {
        val values = remember {
            mapOf(
                    Sensor.HDG_TRUE to 111.0,
                    Sensor.HDG_MAGNETIC to 121.0
            )
        }
        // Index 16 selects the reverse pair, HDG_MAGNETIC to HDG_TRUE (Magnetic2True), with 121
        // magnetic and 111 true.
        NmeaCalc(
                data = values.map { (sensor, value) -> "$sensor/${DataSource.NMEA}" to value }.toMutableStateMap(),
                calculationIndex = 16,
                onSetCalculationIndex = { },
                isBowPinned = true,
                isEditing = false,
                onBowPinned = { },
                onEdit = { },
                onChange = { _, _ -> }
        )
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFEEEEEE, name = "Angle2Direction")
fun NmeaCalcAngle2DirectionPreview() {
    MaterialTheme {
        val values = remember {
            mapOf(
                    Sensor.HDG_MAGNETIC to 120.0,
                    Sensor.AWA to -100.0,
            )
        }
        // Index 0 selects AWA to AWD_MAGNETIC (Angle2Direction); the map holds a heading of 120
        // and a negative apparent angle of -100.
        NmeaCalc(
                data = values.map { (sensor, value) -> "$sensor/${DataSource.NMEA}" to value }.toMutableStateMap(),
                calculationIndex = 0,
                onSetCalculationIndex = { },
                isBowPinned = true,
                isEditing = false,
                onBowPinned = { },
                onEdit = { },
                onChange = { _, _ -> }
        )
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFEEEEEE, name = "Direction2Angle")
fun NmeaCalcDirection2AnglePreview() {
    MaterialTheme {
        val values = remember {
            mapOf(
                    Sensor.HDG_MAGNETIC to 120.0,
                    Sensor.AWD_MAGNETIC to 100.0
            )
        }
        // Index 4 selects AWD_MAGNETIC to AWA (Direction2Angle), with the bow unpinned so the
        // other canvas mode is shown.
        NmeaCalc(
                data = values.map { (sensor, value) -> "$sensor/${DataSource.NMEA}" to value }.toMutableStateMap(),
                calculationIndex = 4,
                onSetCalculationIndex = { },
                isBowPinned = false,
                isEditing = false,
                onBowPinned = { },
                onEdit = { },
                onChange = { _, _ -> }
        )
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFEEEEEE, name = "Apparent2True")
fun NmeaCalcApparent2TruePreview() {
    MaterialTheme {
        val values = remember {
            mapOf(
                    Sensor.HDG_MAGNETIC to 120.0,
                    Sensor.HDG_TRUE to 110.0,
                    Sensor.AWD_MAGNETIC to 160.0,
                    Sensor.AWA to 40.0
            )
        }
        // Index 6 selects AWD_MAGNETIC to TWD_MAGNETIC (Apparent2True), with edit mode on so the
        // table renders editable.
        NmeaCalc(
                data = values.map { (sensor, value) -> "$sensor/${DataSource.NMEA}" to value }.toMutableStateMap(),
                calculationIndex = 6,
                onSetCalculationIndex = { },
                isBowPinned = false,
                isEditing = true,
                onBowPinned = { },
                onEdit = { },
                onChange = { _, _ -> }
        )
    }
}

/**
 * Each entry pairs a source sensor, a target sensor and the conversion kind. Position is the
 * stored calculation index and the preview index, so inserting or reordering entries changes what
 * an existing index selects.
 */
private val calculations = listOf(
        Triple(AWA, AWD_MAGNETIC, CalculationType.Angle2Direction),
        Triple(AWA, AWD_TRUE, CalculationType.Angle2Direction),
        Triple(AWA, TWD_MAGNETIC, CalculationType.Apparent2True),
        Triple(AWA, TWD_TRUE, CalculationType.Apparent2True),
        Triple(AWD_MAGNETIC, AWA, CalculationType.Direction2Angle),
        Triple(AWD_MAGNETIC, AWD_TRUE, CalculationType.Magnetic2True),
        Triple(AWD_MAGNETIC, TWD_MAGNETIC, CalculationType.Apparent2True),
        Triple(AWD_MAGNETIC, TWD_TRUE, CalculationType.Apparent2True),
        Triple(AWD_TRUE, AWA, CalculationType.Direction2Angle),
        Triple(AWD_TRUE, AWD_MAGNETIC, CalculationType.True2Magnetic),
        Triple(AWD_TRUE, TWD_MAGNETIC, CalculationType.Apparent2True),
        Triple(AWD_TRUE, TWD_TRUE, CalculationType.Apparent2True),
        Triple(AWS, TWS, CalculationType.Apparent2True),
        Triple(COG_TRUE, COG_MAGNETIC, CalculationType.True2Magnetic),
        Triple(COG_MAGNETIC, COG_TRUE, CalculationType.Magnetic2True),
        Triple(HDG_TRUE, HDG_MAGNETIC, CalculationType.True2Magnetic),
        Triple(HDG_MAGNETIC, HDG_TRUE, CalculationType.Magnetic2True),
        Triple(TWA, TWD_MAGNETIC, CalculationType.Angle2Direction),
        Triple(TWA, TWD_TRUE, CalculationType.Angle2Direction),
        Triple(TWD_TRUE, TWA, CalculationType.Direction2Angle),
        Triple(TWD_TRUE, TWD_MAGNETIC, CalculationType.True2Magnetic),
        Triple(TWD_MAGNETIC, TWA, CalculationType.Direction2Angle),
        Triple(TWD_MAGNETIC, TWD_TRUE, CalculationType.Magnetic2True)
)
