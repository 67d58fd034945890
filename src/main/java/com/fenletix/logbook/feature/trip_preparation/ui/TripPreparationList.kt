/*
 * Shows the trip preparation list and, in start-trip mode, turns a tap into starting that trip.
 * The public entry unpacks a reference. The stateful overload connects Hilt view models, the
 * search query and location permissions to the list, and a stateless overload maps it all onto
 * EntityListWrapper. The search text and start-trip flag go into TripPreparationListViewModel, and
 * its items come back as state. A tap opens an item, asks for permissions, or starts the trip,
 * fetches its route and returns to the start page.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.fenletix.android.feature.contacts.R
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.SearchMenuItem
import com.fenletix.android.ui.compose.main.SearchViewModel
import com.fenletix.android.ui.compose.main.StartPage
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.navigation.ui.NavigationViewModel
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import com.fenletix.logbook.feature.trip_preparation.realm.formatNameWithDestination
import com.fenletix.logbook.feature.trip_preparation.realm.formatNumber
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.ui.TripListGroupItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only the startTrip flag of the reference is used; every view model comes from its default.
 */
@Composable
fun ScreenContext.TripPreparationList(reference: TripPreparationListReference) =
    TripPreparationList(reference.startTrip)

/**
 * Progress and search view models come from the activity's Hilt scope, so other screens in that
 * activity share them; the list and navigation view models belong to this destination.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun ScreenContext.TripPreparationList(
    startTrip: Boolean = false,
    progressViewModel: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    searchViewModel: SearchViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    tripPreparationListViewModel: TripPreparationListViewModel = hiltViewModel(),
    navigationViewModel: NavigationViewModel = hiltViewModel()
) {
    // This scope is tied to the composition, so the start-trip coroutine is cancelled if the
    // screen leaves it.
    val coroutineScope = rememberCoroutineScope()
    // allPermissionsGranted needs both coarse and fine location. Without them a start-trip tap
    // only asks for them, so the user must tap again after granting.
    val permissionsState = rememberMultiplePermissionsState(
        permissions = listOf(
            ACCESS_COARSE_LOCATION,
            ACCESS_FINE_LOCATION
        )
    )
    val query by searchViewModel.query.collectAsState()
    // Runs again on every change of the shared query and pushes it into the list view model, which
    // does the filtering.
    LaunchedEffect(key1 = query) { tripPreparationListViewModel.setSearchQuery(query) }
    LaunchedEffect(key1 = startTrip) { tripPreparationListViewModel.setStartTrip(startTrip) }
    // Null until the view model produces its first list; until then only the title and search item
    // are set up.
    val items = tripPreparationListViewModel.items.collectAsState().value
    // Holds the list that EntityListWrapper last reported through onSelectionChanged. It starts
    // empty, so the SearchMenuItem lambda returns true until the first report.
    var filteredItems: List<TripPreparation> by remember { mutableStateOf(emptyList()) }
    Title(stringResource(R.string.trips_preparations))
    SearchMenuItem { filteredItems.isEmpty() }
    items?.let {
        TripPreparationList(
            list = items,
            listItem = { TripPreparationListGroupItem(it) },
            onAdd = { navController.navigate(TripPreparationReference()) },
            onFilterChanged = { filteredItems = it },
            onItemClick = { item ->
                // Starting a trip needs location permissions; otherwise the item is just opened
                if (startTrip && item != null && permissionsState.allPermissionsGranted) {
                    // The trip is started before its route is fetched. Navigation is toggled only
                    // when a route exists, but a trip without a route still goes back to the start
                    // page.
                    coroutineScope.launch {
                        tripPreparationListViewModel.startTrip(item)
                        val route = tripPreparationListViewModel.fetchRoute(item)
                        if (route != null) {
                            navigationViewModel.toggleNavigation(route)
                        }
                        // The back stack is changed on the main thread. With inclusive false,
                        // StartPage stays and everything above it, this screen included, is
                        // removed.
                        withContext(Dispatchers.Main) {
                            navController.popBackStack(StartPage, false)
                        }
                    }

                } else if (startTrip && item != null) {
                    // No trip starts here; the tap only triggers the system permission request.
                    permissionsState.launchMultiplePermissionRequest()
                } else if (item != null) {
                    navController.navigate(TripPreparationReference(item))
                }
            },
            onDelete = { list -> progressViewModel.execute { tripPreparationListViewModel.delete(list) } },
        )
    }

}

/**
 * Stateless, so the preview can use it. The originId, converted to a UUID string, is the item key.
 * The add FAB exists only when onAdd is given, and its configurator calls onAdd whichever FAB is
 * pressed.
 */
@Composable
private fun ScreenContext.TripPreparationList(
    list: List<TripPreparation>,
    listItem: @Composable (TripPreparation) -> Unit = {},
    onAdd: (() -> Unit)? = null,
    onFilterChanged: ((List<TripPreparation>) -> Unit)? = null,
    onItemClick: (TripPreparation?) -> Unit,
    onDelete: (List<TripPreparation>) -> Unit,
) = EntityListWrapper(
    key = "TRIP_PREPARATION_LIST",
    keyGetter = { it.originId.toUUID().toString() },
    items = list,
    itemGetter = { _, item -> listItem.invoke(item) },
    onSelectionChanged = onFilterChanged,
    fabs = if (onAdd != null) listOf(FabProperties.Add) else emptyList(),
    fabConfigurator = onAdd?.let { { _: FabProperties -> onAdd() } },
    onItemClick = onItemClick,
    onDelete = onDelete
)

@Preview
@Composable
private fun TripPreparationListPreview() {
    // Sample crew and yacht; their originIds link them to the sample trips.
    val people = listOf(
        Person(firstName = "Alice", lastName = "Aigner"),
        Person(firstName = "Bob", lastName = "Brandy"),
        Person(firstName = "Charlie", lastName = "Chaplin"),
    )
    val yacht = Yacht(name = "Black Pearl")
    val items = listOf(
        TripPreparation(name = "Future trip 1", closingPlace = "Caribbean", number = 5),
        TripPreparation(name = "Future trip 2", openingPlace = "Calais", closingPlace = "Dover", number = 3),
        TripPreparation(name = "Future trip 3", closingPlace = "Gran Canaria", number = 9),
        TripPreparation(name = "Future trip 4", closingPlace = "Johannesburg", number = 2),
    )
    // Every sample trip gets the same yacht and crew by index: 0 skipper, 1 radio operator, 2
    // first mate.
    items.forEach { item ->
        item.yachtOriginId = yacht.originId
        item.skipperOriginId = people[0].originId
        item.radioOperatorOriginId = people[1].originId
        item.firstMateOriginId = people[2].originId
    }

    MaterialTheme {
        val context = previewScreenContext()
        // No onAdd is passed, so no FAB shows. Rows use TripListGroupItem directly with names
        // looked up here, each tagged with its item id.
        context.TripPreparationList(
            list = items,
            listItem = { item ->
                TripListGroupItem(
                    number = item.formatNumber(),
                    name = item.formatNameWithDestination(),
                    modifier = Modifier.testTag("TRIP_PREPARATION_${item.id}"),
                    yacht = yacht.name,
                    skipper = people[0].displayName,
                    radioOperator = people[1].displayName,
                    firstMate = people[2].displayName
                )
            },
            onItemClick = { },
            onDelete = { },
        )
    }
}
