/*
 * Shows the trips screen: a search query from the shared SearchViewModel is pushed into
 * TripListViewModel, and the grouped trips it emits are rendered by a private TripList built on
 * EntityListWrapper. The flat item list mixes group header holders, which carry no trip, with trip
 * holders that follow their header. The current selection lives in local Compose state and
 * controls which menu items appear and what the timezone fix acts on. Deletions run through
 * ProgressViewModel.execute, and two previews build the same header-then-trips layout by hand.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.feature.contacts.R
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.ui.compose.lists.ExpandableState
import com.fenletix.android.ui.compose.lists.GroupedHolder
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.SearchMenuItem
import com.fenletix.android.ui.compose.main.SearchViewModel
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import io.realm.kotlin.types.RealmInstant
import java.util.UUID

/**
 * Entry composable for the screen. model and contextModel are scoped to the hosting activity, so
 * other screens in that activity share them, and the cast fails unless the context is a
 * ComponentActivity.
 */
@Composable
fun ScreenContext.TripList(
    model: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    contextModel: SearchViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    viewModel: TripListViewModel = hiltViewModel()
) {
    val query by contextModel.query.collectAsState()
    // The effect is keyed on query, so it restarts and forwards the value to the view model each
    // time the search text changes.
    LaunchedEffect(query) { viewModel.setSearchQuery(query) }
    // Stays null until the view model has produced a list; nothing is drawn until then.
    val groupedItems by viewModel.groupedItems.collectAsState()
    // Selection is kept with remember, so it survives recomposition but not recreation of the
    // composition.
    var selectedTrips by remember { mutableStateOf<List<Trip>>(emptyList()) }

    // Expert mode is one of the two gates on the timezone fix menu entry below.
    val canFixTimezones by viewModel.inExpertMode.collectAsState()
    Title(stringResource(R.string.trips))
    // The search entry gets a condition that holds only while no trip is selected, so search and
    // selection actions do not show together.
    SearchMenuItem { selectedTrips.isEmpty() }
    // Both lambdas read selectedTrips when they run rather than when the menu item is built, so
    // the condition and the action always see the latest selection; the entry needs expert mode
    // and at least one selected trip.
    MenuItem(
        MenuItem(
            1000,
            Icons.Default.AccessTime,
            R.string.fix_timezone,
            false,
            condition = { canFixTimezones && selectedTrips.isNotEmpty() },
            action = { viewModel.fixTimezoneOf(selectedTrips) }
        )
    )
    // groupedItems is a delegated property, so the null check cannot smart-cast it and the call
    // below needs !! on the same value.
    if (groupedItems != null) {
        // Deleting is wrapped in model.execute, so the deletion runs through the activity-scoped
        // ProgressViewModel rather than being called directly.
        TripList(
            items = groupedItems!!,
            onItemSelected = { selectedTrips = it },
            onItemDeleteAction = { model.execute { viewModel.delete(it) } }
        )
    }
}

/**
 * Renders the grouped list. itemPreview lets callers swap the row composable, and a null
 * onItemSelected is passed straight on to the wrapper as the selection callback.
 */
