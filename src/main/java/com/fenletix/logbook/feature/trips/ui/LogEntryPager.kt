/*
 * Shows a trip's log entries as horizontally paged detail screens. The public composable reads the
 * selected index and the entry list from a Hilt-provided view model as Compose state, asks the
 * model to load an entry by id, and passes both values to the internal overload. The internal
 * overload either builds a Pager whose pages carry a timestamp title, an icon and a detail body,
 * or shows an empty-list placeholder when the index is out of range. The previews feed fixed
 * entries and a detail renderer that picks a form by entry type, with no-op callbacks.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.Pager
import com.fenletix.android.ui.compose.PagerItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.feature.trips.enums.YachtType
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.realm.formatTimestamp
import com.fenletix.logbook.feature.trips.realm.type
import java.util.UUID

/**
 * Loading is driven only by the reference id, and what is shown comes from the model's flows, so
 * loaded entries appear through recomposition rather than through a return value.
 */
@Composable
fun ScreenContext.LogEntryPager(reference: LogEntryPagerReference, model: LogEntryPagerViewModel = hiltViewModel()) {
    // collectAsState makes this composable recompose whenever the model emits a new index or list.
    val index = model.selectedIndex.collectAsState()
    val entries = model.entries.collectAsState()
    // Keyed on Unit, the effect runs when the composable enters composition, not on recomposition
    // and not when a different reference is passed. A missing id or one that does not parse as a
    // UUID loads nothing.
    LaunchedEffect(Unit) {
        reference.id?.toUuidOrNull()?.let { model.loadLogEntry(it) }
    }
    LogEntryPager(index.value, entries.value)
}

/**
 * The detail parameter lets previews swap in a renderer that needs no view model.
 */
@Composable
internal fun ScreenContext.LogEntryPager(index: Int, entries: List<LogEntry>, detail: @Composable (LogEntry) -> Unit = { LogEntryForm(it) }) {
    // Keyed on index, the state resets when the caller passes a new index. Swipes update it
    // through onPageChanged without the caller. For example, index 3 with seven entries passes the
    // range check and opens page 3. Index 0 with an empty list fails it, because 0..<0 is empty.
    val currentIndex = remember(index) { mutableIntStateOf(index) }
    if (currentIndex.intValue in (0..<(entries.size)))
        // Each page is identified by the entry's originId string and titled with its timestamp in
        // Decoration.TIME form.
        Pager(
            pages = entries.map { the -> PagerItem(the.originId.toString(), the.formatTimestamp(Decoration.TIME), { LogEntryIcon(the) }, { detail(the) }) },
            initialPage = currentIndex.intValue,
            onPageChanged = { currentIndex.intValue = it })
    else Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
        // The icon's description uses this feature module's empty_list string, while the visible
        // text below uses the shared UI module's string of the same name.
        Icon(imageVector = Icons.Default.HourglassEmpty, contentDescription = stringResource(R.string.empty_list))
        Text(text = stringResource(com.fenletix.android.ui.compose.R.string.empty_list))
    }
}

/**
 * Pages use an image resource when one is resolved for the entry and fall back to the generic type
 * icon otherwise.
 */
@Composable
private fun LogEntryIcon(entry: LogEntry) {
    // This is a state holder, so the icon switches from the type icon to the image once a non-null
    // resource id arrives.
    val image = rememberLogEntryImageId(entry)
    if (image.value != null)
        Image(painter = painterResource(image.value!!), contentDescription = "", modifier = Modifier
            .padding(8.dp)
            .size(24.dp))
    else
        LogEntryTypeIcon(entry)
}

/**
 * The when branches cover each LogEntryType value handled here. They pass nulls and empty lambdas
 * so that every form renders read-only with a preview screen context.
 */
