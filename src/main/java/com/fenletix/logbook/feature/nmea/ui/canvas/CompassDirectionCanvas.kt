/*
 * Draws a compass card with a polar overlay. The overlay shows the course over ground, an optional
 * heading, and a chosen bearing with its magnetic-variation correction, and a button toggles
 * bow-up orientation. Variation and COG are read from the data map as derived state. Incoming
 * angles become either north-up or COG-relative degrees, then turn into a list of arrows, arcs and
 * labels that PolarCanvas draws. The caller owns the bow-pinned flag: the button only reports the
 * toggled value through onBowPinned.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.material.icons.filled.NearMe
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.ui.compose.PolarCanvas
import com.fenletix.android.ui.compose.model.PolarViewAngle
import com.fenletix.android.ui.compose.model.PolarViewArrow
import com.fenletix.android.ui.compose.model.PolarViewText
import com.fenletix.android.units.AngleUnit
import com.fenletix.android.units.AngleUnit.Companion.FULL_CIRCLE
import com.fenletix.android.units.AngleUnit.Companion.FULL_CIRCLE_FLOAT
import com.fenletix.logbook.feature.nmea.R
import com.fenletix.logbook.feature.nmea.ui.nmeaCalcFrom
import com.fenletix.logbook.feature.nmea.ui.nmeaCalcIntermediate
import com.fenletix.logbook.feature.nmea.ui.nmeaCalcSensor
import com.fenletix.logbook.feature.nmea.ui.nmeaCalcTo
import com.fenletix.logbook.feature.nmea.ui.toDisplay
import kotlin.collections.listOfNotNull

/**
 * Must run inside a BoxScopeDataContext because it uses align and find. The swapped flag decides
 * which of from and to supplies the plotted angle, and which name labels which part of the
 * drawing.
 */
