/*
 * Draws a compass card that compares two sensor angles, a "from" and a "to", against the course
 * over ground, with an optional heading arrow. The course is read once as derived state. The local
 * shift helper turns every angle into a bow-relative one when the bow is pinned, and the compass
 * image, the own-ship marker and the polar pointers all use that same course value, so they stay
 * aligned. A corner button reports the inverted pin state through onBowPinned and does not change
 * isBowPinned itself.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NearMe
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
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
import com.fenletix.android.units.AngleUnit.Companion.FULL_CIRCLE_FLOAT
import com.fenletix.logbook.feature.nmea.R
import com.fenletix.logbook.feature.nmea.ui.nmeaCalcFrom
import com.fenletix.logbook.feature.nmea.ui.nmeaCalcSensor
import com.fenletix.logbook.feature.nmea.ui.nmeaCalcTo
import com.fenletix.logbook.feature.nmea.ui.toDisplay

@Composable
fun BoxScopeDataContext.CompassVariationCanvas(
    data: SnapshotStateMap<String, Double>,
    from: Pair<Sensor, Double?>,
    to: Pair<Sensor, Double?>,
    isBowPinned: Boolean,
    heading: Double?,
    onBowPinned: (Boolean) -> Unit
) {
    // The three theme colours are read once per composition and reused, so each arrow shares its
    // colour with its label.
    val colorFrom = MaterialTheme.colorScheme.nmeaCalcFrom.color
    val colorTo = MaterialTheme.colorScheme.nmeaCalcTo.color
    val colorSensor = MaterialTheme.colorScheme.nmeaCalcSensor.color
    // Keyed on the map instance, so a new map rebuilds the derived state, while snapshot reads
    // inside find make it recompute when the same map's entries change; a missing course falls
    // back to 0f, which makes pinning a no-op.
    val cog = remember(data) {
        derivedStateOf {
            find(Sensor.COG_TRUE, DataSource.NMEA, DataSource.SENSOR)?.toFloat() ?: 0f
        }
    }

    // When the bow is pinned, angles are drawn relative to the course over ground
    infix fun Number.shift(fixed: Boolean): Float =
        if (fixed) (this.toFloat() - cog.value + FULL_CIRCLE_FLOAT) % FULL_CIRCLE_FLOAT else this.toFloat()

    // The destructured names shadow the parameters: from and to become display labels, and the
    // angles are shifted like the heading, so every item follows the pinned bow.
    val (from, fromAngle) = from.let { it.first.toDisplay() to it.second?.shift(isBowPinned) }
    val (to, toAngle) = to.let { it.first.toDisplay() to it.second?.shift(isBowPinned) }
    // When pinned, the card turns by minus the course so the course points up; when not pinned,
    // the card stays fixed.
    Image(
        modifier = Modifier
            .fillMaxSize()
            .let { if (isBowPinned) it.rotate(-cog.value) else it },
        painter = painterResource(id = R.drawable.img_compass),
        contentDescription = "",
        colorFilter = ColorFilter.tint(contentColorFor(MaterialTheme.colorScheme.background))
    )
    // Only one of the card and the marker is rotated at a time: unpinned, the own-ship marker
    // turns to the course instead.
    Image(
        modifier = Modifier.align(Alignment.Center)
            .let { if (!isBowPinned) it.rotate(cog.value) else it },
        painter = painterResource(id = R.drawable.marker_me),
        contentDescription = ""
    )
    // listOfNotNull drops every pointer whose angle is null, so a missing from or to angle also
    // removes the arc and the VAR label that need both.
    PolarCanvas(
        pointers = listOfNotNull(
            heading?.let {
                // The shift helper keeps results inside one circle only when both angles already
                // lie within one circle; with FULL_CIRCLE_FLOAT as 360, heading 10 and course 350
                // give (10-350+360)%360 = 20.
                PolarViewArrow(
                    angle = heading.shift(isBowPinned),
                    distance = 1f,
                    color = colorSensor,
                    strokeWidth = 1.dp
                )
            },
            fromAngle?.let {
                // The from and to arrows use their angles already shifted for the pinned bow.
                PolarViewArrow(
                    angle = it,
                    distance = 1f,
                    color = colorFrom,
                    strokeWidth = 1.dp
                )
            },
            toAngle?.let {
                PolarViewArrow(
                    angle = it,
                    distance = 1f,
                    color = colorTo,
                    strokeWidth = 1.dp
                )
            },
            fromAngle
                ?.let { f ->
                    toAngle?.let { t ->
                        f to t
                    }
                }?.let { (f, t) ->
                    if (AngleUnit.difference(t, f) >= 0f) f to t
                    else t to f
                }
                ?.let { (f, t) ->
                    PolarViewAngle(
                        from = f,
                        to = t,
                        distance = .5f,
                        color = colorTo,
                        strokeWidth = 2.dp
                    )
                },
            fromAngle?.let {
                // The from label sits at 0.3 of the radius, the VAR label at 0.55 and the to label
                // at 0.8, so the three labels do not overlap along the arrows.
                PolarViewText(
                    angle = it,
                    distance = .3f,
                    text = from,
                    color = colorFrom
                )
            },
            fromAngle?.let { f ->
                toAngle?.let { t ->
                    (f - AngleUnit.difference(f, t) / 2f + FULL_CIRCLE_FLOAT) % FULL_CIRCLE_FLOAT
                }
            }?.let {
                // The VAR label is placed at the from angle minus half of AngleUnit.difference(f,
                // t), wrapped back into one circle.
                PolarViewText(
                    angle = it,
                    distance = .55f,
                    text = "VAR",
                    color = colorFrom
                )
            },
            toAngle?.let {
                PolarViewText(
                    angle = it,
                    distance = .8f,
                    text = to,
                    color = colorTo
                )
            }
        ),
    )
    // The click only reports the inverted state; the icon changes once the caller passes the new
    // isBowPinned back in.
    OutlinedIconButton(
        modifier = Modifier.align(Alignment.BottomStart)
            .padding(8.dp),
        onClick = { onBowPinned(!isBowPinned) }
    ) {
        Icon(
            imageVector = if (isBowPinned) Icons.Default.Navigation
            else Icons.Default.NearMe,
            contentDescription = ""
        )
    }
}
