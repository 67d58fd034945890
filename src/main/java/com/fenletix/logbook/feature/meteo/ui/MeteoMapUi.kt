/*
 * Draws a weather overlay on a map: a colour legend on the right edge, a banner at the top with
 * loading progress or the forecast time, and a play bar at the bottom for stepping through
 * forecast times. The public extension collects state from the map-controls view model and the
 * meteo view model. It passes plain values and callbacks to a private stateless composable, and
 * draws nothing until the meteo record has an id. The stateless composable reports the sizes it
 * measures back through padding callbacks, so map controls can keep clear of it. Gradient builds
 * its legend entries on a background dispatcher whenever the model changes.
 */
package com.fenletix.logbook.feature.meteo.ui

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.model.ValueGradient
import com.fenletix.android.map.ui.MapBoxContext
import com.fenletix.android.map.ui.MapControlsViewModel
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.currentTimeZoneOffset
import com.fenletix.android.support.format
import com.fenletix.android.ui.compose.AutoSizeText
import com.fenletix.android.ui.compose.intPxToDp
import com.fenletix.android.ui.compose.toDp
import com.fenletix.logbook.feature.meteo.R
import com.fenletix.logbook.feature.meteo.model.MeteoModel
import com.fenletix.logbook.feature.meteo.realm.Meteo
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The meteo view model is scoped to the hosting activity, not the navigation entry, so the cast
 * requires LocalContext to be a ComponentActivity.
 */
@Composable
fun MapBoxContext.MeteoMapUi(
        controls: MapControlsViewModel = hiltViewModel(),
        mapModel: MeteoMapViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
) {
    val lockHeight by controls.locksHeight.collectAsState()
    val zoomHeight by controls.zoomHeight.collectAsState()
    val meteo by mapModel.meteo.collectAsState()
    val model by mapModel.model.collectAsState()
    val loadingProgress by mapModel.loadingProgress.collectAsState()
    val playing by mapModel.isPlaying.collectAsState()
    val forecastTime by mapModel.forecastTime.collectAsState()
    val forecastTimePosition by mapModel.forecastTimePosition.collectAsState()
    val forecastTimeCount by mapModel.forecastTimeCount.collectAsState()
    // While meteo.id is null nothing is composed, even if the other flows already hold values.
    meteo.id?.let {
        MeteoMapUi(
                context = this,
                meteo = meteo,
                model = model,
                calendar = forecastTime,
                loadingProgress = loadingProgress,
                isPlaying = playing,
                forecastPosition = forecastTimePosition,
                forecastCount = forecastTimeCount,
                lockHeight = lockHeight,
                zoomHeight = zoomHeight,
                onBottomPadding = controls::setBottomPadding,
                onEndPadding = controls::setEndPadding,
                onToggle = mapModel::toggle,
                onSeek = mapModel::seek,
        )
    }
}

/**
 * A null forecastPosition hides the play bar. A non-null loadingProgress takes the banner over
 * from the forecast time.
 */