@Composable
fun BoxScopeDataContext.CompassDirectionCanvas(
        data: SnapshotStateMap<String, Double>,
        from: Pair<Sensor, Double?>,
        to: Pair<Sensor, Double?>,
        isBowPinned: Boolean,
        heading: Double?,
        swapped: Boolean,
        onBowPinned: (Boolean) -> Unit
) {
    // The four theme colours tie each drawn element to its role, so arrows, arcs and labels of the
    // same role match.
    val fromColor = MaterialTheme.colorScheme.nmeaCalcFrom.color
    val toColor = MaterialTheme.colorScheme.nmeaCalcTo.color
    val sensorColor = MaterialTheme.colorScheme.nmeaCalcSensor.color
    val intermediateColor = MaterialTheme.colorScheme.nmeaCalcIntermediate.color

    // With the bow pinned up, angles are drawn relative to the course over ground
    fun shift(number: Number, bowPinned: Boolean, state: State<Float>): Float = number
            .toFloat()
            .let { if (bowPinned) (it - state.value + FULL_CIRCLE_FLOAT) % FULL_CIRCLE_FLOAT else it }

    // derivedStateOf recomputes only when the values read through find change, and remember keyed
    // on data rebuilds both states if a different map is passed. A missing variation or COG falls
    // back to 0f, so the drawing still renders with no rotation and no correction.
    val varState = remember(data) { derivedStateOf { find(Sensor.VAR, DataSource.NMEA, DataSource.SENSOR)?.toFloat() ?: 0f } }
    val cogState = remember(data) { derivedStateOf { find(Sensor.COG_TRUE, DataSource.NMEA, DataSource.SENSOR)?.toFloat() ?: 0f } }
    val fromName = from.first.toDisplay()
    val fromAngle = from.second
    val toName = to.first.toDisplay()
    val toAngle = to.second
    // Only the sensor whose angle is plotted decides whether the variation arc and the VAR label
    // are drawn.
    val isMagnetic = (if (swapped) to.first else from.first).name.endsWith("_MAGNETIC")
    // With the bow pinned, shift subtracts COG: an angle of 30 with COG 350 gives (30 - 350 + 360)
    // % 360 = 40. Adding the full circle before the modulo keeps the result non-negative, since
    // Kotlin's % keeps the sign of the dividend.
    val fromAngleF = (if (swapped) toAngle else fromAngle)?.let { shift(it, isBowPinned, cogState) }
    // For a magnetic sensor the variation is subtracted and wrapped, so 100 with a variation of 5
    // becomes 95. Otherwise both values are equal.
    val fromAngleMagneticF = fromAngleF?.let { if (isMagnetic) (fromAngleF - varState.value + FULL_CIRCLE_FLOAT) % FULL_CIRCLE_FLOAT else fromAngleF }
    val fromName2 = if (swapped) fromName else toName
    val toName2 = if (swapped) toName else fromName
    // Unswapped, heading is taken as relative to COG and made absolute, so COG 90 and heading -20
    // give 70. Swapped, it is used as is. Either way it is then shifted like the other angles.
    val heading2 = (if (swapped) heading else heading?.let { (cogState.value + it + FULL_CIRCLE) % FULL_CIRCLE })
            ?.let { shift(it, isBowPinned, cogState) }
    // When pinned, the card turns by -COG so the course points up. The marker below is rotated by
    // COG only when not pinned, so in both modes it points along the course.
    val painterModifier = Modifier.fillMaxSize()
            .run { if (isBowPinned) rotate(degrees = -cogState.value) else this }
    Image(
            painter = painterResource(id = R.drawable.img_compass),
            contentDescription = "",
            modifier = painterModifier,
            colorFilter = ColorFilter.tint(color = contentColorFor(MaterialTheme.colorScheme.background))
    )
    val markerModifier = Modifier.align(Alignment.Center)
            .run { if (!isBowPinned) rotate(degrees = cogState.value) else this }
    Image(
            painter = painterResource(id = R.drawable.marker_me),
            contentDescription = "",
            modifier = markerModifier
    )
    // listOfNotNull drops entries whose angle is null, so a missing heading or bearing removes its
    // arrow, arcs and labels. When the sensor is not magnetic, the two toColor arrows coincide.
    val items = listOfNotNull(
            heading2?.let {
                PolarViewArrow(
                        angle = it,
                        distance = 1f,
                        color = sensorColor,
                        strokeWidth = 1.dp
                )
            },
            PolarViewArrow(
                    angle = cogState.value.let { shift(it, isBowPinned, cogState) },
                    distance = 1f,
                    color = fromColor,
                    strokeWidth = 1.dp
            ),
            fromAngleMagneticF?.let {
                PolarViewArrow(
                        angle = it,
                        distance = 1f,
                        color = toColor,
                        strokeWidth = 1.dp
                )
            },
            fromAngleF?.let {
                PolarViewArrow(
                        angle = it,
                        distance = 1f,
                        color = toColor,
                        strokeWidth = 1.dp
                )
            },
            fromAngleMagneticF?.let {
                // The pair is ordered by the sign of AngleUnit.difference so the arc passed to
                // PolarViewAngle always spans bearing and COG in a consistent direction.
                val (start, end) = (it to cogState.value.let { cog -> shift(cog, isBowPinned, cogState) })
                        .let { (a, b) -> if (AngleUnit.difference(b, a) >= 0f) a to b else b to a }
                PolarViewAngle(
                        start,
                        end,
                        distance = 0.5f,
                        color = toColor,
                        strokeWidth = 2.dp
                )
            },
            if (isMagnetic) fromAngleMagneticF?.let {
                // Present only for magnetic sensors, this inner arc spans the variation between
                // the corrected and the raw bearing.
                fromAngleF?.let { angle ->
                    val (start, end) = (it to angle)
                            .let { (a, b) -> if (AngleUnit.difference(b, a) >= 0f) a to b else b to a }
                    PolarViewAngle(
                            start,
                            end,
                            distance = 0.25f,
                            color = intermediateColor,
                            strokeWidth = 2.dp
                    )
                }
            } else null,
            fromAngleF?.let {
                PolarViewText(
                        angle = it,
                        distance = 0.8f,
                        text = toName2,
                        color = toColor
                )
            },
            fromAngleMagneticF?.let {
                val angle = cogState.value.let { cog -> shift(cog, isBowPinned, cogState) }
                // The label sits midway along the arc. If difference returns 40 for a bearing of
                // 100, half is 20 and the text goes at 80.
                val half = AngleUnit.difference(it, angle) / 2f
                val between = (it - half + FULL_CIRCLE_FLOAT) % FULL_CIRCLE_FLOAT
                PolarViewText(
                        angle = between,
                        distance = 0.55f,
                        text = fromName2,
                        color = fromColor
                )
            },
            if (isMagnetic) fromAngleMagneticF?.let {
                // The VAR label is placed at the midpoint of the variation arc by the same
                // halving, closer to the centre than the outer label.
                fromAngleF?.let { angle ->
                    val half = AngleUnit.difference(it, angle) / 2f
                    val between = (it - half + FULL_CIRCLE_FLOAT) % FULL_CIRCLE_FLOAT
                    PolarViewText(
                            angle = between,
                            distance = 0.3f,
                            text = "VAR",
                            color = intermediateColor
                    )
                }
            } else null
    )
    PolarCanvas(
            pointers = items
    )
    // Clicking passes the negated flag to the caller. The icon and rotations change only once the
    // caller recomposes with the new isBowPinned.
    OutlinedIconButton(
            modifier = Modifier.align(Alignment.BottomStart)
                    .padding(8.dp),
            onClick = { onBowPinned(!isBowPinned) }
    ) {
        Icon(
                imageVector = if (isBowPinned) Icons.Default.Navigation else Icons.Default.NearMe,
                contentDescription = ""
        )
    }
}