@Composable
private fun ScreenContext.TripList(
    items: List<GroupedHolder<UUID, Trip>>,
    itemPreview: @Composable (index: Int, Trip, isLast: Boolean) -> Unit = { index, trip, isLast ->
        TripListItem(trip, index, isLast)
    },
    onItemSelected: ((List<Trip>) -> Unit)? = null,
    onItemDeleteAction: (List<Trip>) -> Unit
) {
    // Number of trips per group, used to detect the last trip of each group
    val groupedCounts by remember(items) {
        // Headers are dropped because their item is null, so only trips are counted. The preview
        // data gives {g0: 3, g1: 2, g2: 1}. remember(items) rebuilds this whenever a new list
        // instance arrives.
        derivedStateOf {
            items
                .filter { it.item != null }
                .groupBy { it.group }
                .mapValues { it.value.size }
        }
    }
    // Group keys get a "GROUP:" prefix and trip keys are the trip's originId as a UUID string,
    // which keeps header and row keys in separate spaces.
    EntityListWrapper(
        key = "TRIP_LIST",
        items = items,
        groupKeyGetter = { "GROUP:$it" },
        itemKeyGetter = { it.originId.toUUID().toString() },
        expandableState = ExpandableState.NON_EXPANDABLE,
        groupGetter = { _, uuid, _ ->
            val groupItems = items.filter { it.group == uuid }.mapNotNull { it.item }
            TripListGroupItem(groupItems)
        },
        itemGetter = { i, item ->
            val isLastInGroup by remember(groupedCounts, i) {
                // This treats i as the trip's position inside its group. For a group of 3, only i
                // == 2 is last. If the group is missing from the map, the default of 1 makes i ==
                // 0 the last row.
                derivedStateOf { i == groupedCounts.getOrDefault(item.groupId.toUUID(), 1) - 1 }
            }
            itemPreview(i, item, isLastInGroup)
        },
        onItemClick = remember(this) {
            { navController.navigate(TripReference(it)) }
        },
        onGroupClick = remember(this) {
            { navController.navigate(LogEntryListReference(it)) }
        },
        onSelectionChanged = onItemSelected,
        onDelete = onItemDeleteAction
    )
}

/**
 * Preview with three groups holding three, two and one trips. The group ids are random UUIDs, so
 * the keys differ on every render.
 */
@Preview
@Composable
fun TripListPreview() {
    // Each trip's groupId is set from one of these ids, and the list is later split by matching
    // them.
    val groups = listOf(UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID())
    // Times are epoch seconds relative to now, with zero nanoseconds. For example, Trip 1a opens
    // 3600 * 40 seconds (40 hours) ago and closes 32 hours ago, so the rows always show recent
    // times.
    val items = listOf(
        Trip(
            groupId = groups[0].toRealmUUID(),
            number = 11,
            name = "Trip 1a",
            yacht = Yacht(name = "Black Pearl"),
            skipper = Person(firstName = "Alice"),
            firstMate = Person(firstName = "Alice"),
            radioOperator = Person(firstName = "Alice"),
            openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 40, 0),
            openingPlace = "Point 1A",
            closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 32, 0),
            closingPlace = "Point 1B"
        ),
        Trip(
            groupId = groups[0].toRealmUUID(),
            number = 11,
            name = "Trip 1b",
            yacht = Yacht(name = "Red Pearl"),
            skipper = Person(firstName = "Bob"),
            firstMate = Person(firstName = "Bob"),
            radioOperator = Person(firstName = "Bob"),
            openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 24, 0),
            openingPlace = "Point 1C",
            closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 16, 0),
            closingPlace = "Point 1D"
        ),
        Trip(
            groupId = groups[0].toRealmUUID(),
            number = 11,
            name = "Trip 1c",
            yacht = Yacht(name = "Blue Pearl"),
            skipper = Person(firstName = "Charlie"),
            firstMate = Person(firstName = "Charlie"),
            radioOperator = Person(firstName = "Charlie"),
            openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 8, 0),
            openingPlace = "Point 1E",
            closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600, 0),
            closingPlace = "Point 1F"
        ),
        Trip(
            groupId = groups[1].toRealmUUID(),
            number = 12,
            name = "Trip 2a",
            yacht = Yacht(name = "Red Pearl"),
            skipper = Person(firstName = "Bob"),
            firstMate = Person(firstName = "Bob"),
            radioOperator = Person(firstName = "Bob"),
            openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 24, 0),
            openingPlace = "Point 2A",
            closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 16, 0),
            closingPlace = "Point 2B"
        ),
        Trip(
            groupId = groups[1].toRealmUUID(),
            number = 12,
            name = "Trip 2b",
            yacht = Yacht(name = "Blue Pearl"),
            skipper = Person(firstName = "Charlie"),
            firstMate = Person(firstName = "Charlie"),
            radioOperator = Person(firstName = "Charlie"),
            openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 8, 0),
            openingPlace = "Point 2C",
            closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600, 0),
            closingPlace = "Point 2D"
        ),
        Trip(
            groupId = groups[2].toRealmUUID(),
            number = 13,
            name = "Trip 3a",
            yacht = Yacht(name = "Blue Pearl"),
            skipper = Person(firstName = "Charlie"),
            firstMate = Person(firstName = "Charlie"),
            radioOperator = Person(firstName = "Charlie"),
            openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 24, 0),
            openingPlace = "Point 3A",
            closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 16, 0),
            closingPlace = "Point 3B"
        )
    )
    // previewScreenContext provides the ScreenContext receiver that the private TripList needs
    // outside the real navigation host.
    MaterialTheme {
        val context = previewScreenContext()
        // For each group, a header holder with no trip and the group's position as index comes
        // first, then that group's trips with their index within the group. This gives 9 entries
        // here: header and 3 trips, header and 2 trips, header and 1 trip.
        context.TripList(
            items = groups.flatMapIndexed { i, g ->
                listOf(GroupedHolder<UUID, Trip>(group = g, index = i)) +
                        items.filter { it.groupId.toUUID() == g }.mapIndexed { index, trip -> GroupedHolder(g, trip, index) }
            },
            itemPreview = { i, item, isLast -> TripListItem(item, i, isLast) },
            onItemDeleteAction = {}
        )
    }
}

