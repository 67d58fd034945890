/*
 * Draws the calculation view for one pair of sensors inside a Box. The calculation type picks
 * which canvas is drawn, and an edit toggle button is laid over it. Each compass type gets a
 * BoxScopeDataContext that joins the Box's scope with the receiving DataContext, along with the
 * bow-pinned flag and its callback. The wind type gets only the data map. Bow-pinned and edit
 * state are held by the caller and change only through the callbacks.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.ui.compose.theme.success
import com.fenletix.logbook.feature.nmea.ui.CalculationType
import com.fenletix.logbook.feature.nmea.ui.DataContext
import com.fenletix.logbook.feature.nmea.ui.DataContextImpl
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlin.Triple

@Composable
fun DataContext.Canvas(
    data: SnapshotStateMap<String, Double>,
    calculation: Triple<Sensor, Sensor, CalculationType>,
    bowPinned: Boolean,
    edit: Boolean,
    modifier: Modifier = Modifier,
    onBowPinned: (Boolean) -> Unit,
    onEdit: (Boolean) -> Unit,
) {
    // The Triple's order sets the roles: first sensor, second sensor, then the type. Swapping the
    // sensors when building it swaps what each canvas treats as input.
    val (sensor1, sensor2, type) = calculation
    Box(modifier = modifier) {
        when (type) {
            // Inside Box, `this` is the BoxScope and `this@Canvas` is the DataContext receiver.
            // Wrapping both lets the canvas align children and read data through one receiver.
            CalculationType.Direction2Angle -> with(BoxScopeDataContext(this, this@Canvas)) {
                Compass4Direction2AngleCanvas(
                    data,
                    sensor1,
                    sensor2,
                    bowPinned,
                    onBowPinned
                )
            }

            CalculationType.Angle2Direction -> with(BoxScopeDataContext(this, this@Canvas)) {
                Compass4Angle2DirectionCanvas(
                    data,
                    sensor1,
                    sensor2,
                    bowPinned,
                    onBowPinned
                )
            }

            CalculationType.True2Magnetic -> with(BoxScopeDataContext(this, this@Canvas)) {
                Compass4True2MagneticCanvas(
                    data,
                    sensor1,
                    sensor2,
                    bowPinned,
                    onBowPinned
                )
            }

            CalculationType.Magnetic2True -> with(BoxScopeDataContext(this, this@Canvas)) {
                Compass4Magnetic2TrueCanvas(
                    data,
                    sensor1,
                    sensor2,
                    bowPinned,
                    onBowPinned
                )
            }


            // This branch uses only the data map. It gets no sensors, no bow-pinned state and no
            // BoxScope wrapper.
            CalculationType.Apparent2True -> this@Canvas.WindApparent2TrueCanvas(data)
        }
        // The button comes after the canvas so Box draws it on top. The border is built with
        // checked = false, so it keeps the unchecked outline; only the container and content
        // colors change when edit is on.
        OutlinedIconToggleButton(
            checked = edit,
            onCheckedChange = onEdit,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(8.dp),
            colors = IconButtonDefaults
                .outlinedIconToggleButtonColors()
                .copy(
                    checkedContainerColor = MaterialTheme.colorScheme.success.colorContainer,
                    checkedContentColor = LocalContentColor.current
                ),
            border = IconButtonDefaults.outlinedIconToggleButtonBorder(enabled = true, checked = false)
        ) { Icon(imageVector = Icons.Default.Edit, contentDescription = null) }
    }
}

@Composable
fun PreviewBoxScopeDataContext(
    data: SnapshotStateMap<String, Double>,
    content: @Composable BoxScopeDataContext.() -> Unit
) = Box(modifier = Modifier) {
    // DataContextImpl is built straight from the given map, so content can be previewed without a
    // real data context.
    with(BoxScopeDataContext(this, DataContextImpl(data))) {
        content()
    }
}
