/*
 * Shows the log entries of a trip group as a day-grouped list and wires that list to its view
 * models. The public composable collects the trips, grouped entries, expert mode and search query,
 * then registers the title, the search, map, move and board cash menu items before handing the
 * data to the private composable. The private composable sets up EntityListWrapper with stable
 * keys, the trips header, the create buttons and navigation. Selection flows back up through
 * onSelectionChange into selectedItems, which gates the move item and supplies the entries the
 * move dialog acts on. The preview builds sample entries and trips and groups them by day by hand.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.commons.DAY_IN_MILLISECONDS
import com.fenletix.android.feature.cash.ui.BoardCashMenuItem
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.time
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.toDateOnly
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.dialogs.rememberSelectDialogWithParameter
import com.fenletix.android.ui.compose.lists.ExpandableState
import com.fenletix.android.ui.compose.lists.GroupedHolder
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.SearchViewModel
import com.fenletix.android.ui.compose.main.SearchMenuItem
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.compose.model.DateGroup
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.has
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.realm.wholeTripDisplayName
import com.fenletix.logbook.feature.trips.realm.type
import com.fenletix.logbook.feature.trips.support.shortDisplayName
import io.realm.kotlin.types.RealmInstant
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The progress and search view models are taken from the hosting ComponentActivity, so they are
 * shared with other screens under it, while the list view model is scoped to this destination. The
 * cast requires LocalContext to be a ComponentActivity.
 */
@Composable
fun ScreenContext.LogEntryList(
    reference: LogEntryListReference,
    progressViewModel: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    searchViewModel: SearchViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    viewModel: LogEntryListViewModel = hiltViewModel()
) {
    val localContext = LocalContext.current
    // Used by the move action to fetch destinations off the click handler; its coroutines are
    // cancelled when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val inExpertMode by viewModel.inExpertMode.collectAsState()
    val searchQuery by searchViewModel.query.collectAsState()
    // Keyed on the query, so the effect restarts and forwards every new value, including the
    // initial one, to the list view model.
    LaunchedEffect(searchQuery) { viewModel.setSearchQuery(searchQuery) }
    val allTrips by viewModel.wholeTrip.collectAsState()
    // Remembered per allTrips instance; the first trip drives the map and board cash items and is
    // null while trips are unloaded or the list is empty.
    val trip by remember(allTrips) { derivedStateOf { allTrips?.firstOrNull() } }
    // Runs once per entry into the composition; a missing or unparsable group id is passed on as
    // null.
    LaunchedEffect(Unit) { viewModel.itemsForWholeTrip(reference.tripGroupId?.toUuidOrNull()) }
    val groupedItems by viewModel.groupedItems.collectAsState()
    // Selection lives here rather than in the view model; the list writes it and the search item,
    // move condition and move dialog read it.
    var selectedItems by remember { mutableStateOf(emptyList<LogEntry>()) }
    // Falls back to the generic all-entries title until the trips flow has emitted a non-null
    // list.
    val title = allTrips?.wholeTripDisplayName(false) ?: stringResource(R.string.log_list_all)
    Title(title)
    // The lambda reads selectedItems when invoked, so it reflects the current selection rather
    // than the one at composition time.
    SearchMenuItem { selectedItems.isEmpty() }
    // Added only when a trip exists; the action re-reads trip at click time.
    if (trip != null) MenuItem(MenuItem(
        priority = 10,
        icon = Icons.Default.Public,
        titleId = R.string.show_on_map,
        showAsAction = true,
        action = { navController.navigate(TripMapReference(trip!!)) }))
    // The dialog opens when a list of destination trips is assigned to its value; onSelect moves
    // whatever is selected at the moment of choosing, not at the moment the dialog opened.
    val askToMove = rememberSelectDialogWithParameter<List<Trip>, Trip>(
        title = { Text(localContext.getString(R.string.move_to)) },
        options = { it },
        textGetter = { it.shortDisplayName() },
        onSelect = { _, _, destination: Trip -> viewModel.moveTo(selectedItems, destination) })
    // Shown only in expert mode with at least one entry selected; the action loads the
    // destinations for the current selection and assigns them to the dialog, which opens it.
    MenuItem(MenuItem(
        priority = 25,
        icon = Icons.AutoMirrored.Filled.ArrowForward,
        titleId = R.string.move,
        showAsAction = true,
        condition = { inExpertMode && selectedItems.isNotEmpty() },
        action = { coroutineScope.launch { askToMove.value = viewModel.getMoveDestinationsFor(selectedItems) } }
    ))
    // Board cash entries are keyed by the class simple name "Trip" and the first trip's group id.
    if (trip != null) BoardCashMenuItem(
        Trip::class.simpleName!!,
        trip!!.groupId.toUUID())
    // Nothing is rendered until both flows have emitted non-null values; an empty trip list
    // becomes null so no header is drawn, and deletions run through the progress view model.
    if (allTrips != null && groupedItems != null) LogEntryList(
        this,
        allTrips?.takeIf { it.isNotEmpty() },
        groupedItems!!,
        onSelectionChange = { selectedItems = it },
        onDelete = { progressViewModel.execute { viewModel.delete(it) } }
    )
}