/**
 * Preview with a single group that holds three trips, which exercises the one-header case.
 */
@Preview
@Composable
private fun TripListPreviewWithSingleTrip() {
    // With only one group id, every trip below lands under the same header.
    val groups = listOf(UUID.randomUUID())
    val items = listOf(
        Trip(
            groupId = groups[0].toRealmUUID(),
            number = 11,
            name = "Trip 1a",
            yacht = Yacht(name = "Black Pearl"),
            skipper = Person(firstName = "Alice"),
            firstMate = Person(firstName = "Alice"),
            radioOperator = Person(firstName = "Alice"),
            openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 40, 0),
            openingPlace = "Point 1A",
            closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 32, 0),
            closingPlace = "Point 1B"
        ),
        Trip(
            groupId = groups[0].toRealmUUID(),
            number = 11,
            name = "Trip 1b",
            yacht = Yacht(name = "Red Pearl"),
            skipper = Person(firstName = "Bob"),
            firstMate = Person(firstName = "Bob"),
            radioOperator = Person(firstName = "Bob"),
            openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 24, 0),
            openingPlace = "Point 1C",
            closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 16, 0),
            closingPlace = "Point 1D"
        ),
        Trip(
            groupId = groups[0].toRealmUUID(),
            number = 11,
            name = "Trip 1c",
            yacht = Yacht(name = "Blue Pearl"),
            skipper = Person(firstName = "Charlie"),
            firstMate = Person(firstName = "Charlie"),
            radioOperator = Person(firstName = "Charlie"),
            openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600 * 8, 0),
            openingPlace = "Point 1E",
            closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 3600, 0),
            closingPlace = "Point 1F"
        )
    )
    // The same header-then-trips construction yields 4 entries: one header with index 0, followed
    // by trips with indices 0, 1 and 2.
    MaterialTheme {
        val context = previewScreenContext()
        context.TripList(
            items = groups.flatMapIndexed { i, g ->
                listOf(GroupedHolder<UUID, Trip>(group = g, index = i)) +
                        items.filter { it.groupId.toUUID() == g }.mapIndexed { index, trip -> GroupedHolder(g, trip, index) }
            },
            itemPreview = { i, item, isLast -> TripListItem(item, i, isLast) },
            onItemDeleteAction = {}
        )
    }
}
