/*
 * Draws a compact card for one logbook entry. A header holds the entry image, the local date and
 * time, and the position, followed by an optional photo. Below that come labelled rows of
 * readings, and an italic narrative closes the card. The public composable gets the narrative from
 * a view model and passes it to a private stateless overload that does all the layout. Every row
 * shares two remembered pixel widths, one for labels and one for values, so that columns line up.
 * A reading with no data adds nothing to its row.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.fenletix.android.persistence.format
import com.fenletix.android.sensors.data.formatLatitude
import com.fenletix.android.sensors.data.formatLongitude
import com.fenletix.android.support.Decoration
import com.fenletix.android.ui.compose.toDp
import com.fenletix.android.units.AngleUnit
import com.fenletix.android.units.Units
import com.fenletix.android.units.formatRpm
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.hasDefinedLights
import com.fenletix.logbook.feature.trips.realm.hasDefinedSails
import com.fenletix.logbook.feature.trips.realm.lights
import com.fenletix.logbook.feature.trips.realm.sailsFractions
import com.fenletix.logbook.feature.trips.realm.sea
import com.fenletix.logbook.feature.trips.realm.sky
import com.fenletix.logbook.feature.trips.realm.visibility
import com.fenletix.logbook.feature.trips.realm.weather
import com.fenletix.logbook.feature.trips.realm.wind
import com.fenletix.logbook.feature.trips.support.dayNight
import com.fenletix.logbook.feature.trips.support.icon

/**
 * The view model is keyed by the entry id, so each entry gets its own model instance. An entry
 * with a null id gets a null key.
 */
@Composable
fun LogEntryInfoWindow(entry: LogEntry, model: LogEntryInfoWindowViewModel = hiltViewModel(key = entry.id?.toString())) {
    val narrative by model.narrative.collectAsState()
    // load runs on every recomposition of this function, not just once. The narrative comes back
    // through the collected state, and each new value recomposes the card.
    model.load(entry)
    LogEntryInfoWindow(entry, narrative)
}

/**
 * Stateless layout. With IntrinsicSize.Min, the card is as wide as its children's minimum
 * intrinsic widths, so the narrative wraps to the width of the rows instead of stretching the
 * card.
 */