/**
 * Stateless list: it takes pre-grouped holders and reports selection, deletion and navigation
 * through callbacks and the screen context.
 */
@Composable
private fun LogEntryList(
    context: ScreenContext,
    trips: List<Trip>? = null,
    items: List<GroupedHolder<DateGroup, LogEntry>>,
    onSelectionChange: ((List<LogEntry>) -> Unit)? = null,
    onDelete: ((List<LogEntry>) -> Unit)
) {
    val localContext = LocalContext.current
    // Remembered without keys; when the feature is absent the position fix create button is
    // filtered out of the buttons below.
    val hasPositionFix by remember { derivedStateOf { localContext.has(Feature.POSITION_FIX) } }
    // Groups are keyed by the day's millisecond time and items by their origin UUID, both as
    // strings, so the wrapper can keep keys stable across recomposition; each item's type is
    // passed as its value.
    context.EntityListWrapper(
        key = "LOG_ENTRY_LIST",
        groupKeyGetter = { it.date.time.toString() },
        itemKeyGetter = { it.originId.toUUID().toString() },
        itemValue = { it.type },
        items = items,
        groupTitle = { _, group -> group.toString() to null },
        headerContent = trips?.let {
            {
                // The trips header lists the trips without their parts.
                TripListGroupItem(
                    parts = it,
                    withParts = false
                )
            }
        },
        expandableState = ExpandableState.NON_EXPANDABLE,
        fabs = LogEntryCreateActions.entries
            .filterNot { !hasPositionFix && it == LogEntryCreateActions.CreatePositionFix }
            .map { it.fab },
        onSelectionChanged = onSelectionChange,
        fabConfigurator = {
            when (it) {
                // The when has no else branch, so a button not matched below does nothing when
                // pressed.
                LogEntryCreateActions.TakePhoto.fab -> context.navController.navigate(LogEntryReference(entryType = "PHOTO"))
                // Both photo buttons open the editor with the same PHOTO entry type.
                LogEntryCreateActions.ChoosePhoto.fab -> context.navController.navigate(LogEntryReference(entryType = "PHOTO"))
                LogEntryCreateActions.CreatePositionFix.fab -> context.navController.navigate(LogEntryReference(entryType = "POSITION_FIX"))
                LogEntryCreateActions.CreateNarrative.fab -> context.navController.navigate(LogEntryReference(entryType = "NARRATIVE"))
                LogEntryCreateActions.CreateWeather.fab -> context.navController.navigate(LogEntryReference(entryType = "WEATHER"))
                // The lights and sails button opens the editor with entry type LIGHTS.
                LogEntryCreateActions.CreateLightsAndSails.fab -> context.navController.navigate(LogEntryReference(entryType = "LIGHTS"))
                LogEntryCreateActions.CreateManual.fab -> context.navController.navigate(LogEntryReference(entryType = "MANUAL"))
            }
        },
        onItemClick = { context.navController.navigate(LogEntryPagerReference(it)) },
        onDelete = onDelete
    ) { _, item ->
        LogEntryListItem(item)
    }
}

/**
 * Preview with sample data only; it is not reachable at runtime.
 */
