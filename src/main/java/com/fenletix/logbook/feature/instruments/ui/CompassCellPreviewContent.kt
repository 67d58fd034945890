/*
 * Preview composable that renders one CompassPart filled entirely with hand-picked sample data, so
 * the compass cell can be seen without live instruments. Every visual layer CompassPart accepts
 * gets at least one entry here: four instruments, two knob ranges, four action icons, two arrows,
 * two angle arcs, two labels, a background grill and a list of timed headings. The values are
 * chosen to relate to each other, so a change to one layer should keep its matching entries in
 * step.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.ui.compose.model.PolarViewAngle
import com.fenletix.android.ui.compose.model.PolarViewArrow
import com.fenletix.android.ui.compose.model.PolarViewText

/** Sample compass cell with arrows, angles, labels, a background grill and past values. */
@Composable
internal fun CompassCellPreviewContent() {
    // The context is the only input not written out literally; the remaining arguments are
    // constants or come from the preview helpers compassCellPreviewButton and
    // compassCellPreviewSecsInPast.
    val context = previewScreenPartContext()
    // Cell position is 0 to 0 and the compass is rotated by 300.0. The arrows sit at 85 and 205,
    // and the two angles join the same pair in both directions, 85 to 205 in blue at radius 0.3
    // and 205 to 85 in red at radius 0.5. Each label takes its arc's colour and sits 10 degrees
    // outside it, at 75 and 215. Grill keys rise from 3 to 190. Crossings pair the helper called
    // with 0 to 17 with a heading, and 342.0 appears twice, at 7 and 8, so repeated values are
    // exercised.
    CompassPart(
            context,
            0 to 0,
            lineDashOffset = -30.0,
            minValueKnobA = 30.0,
            maxValueKnobA = 45.0,
            minValueKnobB = 75.0,
            maxValueKnobB = 120.0,
            instrumentA = Instrument.COG,
            instrumentB = Instrument.BAR,
            instrumentC = Instrument.SOG,
            instrumentD = Instrument.AIR,
            rotationA = 300.0,
            radiusFactorKnobA = 15,
            radiusFactorKnobB = 1,
            radiusFactorGrill = 10,
            circle = 60.0,
            actionA = compassCellPreviewButton(Icons.Default.MyLocation),
            actionB = compassCellPreviewButton(Icons.Default.ContentPaste),
            actionC = compassCellPreviewButton(Icons.Default.AccessTime),
            actionD = compassCellPreviewButton(Icons.Default.Delete),
            arrows = listOf(
                    PolarViewArrow(
                            rotation = 85f,
                            radiusFactor = 1f,
                            color = Color.Green,
                            strokeWidth = 2.dp
                    ),
                    PolarViewArrow(
                            rotation = 205f,
                            radiusFactor = 1f,
                            color = Color.Magenta,
                            strokeWidth = 2.dp
                    ),
            ),
            angles = listOf(
                    PolarViewAngle(
                            fromRotation = 85f,
                            toRotation = 205f,
                            radiusFactor = 0.3f,
                            color = Color.Blue,
                            strokeWidth = 2.dp
                    ),
                    PolarViewAngle(
                            fromRotation = 205f,
                            toRotation = 85f,
                            radiusFactor = 0.5f,
                            color = Color.Red,
                            strokeWidth = 2.dp
                    )
            ),
            texts = listOf(
                    PolarViewText(
                            rotation = 75f,
                            radiusFactor = 0.2f,
                            text = "Angle A",
                            color = Color.Blue
                    ),
                    PolarViewText(
                            rotation = 215f,
                            radiusFactor = 0.5f,
                            text = "Angle B",
                            color = Color.Red
                    ),
            ),
            backgroundGrillColor = Color.DarkGray,
            backgroundGrillDistance = 4.dp,
            backgroundGrillValues = mapOf(
                    3 to 23.5,
                    8 to 24.8,
                    34 to 24.5,
                    43 to 25.5,
                    61 to 26.3,
                    84 to 25.2,
                    97 to 13.2,
                    120 to 8.9,
                    183 to 5.0,
                    190 to 13.4
            ),
            crossings = listOf(
                    compassCellPreviewSecsInPast(0) to 120.0,
                    compassCellPreviewSecsInPast(1) to 90.0,
                    compassCellPreviewSecsInPast(3) to 260.0,
                    compassCellPreviewSecsInPast(5) to 195.0,
                    compassCellPreviewSecsInPast(7) to 342.0,
                    compassCellPreviewSecsInPast(8) to 342.0,
                    compassCellPreviewSecsInPast(9) to 212.0,
                    compassCellPreviewSecsInPast(10) to 47.0,
                    compassCellPreviewSecsInPast(11) to 92.0,
                    compassCellPreviewSecsInPast(12) to 354.0,
                    compassCellPreviewSecsInPast(15) to 155.0,
                    compassCellPreviewSecsInPast(17) to 108.0
            ),
            screenDuration = 20000
    )
}