@Composable
private fun LogEntryInfoWindow(entry: LogEntry, narrative: String?) {
    val context = LocalContext.current
    Column(Modifier
        .width(IntrinsicSize.Min)
        .padding(16.dp, 16.dp, 16.dp, 16.dp)) {
        // region DATE / LAT / LON
        Row(Modifier.width(IntrinsicSize.Max), verticalAlignment = Alignment.CenterVertically) {
            LogEntryImage(entry)
            Column(
                modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The date and the short time are each formatted with the entry's own timestamp
                // offset and then joined with a single space.
                Text(
                    text = sequenceOf(Decoration.DATE, Decoration.TIME_SHORT)
                        .map { entry.timestamp.format(entry.timestampOffset, it) }
                        .joinToString(" "),
                    style = MaterialTheme.typography.headlineSmall)
                // Latitude and longitude are formatted for the current context and separated by a
                // comma.
                Text(text = sequenceOf(
                        entry.latitude.formatLatitude(context),
                        entry.longitude.formatLongitude(context))
                    .joinToString(", "))
            }
        }
        // The photo is laid out only once the remembered state holds a bitmap. Until then the card
        // skips it entirely.
        val bitmap = rememberBitmap(entry, null).value
        if (bitmap != null) {
            Image(
                painter = rememberAsyncImagePainter(bitmap),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 64.dp)
                    .aspectRatio(1f)
                    .testTag("PHOTO_IMAGE"),
                contentScale = ContentScale.Fit
            )
        }
        // endregion
        // region HEADING / SPEED
        val labelWidth = remember { mutableIntStateOf(0) }
        // Both widths are in pixels. They start at 0 and only ever grow. Every row shares the
        // label width. Only two-column rows pass the value width; single-value rows pass null, so
        // a long value such as the sails list cannot widen the first value column.
        val valueWidth = remember { mutableIntStateOf(0) }

        Row {
            // Heading uses cog when present and falls back to compass. Speed below likewise
            // prefers sog over speed. If both fields are null, that reading is hidden.
            OptionalValue(
                labelWidth, valueWidth,
                R.string.heading,
                (entry.cog ?: entry.compass)?.let {
                    AngleUnit.DEGREES.format(context, it, Decoration.UNITS_NA)
                })
            OptionalValue(
                labelWidth, valueWidth,
                R.string.speed, (entry.sog ?: entry.speed)?.let {
                    Units.speedNautical.format(context, it, Decoration.UNITS_NA)
                })
        }
        // endregion
        // region LOG / DEPTH
        Row {
            OptionalValue(
                labelWidth, valueWidth,
                R.string.log,
                entry.log?.let {
                    Units.distanceNautical.format(context, it, Decoration.UNITS_NA)
                })
            OptionalValue(
                labelWidth, valueWidth,
                R.string.depth, entry.depth?.let {
                    Units.distanceSmall.format(context, it, Decoration.UNITS_NA)
                })
        }
        // endregion
        // region FIRST MATE / HELM
        Row {
            // First mate and helm each get a row of their own, aligned only by the shared label
            // width.
            OptionalValue(labelWidth, null, R.string.first_mate, entry.firstMate?.displayName)
        }
        Row {
            OptionalValue(labelWidth, null, R.string.helm, entry.helm?.displayName)
        }
        // endregion
        // region ENGINE / LIGHTS
        Row(verticalAlignment = Alignment.CenterVertically) {
            OptionalValue(
                labelWidth, valueWidth,
                R.string.engine,
                entry.engine?.formatRpm(context, Decoration.UNITS_NA))
            // The lights icon appears only when the entry has defined lights. The drawable is
            // chosen from the lights value.
            OptionalValue(labelWidth, valueWidth, R.string.lights, entry.hasDefinedLights) {
                Image(
                    painter = painterResource(entry.lights.icon()),
                    contentDescription = "")
            }
        }
        // endregion
        // region SAILS
        Row {
            OptionalValue(
                labelWidth, null, R.string.sails, when {
                    // Each sail's name is looked up as a localized string and handed to
                    // sailsFractions to build the text. When no sails are defined, the result is
                    // null and the row is hidden.
                    entry.hasDefinedSails -> entry.sailsFractions {
                        context.getString(it.nameId)
                    }

                    else -> null
                })
        }
        // endregion
        // region WEATHER / SKY
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon id is recomputed only when entry.weather changes. The day or night variant
            // comes from the context at that moment.
            val weatherIconId by remember(entry.weather) {
                derivedStateOf { entry.weather?.iconId(context.dayNight()!!) }
            }
            // The content lambda runs only when enabled is true, so the non-null assertion inside
            // it is reached only with a known icon id.
            OptionalValue(labelWidth, valueWidth, R.string.weather, weatherIconId != null) {
                Image(
                    painter = painterResource(weatherIconId!!),
                    contentDescription = "")
            }
            OptionalValue(labelWidth, valueWidth, R.string.sky, entry.sky(context, null))
        }
        // endregion
        // region TEMP / BAROMETER
        Row {
            OptionalValue(
                labelWidth, valueWidth,
                R.string.temp,
                entry.airTemperature?.let {
                    Units.temperature.format(context, it, Decoration.UNITS_NA)
                })
            OptionalValue(
                labelWidth, valueWidth,
                R.string.pressure,
                entry.barometer?.let {
                    Units.pressure.format(context, it, Decoration.UNITS_NA)
                })
        }
        // endregion
        // region SEA
        Row {
            OptionalValue(
                labelWidth, null, R.string.sea, entry.sea(context, null))
        }
        // endregion
        // region VISIBILITY
        Row {
            // A blank visibility string is turned into null so that the row disappears instead of
            // showing an empty value. Wind below does the same.
            OptionalValue(
                labelWidth, null, R.string.visibility, entry.visibility(context).takeIf { it.isNotBlank() })
        }
        // endregion
        // region WIND
        Row {
            OptionalValue(
                labelWidth,
                null,
                R.string.wind,
                entry.wind(context).takeIf { it.isNotBlank() }?.toString())
        }
        // endregion
        if (narrative != null) {
            // The narrative stays hidden while it is null, for example before the view model has
            // supplied it.
            Text(
                text = narrative,
                style = LocalTextStyle.current.copy(fontStyle = FontStyle.Italic))
        }
    }
}

/**
 * Emits a label and a bold value, or nothing when text is null. Each Text raises its shared width
 * state to its own measured width and uses that width as a minimum. For example, if labels measure
 * 80 px and then 120 px, the state ends at 120. The next pass then pads the 80 px label to 120 px
 * as well, so the columns line up. The state never shrinks. A null value state leaves the value
 * column unaligned.
 */
@Composable
private fun OptionalValue(label: MutableState<Int>, value: MutableState<Int>?, @StringRes labelId: Int, text: String?) {
    if (text != null) {
        Text(
            text = stringResource(labelId),
            modifier = Modifier
                .onSizeChanged { if (it.width > label.value) label.value = it.width }
                .widthIn(min = label.value.toDp()))
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .then(if (value != null) Modifier
                    .onSizeChanged { if (it.width > value.value) value.value = it.width }
                    .widthIn(min = value.value.toDp()) else Modifier),
            style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold))
    }
}

/**
 * Slot variant of the text overload, using the same label and value width rules. The enabled flag
 * replaces the null check, and the content is placed in a padded Column that is sized like a
 * value.
 */
@Composable
private fun OptionalValue(
    label: MutableState<Int>,
    value: MutableState<Int>?,
    @StringRes labelId: Int,
    enabled: Boolean,
    content: @Composable () -> Unit,
) {
    if (enabled) {
        Text(text = stringResource(labelId),
            modifier = Modifier
                .onSizeChanged { if (it.width > label.value) label.value = it.width }
                .widthIn(min = label.value.toDp()))
        Column(modifier = Modifier
            .padding(start = 8.dp, end = 8.dp)
            .then(if (value != null) Modifier
                .onSizeChanged { if (it.width > value.value) value.value = it.width }
                .widthIn(min = value.value.toDp()) else Modifier)) {
            content()
        }
    }
}

@Preview
@Composable
private fun LogEntryInfoWindowPreview() {
    MaterialTheme {
    }
}