@Preview(showBackground = true)
@Composable
private fun LogEntryListPreview() {
    // Seven entries cover the engine, lights, narrative, sails, weather, manual and auto types;
    // the narrative strings embed a narrative code followed by bracketed person or yacht
    // references with fresh random UUIDs.
    val entries = listOf(
        LogEntry(
            latitude = 48.13743,
            longitude = 11.57549,
            depth = 16.0,
            compass = 158.9,
            windSpeed = 8.4,
            engine = 2500,
            comment = "This is a sample engine log.",
            _type = "ENGINE"
        ),
        LogEntry(
            latitude = 48.13743,
            longitude = 11.57549,
            depth = 16.0,
            compass = 158.9,
            windSpeed = 8.4,
            windDirection = 45.0,
            comment = "This is a sample lights log.",
            _type = "LIGHTS"
        ),
        LogEntry(
            latitude = 48.13743,
            longitude = 11.57549,
            depth = 16.0,
            compass = 158.9,
            windSpeed = 8.4,
            narrative = "${Narrative.PILOT_OFFERING}[{{Person:${UUID.randomUUID()}:James}}],[{{Yacht:${UUID.randomUUID()}:Black Pearl}}]",
            comment = "This is a sample narrative log.",
            _type = "NARRATIVE"
        ),
        LogEntry(
            latitude = 48.13743,
            longitude = 11.57549,
            depth = 16.0,
            compass = 158.9,
            windSpeed = 8.4,
            comment = "This is a sample sails log.",
            _type = "SAILS"
        ),
        LogEntry(
            latitude = 48.13743,
            longitude = 11.57549,
            depth = 16.0,
            compass = 158.9,
            windSpeed = 8.4,
            barometer = 23.5,
            windStrength = 4,
            sea = 3,
            _weather = "1",
            waveHeight = 1.102,
            airTemperature = 23.6,
            sky = 4,
            comment = "This is a sample weather log.",
            _type = "WEATHER"
        ),
        LogEntry(
            latitude = 48.13743,
            longitude = 11.57549,
            depth = 16.0,
            compass = 158.9,
            speed = 7.3,
            windSpeed = 8.4,
            engine = 25,
            windDirection = 45.0,
            barometer = 23.5,
            windStrength = 4,
            sea = 3,
            _weather = "1",
            waveHeight = 1.102,
            airTemperature = 23.6,
            narrative = "${Narrative.DIVER_DOWN}[{{Person:${UUID.randomUUID()}:James}}]",
            comment = "This is a sample log containing all possible elements.",
            _type = "MANUAL"
        ),
        LogEntry(
            latitude = 48.13743,
            longitude = 11.57549,
            depth = 16.0,
            compass = 158.9,
            windSpeed = 8.4,
            _type = "AUTO"
        )
    )
    // Yields one DateGroup per calendar date, newest first; when several entries share a date,
    // distinctBy keeps the offset of the first one seen.
    val groups = entries
        .map { it.timestamp to it.timestampOffset }
        .map { (instant, offset) -> DateGroup(instant.toDate().toDateOnly(), offset) }
        .distinctBy { it.date }
        .sortedByDescending { it.date }
    // Opening and closing times are relative to now: the first trip runs from 40 to 32 hours ago,
    // the second from 24 to 16, the third from 8 to 1; seconds are converted back from
    // milliseconds by dividing by 1000.
    val trips = listOf(
        Trip(
            number = 11,
            name = "Trip 1a",
            skipper = Person(firstName = "Alice", lastName = "Captain"),
            firstMate = Person(firstName = "Alice", lastName = "Maid"),
            radioOperator = Person(firstName = "Alice", lastName = "Funker"),
            openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 40 * 3600, 0),
            openingPlace = "Point A",
            closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 32 * 3600, 0),
            closingPlace = "Point B",
            yacht = Yacht(name = "Black Pearl")
        ),
        Trip(
            number = 13,
            name = "Trip 1b",
            skipper = Person(firstName = "Bob", lastName = "Captain"),
            firstMate = Person(firstName = "Bob", lastName = "Maid"),
            radioOperator = Person(firstName = "Bob", lastName = "Funker"),
            openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 24 * 3600, 0),
            openingPlace = "Point C",
            closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 16 * 3600, 0),
            closingPlace = "Point D",
            yacht = Yacht(name = "Red Pearl")
        ),
        Trip(
            number = 12,
            name = "Trip 1c",
            skipper = Person(firstName = "Charlie", lastName = "Captain"),
            firstMate = Person(firstName = "Charlie", lastName = "Maid"),
            radioOperator = Person(firstName = "Charlie", lastName = "Funker"),
            openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 8 * 3600, 0),
            openingPlace = "Point E",
            closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 1 * 3600, 0),
            closingPlace = "Point F",
            yacht = Yacht(name = "Blue Pearl")
        )
    )
    // The preview uses the index from flatMapIndexed as each header's index and the position
    // within the day as each entry's index.
    MaterialTheme {
        // Entries fall into a day by the half-open window from the day's start to one day later;
        // an entry stamped exactly at the next midnight belongs to the next day, not this one.
        LogEntryList(
            previewScreenContext(),
            trips,
            groups.flatMapIndexed { index, group ->
                val time = group.date.time
                // One header holder per day followed by the entries logged on that day
                listOf(GroupedHolder<DateGroup, LogEntry>(group = group, index = index)) + entries
                    .filter { it.timestamp.time >= time && it.timestamp.time < time + DAY_IN_MILLISECONDS }
                    .mapIndexed { position, entry -> GroupedHolder(group, entry, position) }
            },
            onDelete = {}
        )
    }
}
