/*
 * Draws one logbook entry as a Compose list row: time and position, then course, speed and log,
 * then an image beside weather and engine readings and a narrative line, then sails, lights, sea
 * and visibility, and finally a free-text comment. LogEntryListItem calls LogEntryImage, which
 * asks rememberLogEntryImageId for a drawable and falls back to LogEntryTypeIcon when there is
 * none. Each optional value is cached per entry with remember(entry) { derivedStateOf { ... } },
 * and its row is shown only when that value is non-null. Automatic entries are dimmed, and manual
 * ones get bold values.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Assignment
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Cyclone
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material.icons.filled.SignalCellularNull
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.persistence.format
import com.fenletix.android.sensors.data.formatLatitude
import com.fenletix.android.sensors.data.formatLongitude
import com.fenletix.android.support.Decoration
import com.fenletix.android.units.AngleUnit
import com.fenletix.android.units.Units
import com.fenletix.android.units.formatRpm
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.LogEntryType.*
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.hasDefinedLights
import com.fenletix.logbook.feature.trips.realm.hasDefinedSails
import com.fenletix.logbook.feature.trips.realm.isAuto
import com.fenletix.logbook.feature.trips.realm.lights
import com.fenletix.logbook.feature.trips.realm.narrativeMessage
import com.fenletix.logbook.feature.trips.realm.sailsFractions
import com.fenletix.logbook.feature.trips.realm.type
import com.fenletix.logbook.feature.trips.realm.visibility
import com.fenletix.logbook.feature.trips.realm.weather
import com.fenletix.logbook.feature.trips.realm.sea
import com.fenletix.logbook.feature.trips.realm.sky
import com.fenletix.logbook.feature.trips.realm.wind
import com.fenletix.logbook.feature.trips.support.dayNight
import com.fenletix.logbook.feature.trips.support.format
import com.fenletix.logbook.feature.trips.support.icon
import com.fenletix.logbook.feature.trips.support.narrativeEnum

/**
 * Lays out the entry in five vertical blocks, and only the first two rows always appear.
 * Everything below them depends on which optional fields the entry carries.
 */