@Composable
private fun MeteoMapUi(
        context: MapBoxContext,
        meteo: Meteo,
        model: MeteoModel,
        isPlaying: Boolean,
        loadingProgress: Float?,
        calendar: Calendar?,
        forecastPosition: Int?,
        forecastCount: Int,
        lockHeight: Dp,
        zoomHeight: Dp,
        onBottomPadding: (Dp) -> Unit,
        onEndPadding: (Dp) -> Unit,
        onToggle: () -> Unit,
        onSeek: (Int) -> Unit,
) {
    val density = LocalDensity.current
    val localContext = LocalContext.current
    val configuration = LocalConfiguration.current
    val landscape by remember(configuration.orientation) {
        derivedStateOf { configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
    }
    // In portrait, the legend is inset by the lock height at the top and by zoomHeight at the
    // bottom, so it clears those map controls. In landscape both insets are zero.
    val topPadding by remember(landscape, lockHeight) { derivedStateOf { if (landscape) 0.dp else lockHeight } }
    val endPadding by remember(zoomHeight, landscape) { derivedStateOf { if (landscape) 0.dp else zoomHeight } }
    // This is only written in landscape, from the legend's measured width. It then widens the play
    // bar's end padding so the slider does not run under the legend.
    var playBarWidth by remember { mutableStateOf(0.dp) }
    // For example, position 3 of count 12 gives 0.25. Progress is null when the position is
    // unknown or the count is zero, and that removes the play bar.
    val forecastProgress by remember(forecastPosition, forecastCount) {
        derivedStateOf {
            if (forecastPosition != null && forecastCount > 0) forecastPosition.toFloat() / forecastCount
            else null
        }
    }
    // With progress 0.426, the loading string, the meteo name and "42% ..." are joined with
    // spaces, since toInt truncates. Without progress, the banner shows the forecast calendar
    // formatted in the current time-zone offset, or nothing when the calendar is null.
    val loadingText by remember(loadingProgress, meteo.name, calendar) {
        derivedStateOf {
            if (loadingProgress != null) iterator {
                yield(localContext.getString(R.string.loading))
                yield(meteo.name)
                yield("${(loadingProgress * 100).toInt()}% ...")
            }.asSequence().joinToString(" ")
            else calendar?.time?.format(
                    offset = currentTimeZoneOffset(),
                    decoration = Decoration.DATE_TIME_SHORT
            )
        }
    }
    // The banner exists only while there is text to show.
    loadingText?.let {
        Column(
                modifier = context.align(Modifier, Alignment.TopCenter).padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                            .background(color = MaterialTheme.colorScheme.surfaceContainer,
                                    shape = RoundedCornerShape(4.dp))
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                    text = it,
            )
        }
    }
    // The onSizeChanged modifier comes before the padding, and the padding is vertical only, so
    // the width it reports is the legend width. In landscape that width plus 16dp becomes the
    // map's end padding.
    Gradient(
            model = model, modifier = context.align(
            modifier = Modifier
                    .onSizeChanged {
                        if (landscape) {
                            playBarWidth = density.intPxToDp(it.width) + 16.dp
                            onEndPadding(playBarWidth)
                        }
                    }
                    .padding(top = topPadding, end = 0.dp, bottom = endPadding),
            alignment = Alignment.CenterEnd
    ))
    // This readout appears only in previews and layout inspection, for checking the progress
    // arithmetic.
    if (LocalInspectionMode.current && forecastProgress != null) Text(
            modifier = context.align(Modifier, Alignment.Center),
            text = "$forecastPosition / $forecastCount = $forecastProgress",
    )
    forecastProgress?.let {
        // The row's measured height is reported as the map's bottom padding, so map controls sit
        // above the play bar.
        Row(
                modifier = context.align(Modifier
                        .padding(start = 16.dp, end = 16.dp + playBarWidth, bottom = 16.dp)
                        .onSizeChanged { onBottomPadding(density.intPxToDp(it.height)) },
                        Alignment.BottomStart),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
        ) {
            FloatingActionButton(onClick = onToggle) {
                Icon(imageVector = if (isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                        contentDescription = "")
            }
            // Slider steps counts the interior stops, so forecastCount - 1 steps yields
            // forecastCount + 1 stops from 0 to 1. With count 4, the value 0.5 seeks to (0.5 *
            // 4).toInt() = 2. The count is at least 1 here, so steps is never negative.
            Slider(
                    value = it,
                    onValueChange = { onSeek((it * forecastCount).toInt()) },
                    steps = forecastCount - 1,
            )
        }
    }
}

/**
 * Draws the legend as a vertical stack of equal-height cells: a units cell first, then one cell
 * per gradient entry with the highest value at the top.
 */
@Composable
private fun Gradient(
        model: MeteoModel,
        modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The colour map is rebuilt only when the model changes. It supplies colours for gradient
    // entries that have none of their own.
    val colorMap by remember(model) {
        derivedStateOf { ValueGradient.create(model.min, model.max, model.gradient).generateColorMap(1.0) }
    }
    // Each entry is a label, a text colour and a cell background colour.
    var values by remember { mutableStateOf(emptyList<Triple<String, Color, Color>>()) }
    // This holds the outer column's width in pixels, used to make every cell equally wide.
    var width by remember { mutableIntStateOf(0) }
    // The list is computed off the main thread and replaced whole, so the column recomposes once
    // per model.
    LaunchedEffect(model, colorMap) {
        withContext(Dispatchers.Default) {
            values = iterator {
                // The units label is drawn in black text on a white cell.
                yield(Triple(model.units(context), Color.Black, Color.White))
                // A missing colour is looked up by normalised value. With min 0, max 40 and value
                // 10, the index is 0.25 * COLOR_MAP_SIZE. The list is reversed so larger values
                // sit at the top.
                for ((value, color) in model.gradient
                        .map { (value, color) ->
                            value to (color ?: colorMap[((value - model.min) / (model.max - model.min) * ValueGradient.COLOR_MAP_SIZE).toInt()])
                        }
                        .reversed()) {
                    // The colour is a packed ARGB int. The shifts pull out the 8-bit red, green
                    // and blue channels, and alpha is ignored for contrast.
                    val red = ((color shr 16) and 0xFF)
                    val green = ((color shr 8) and 0xFF)
                    val blue = ((color shr 0) and 0xFF)
                    // Relative luminance picks a readable text color for the background
                    val luminance = red * 0.2126 / 255 + green * 0.7152 / 255 + blue * 0.0722 / 255
                    // Labels are formatted with the model's own formatter. Light backgrounds above
                    // the threshold get black text, darker ones get white.
                    yield(Triple(model.valueFormatter(context, value, Decoration.PLAIN),
                            if (luminance > 0.179) Color.Black else Color.White,
                            Color(color)))
                }
            }.asSequence().toList()
        }
    }
    // The column fills the available height, and each cell's weight of 1 splits that height evenly
    // across the entries.
    Column(
            modifier = Modifier.then(modifier)
                    .fillMaxHeight()
                    .onSizeChanged { width = it.width },
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start,
    ) {
        // Once the column has a measured width, each cell is forced to it. Cells narrower than the
        // widest label then still paint a full-width stripe.
        values.forEach { (value, textColor, color) ->
            Column(
                    modifier = Modifier
                            .weight(1f)
                            .let { if (width > 0) it.width(width.toDp()) else it }
                            .background(color),
                    verticalArrangement = Arrangement.SpaceAround,
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // AutoSizeText lets long labels fit within the fixed cell width.
                AutoSizeText(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                        text = value,
                        color = textColor,
                )
            }
        }
    }
}

@Preview
@Composable
private fun MeteoMapUiPreview() {
    MaterialTheme {
    }
}

/** Aligns [modifier] within this box. */
private fun BoxScope.align(modifier: Modifier, alignment: Alignment) = with(this) { modifier.align(alignment) }