@Composable
internal fun LogEntryDetailPreview(entry: LogEntry) {
    val context = previewScreenContext()
    when (entry.type) {
        LogEntryType.ENGINE -> context.EngineForm(entry, 0, {}, {}, {})

        LogEntryType.LIGHTS, LogEntryType.SAILS -> context.LightSailsForm(entry, YachtType.SLOOP, null, null, null, {}, {}, {})

        LogEntryType.NARRATIVE -> context.NarrativeForm(
            entry)

        LogEntryType.WEATHER -> context.WeatherForm(
            entry,
            {},
            null, null, null, null, null, null,
            onDelete = {},
            onSave = {})

        LogEntryType.PHOTO -> context.PhotoForm(
            entry,
            painterResource(R.drawable.ic_lights_navigation_engine),
            gpsTicker = {},
            onDelete = {},
            onUpdate = {})

        // Unlike the other branches, the maintenance form takes the context as an argument instead
        // of as a receiver.
        LogEntryType.MAINTENANCE -> MaintenanceLogForm(context, entry, null)

        LogEntryType.POSITION_FIX -> context.PositionFix(entry)

        // The yacht type falls back to OTHER when the entry has no trip or the trip has no yacht.
        LogEntryType.MANUAL, LogEntryType.AUTO -> context.ManualForm(
            entry,
            entry.trip?.yacht?.type ?: YachtType.OTHER,
            emptyList(),
            {},
            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            false,
            {},
            onDelete = {},
            onSave = {})
    }
}

@Preview
@Composable
private fun LogEntryPagerPreview() {
    // Each narrative string embeds a fresh random UUID, so the referenced person and yacht ids
    // change on every preview render.
    val entities = listOf(
        LogEntry(
            latitude = 48.13743,
            longitude = 11.57549,
            comment = "This is a sample engine log.",
            compass = 158.9,
            sog = 8.4,
            engine = 2500,
            _type = "ENGINE"
        ),
        LogEntry(
            latitude = 48.13743,
            longitude = 11.57549,
            comment = "This is a sample lights log.",
            compass = 158.9,
            sog = 8.4,
            _type = "LIGHTS",
            _lights = "NE"
        ),
        LogEntry(
            latitude = 48.13743,
            longitude = 11.57549,
            comment = "This is a sample narrative log.",
            compass = 158.9,
            sog = 8.4,
            _type = "NARRATIVE",
            narrative = "${Narrative.PILOT_OFFERING}[{{Person:${UUID.randomUUID()}:James}}],[{{Yacht:${UUID.randomUUID()}:Black Pearl}}]"
        ),
        LogEntry(
            latitude = 48.13743,
            longitude = 11.57549,
            comment = "This is a sample sails log.",
            compass = 158.9,
            sog = 8.4,
            _type = "SAILS"
        ),
        LogEntry(
            latitude = 48.13743,
            longitude = 11.57549,
            comment = "This is a sample weather log.",
            compass = 158.9,
            sog = 8.4,
            _type = "WEATHER",
            cog = 108.0,
            windStrength = 2,
            sky = 1,
            _weather = "THUNDER",
            waterTemperature = 23.6,
            barometer = 1.102
        ),
        LogEntry(
            latitude = 48.13743,
            longitude = 11.57549,
            comment = "This is a sample log containing all possible elements.",
            compass = 158.9,
            sog = 8.4,
            _type = "MANUAL",
            depth = 7.3,
            waterTemperature = 23.6,
            barometer = 1.102,
            windStrength = 2,
            sky = 1,
            cog = 108.0,
            _lights = "NE",
            engine = 500,
            narrative = "${Narrative.DIVER_DOWN}[{{Person:${UUID.randomUUID()}:James}}]"
        ),
        LogEntry(
            latitude = 48.13743,
            longitude = 11.57549,
            log = 16.0,
            compass = 158.9,
            sog = 8.4,
            _type = "AUTO"
        )
    )
    MaterialTheme {
        // Index 3 selects the fourth sample, the sails entry, as the starting page.
        previewScreenContext().LogEntryPager(
            index = 3,
            entries = entities
        ) { LogEntryDetailPreview(it) }
    }
}

@Preview
@Composable
private fun LogEntryEmptyPagerPreview() {
    MaterialTheme {
        // The empty list makes the range check fail, so this preview exercises the placeholder
        // branch.
        previewScreenContext().LogEntryPager(
            index = 0,
            entries = emptyList<LogEntry>()
        ) { LogEntryDetailPreview(it) }
    }
}