@Composable
fun LogEntryListItem(
    entry: LogEntry
) {
    // The formatting helpers below take a Context so they can read string resources for units and
    // hemispheres.
    val context = LocalContext.current
    // Entries flagged isAuto use the low-contrast outlineVariant colour, so recorded positions
    // recede behind entries that carry content.
    val color = if (entry.isAuto) MaterialTheme.colorScheme.outlineVariant else MaterialTheme.colorScheme.onBackground
    // This weight applies only to value texts. Labels keep the default weight whatever the entry
    // type.
    val weight = if (entry.isAuto) FontWeight.Normal else FontWeight.Bold
    // The test tag embeds entry.id so UI tests can target one specific row in a list.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("LOG_ENTRY_ITEM_${entry.id}")
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The 3:5:5 weights are repeated in the next row, so time, course and speed line up as
            // columns. The time is formatted with the entry's own timestampOffset, in the offset
            // recorded with it rather than the device's.
            Text(entry.timestamp.format(entry.timestampOffset, Decoration.TIME_SHORT), modifier = Modifier.weight(3f), style = MaterialTheme.typography.bodyLarge.copy(color = color))
            Text(entry.latitude.formatLatitude(context), modifier = Modifier.weight(5f), style = MaterialTheme.typography.bodyLarge.copy(color = color))
            Text(entry.longitude.formatLongitude(context), modifier = Modifier.weight(5f), style = MaterialTheme.typography.bodyLarge.copy(color = color))
        }
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Course over ground is preferred, and the compass heading is used only when cog is
            // null.
            Text(
                text = AngleUnit.DEGREES.format(context, entry.cog ?: entry.compass, Decoration.UNITS_NA),
                modifier = Modifier.weight(3f),
                style = MaterialTheme.typography.bodyLarge.copy(color = color)
            )
            // Speed over ground is preferred, falling back to the speed field when sog is null.
            Text(
                text = Units.speedNautical.format(context, entry.sog ?: entry.speed, Decoration.UNITS_NA),
                modifier = Modifier.weight(5f),
                style = MaterialTheme.typography.bodyLarge.copy(color = color)
            )
            Text(text = Units.distanceNautical.format(context, entry.log, Decoration.UNITS_NA), modifier = Modifier.weight(5f), style = MaterialTheme.typography.bodyLarge.copy(color = color))
        }
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            LogEntryImage(entry)
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)) {
                // Four columns hold labels, values, labels, values. A label and its value share
                // the same null test, so both columns skip the same items in the same order and
                // stay aligned. For example, with temperature null and barometer set, the first
                // line of each column is the barometer.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A null airTemperature stays null instead of being formatted, so both its
                    // label and its value are hidden.
                    val temperature by remember(entry) { derivedStateOf { entry.airTemperature?.let { Units.temperature.format(context, it, Decoration.UNITS_NA) } } }
                    val barometer by remember(entry) { derivedStateOf { entry.barometer?.let { Units.pressure.format(context, it, Decoration.UNITS_NA) } } }
                    val engine by remember(entry) { derivedStateOf { entry.engine?.let { it.formatRpm(context, Decoration.UNITS_NA) } } }
                    // A blank wind description is turned into null so the wind row disappears
                    // instead of showing an empty value.
                    val wind by remember(entry) { derivedStateOf { entry.wind(context).takeIf { it.isNotBlank() } } }
                    // sky already returns a nullable string, so no blank check is applied here.
                    val sky by remember(entry) { derivedStateOf { entry.sky(context, null) } }
                    Column {
                        if (temperature != null) Text(stringResource(R.string.temp) + ":", style = MaterialTheme.typography.bodyLarge.copy(color = color))
                        if (barometer != null) Text(stringResource(R.string.barometer) + ":", style = MaterialTheme.typography.bodyLarge.copy(color = color))
                        if (engine != null) Text(stringResource(R.string.engine) + ":", style = MaterialTheme.typography.bodyLarge.copy(color = color))
                    }
                    Column {
                        // The if already guarantees non-null. The "?: \"\"" is needed because a
                        // property delegated with "by" cannot be smart-cast.
                        if (temperature != null) Text(temperature ?: "", style = MaterialTheme.typography.bodyLarge.copy(color = color, fontWeight = weight))
                        if (barometer != null) Text(barometer ?: "", style = MaterialTheme.typography.bodyLarge.copy(color = color, fontWeight = weight))
                        if (engine != null) Text(engine ?: "", style = MaterialTheme.typography.bodyLarge.copy(color = color, fontWeight = weight))
                    }
                    Column {
                        if (wind != null) Text(stringResource(R.string.wind) + ":", style = MaterialTheme.typography.bodyLarge.copy(color = color))
                        if (sky != null) Text(stringResource(R.string.sky) + ":", style = MaterialTheme.typography.bodyLarge.copy(color = color))
                    }
                    Column {
                        if (wind != null) Text(wind?.toString() ?: "", style = MaterialTheme.typography.bodyLarge.copy(color = color, fontWeight = weight))
                        if (sky != null) Text(sky ?: "", style = MaterialTheme.typography.bodyLarge.copy(color = color, fontWeight = weight))
                    }
                }
                // A narrative message that is blank is hidden. Otherwise it is shown in italics
                // under the readings, indented by 8dp.
                val narrative by remember(entry) { derivedStateOf { narrativeMessage(context, entry).takeIf { it.isNotBlank() } } }
                if (narrative != null) {
                    Text(
                        text = narrative ?: "",
                        modifier = Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
                        style = MaterialTheme.typography.bodyLarge.copy(color = color, fontStyle = FontStyle.Italic)
                    )
                }
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Sails text is built only when the entry has defined sails. sailsFractions receives a
            // lambda that resolves each sail's display name from its nameId resource.
            val sails by remember(entry) {
                derivedStateOf {
                    if (entry.hasDefinedSails) {
                        entry.sailsFractions { context.getString(it.nameId) }
                    } else {
                        null
                    }
                }
            }
            // Even with defined lights, a null lights value makes this null, and then the lights
            // row is skipped.
            val lights by remember(entry) {
                derivedStateOf {
                    if (entry.hasDefinedLights) {
                        entry.lights?.format(context)
                    } else {
                        null
                    }
                }
            }
            // sea is called with null as its second argument, as sky is above, and its nullable
            // result controls the row directly.
            val sea by remember(entry) { derivedStateOf { entry.sea(context, null) } }
            // Visibility follows the same blank-to-null rule as wind.
            val visibility by remember(entry) { derivedStateOf { entry.visibility(context).takeIf { it.isNotBlank() } } }
            // Same label and value pairing as the row above: each label's null test matches its
            // value's, so the two columns line up.
            Column {
                if (sails != null) Text(stringResource(R.string.sails) + ":", style = MaterialTheme.typography.bodyLarge.copy(color = color))
                if (lights != null) Text(stringResource(R.string.lights) + ":", style = MaterialTheme.typography.bodyLarge.copy(color = color))
                if (sea != null) Text(stringResource(R.string.sea) + ":", style = MaterialTheme.typography.bodyLarge.copy(color = color))
                if (visibility != null) Text(stringResource(R.string.visibility) + ":", style = MaterialTheme.typography.bodyLarge.copy(color = color))
            }
            Column {
                if (sails != null) Text(sails ?: "", style = MaterialTheme.typography.bodyLarge.copy(color = color, fontWeight = weight))
                if (lights != null) Text(lights ?: "", style = MaterialTheme.typography.bodyLarge.copy(color = color, fontWeight = weight))
                if (sea != null) Text(sea ?: "", style = MaterialTheme.typography.bodyLarge.copy(color = color, fontWeight = weight))
                if (visibility != null) Text(visibility ?: "", style = MaterialTheme.typography.bodyLarge.copy(color = color, fontWeight = weight))
            }
        }
        // The user comment closes the item and is shown only when it is not blank.
        val comment by remember(entry) { derivedStateOf { entry.comment.takeIf { it.isNotBlank() } } }
        if (comment != null) {
            Text(
                text = comment ?: "",
                modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                style = MaterialTheme.typography.bodyLarge.copy(color = color, fontStyle = FontStyle.Italic)
            )
        }
    }
}

/**
 * Shows the entry's drawable on a rounded surface when rememberLogEntryImageId finds one.
 * Otherwise it shows a generic type icon, except for AUTO entries, which get nothing here.
 */
@Composable
fun LogEntryImage(entry: LogEntry) {
    val imageRes by rememberLogEntryImageId(entry)
    if (imageRes != null) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = when (entry.type) {
                // NARRATIVE, MANUAL and WEATHER images sit on the primary colour. LIGHTS images,
                // the only other type that can yield a drawable, use the surface colour.
                NARRATIVE,
                MANUAL,
                WEATHER -> MaterialTheme.colorScheme.primary
                else -> MaterialTheme.colorScheme.surface
            }
        ) {
            Image(
                painter = painterResource(imageRes!!),
                contentDescription = "",
                modifier = Modifier.padding(8.dp)
            )
        }
    } else {
        // Leaving AUTO entries without an icon means the readings column starts at the left edge
        // for them.
        if (entry.type != AUTO) LogEntryTypeIcon(entry)
    }
}

/** Drawable shown for the entry, or null when the generic type icon is to be used instead. */
@Composable
fun rememberLogEntryImageId(entry: LogEntry): State<Int?> {
    val context = LocalContext.current
    // The lookup is cached per entry. Inside derivedStateOf it can also update if the state it
    // reads changes.
    return remember(entry) {
        derivedStateOf {
            when (entry.type) {
                // A narrative whose icon is ics_none yields null, so LogEntryImage falls back to
                // the Assignment type icon.
                NARRATIVE -> entry.narrativeEnum?.let { if (it.iconId != R.drawable.ics_none) it.iconId else null }
                MANUAL,
                WEATHER -> entry.weather?.iconId(context.dayNight()!!)
                // LIGHTS entries use the icon derived from their lights configuration.
                LIGHTS -> entry.lights.icon()
                else -> null
            }
        }
    }
}

/**
 * Maps each entry type to a Material icon with 8dp padding. MANUAL, WEATHER, LIGHTS and AUTO all
 * share LocationOn.
 */
@Composable
fun LogEntryTypeIcon(entry: LogEntry) {
    val modifier = Modifier.padding(8.dp)
    when (entry.type) {
        NARRATIVE -> Icon(Icons.AutoMirrored.Filled.Assignment, "", modifier)
        MANUAL -> Icon(Icons.Default.LocationOn, "", modifier)
        WEATHER -> Icon(Icons.Default.LocationOn, "", modifier)
        LIGHTS -> Icon(Icons.Default.LocationOn, "", modifier)
        MAINTENANCE -> Icon(Icons.Default.Build, "", modifier)
        ENGINE -> Icon(Icons.Default.Cyclone, "", modifier)
        SAILS -> Icon(Icons.Default.SignalCellularNull, "", modifier)
        PHOTO -> Icon(Icons.Default.Photo, "", modifier)
        POSITION_FIX -> Icon(Icons.Default.MyLocation, "", modifier)
        AUTO -> Icon(Icons.Default.LocationOn, "", modifier)
    }
}

/**
 * Two otherwise identical entries differ only in engine, so the preview shows the engine row
 * present and absent.
 */
@Preview
@Composable
private fun LogEntryListItemPreview() {
    MaterialTheme {
        val entry1 = LogEntry().apply {
            cog = 179.0
            sog = 5.275
            airTemperature = 20.0
            barometer = 1012.0
            engine = 1500
        }
        val entry2 = LogEntry().apply {
            cog = 179.0
            sog = 5.275
            airTemperature = 20.0
            barometer = 1012.0
        }
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            LogEntryListItem(entry1)
            LogEntryListItem(entry2)
        }
    }
}
