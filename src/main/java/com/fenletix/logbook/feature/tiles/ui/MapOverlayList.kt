package com.fenletix.logbook.feature.tiles.ui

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.lists.ListContext
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.SearchMenuItem
import com.fenletix.android.ui.compose.main.SearchViewModel
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import io.realm.kotlin.types.RealmUUID
import kotlinx.coroutines.launch

/**
 * A composable function that displays a list of map overlays with a search menu item and confirmation dialogs for
 * tile regeneration and tile deletion.
 *
 * @receiver The screen context containing information about the current screen.
 * @param showWhenEmpty Whether to show the search menu item while no item is selected.
 * @param progressViewModel The progress view model.
 * @param searchViewModel The search view model.
 * @param mapOverlayListViewModel The map overlay list view model.
 * @see EntityListWrapper
 */
@Composable
fun ScreenContext.MapOverlayList(
    showWhenEmpty: Boolean,
    progressViewModel: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    searchViewModel: SearchViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    mapOverlayListViewModel: MapOverlayListViewModel = hiltViewModel()
) {
    // Tied to this composition, so a launched display toggle is cancelled if the screen leaves
    // before it finishes.
    val scope = rememberCoroutineScope()
    val query by searchViewModel.query.collectAsState()
    // Keyed on query, so the view model receives every new search text and a running update is
    // cancelled when the text changes again.
    LaunchedEffect(query) { mapOverlayListViewModel.setSearchQuery(query) }
    val items by mapOverlayListViewModel.items.collectAsState()
    // Kept here rather than in the view model and written by the list's selection callback; while
    // it is non-empty the search menu item is hidden.
    var selected by remember { mutableStateOf<List<MapOverlay>>(listOf()) }
    Title(title = stringResource(R.string.map_overlays))
    // The condition is a lambda so it reads the current selection each time it is evaluated;
    // remember is keyed only on showWhenEmpty, and the lambda still sees later selection changes
    // because it reads the state delegate rather than a copied value.
    SearchMenuItem(condition = remember(showWhenEmpty) { { showWhenEmpty && selected.isEmpty() } })
    // Setting the dialog's value to an overlay opens it for that overlay, and confirming passes
    // the same overlay to generateTiles.
    val regenerateDialog =
        rememberConfirmationDialog(stringResource(R.string.map_overlay_confirmation_regenerate_tiles_question),
                                   onConfirm = { it: MapOverlay -> mapOverlayListViewModel.generateTiles(it) })
    // Both strings are resolved here because stringResource must be called from composable code,
    // not from within the dialog callbacks.
    val deleteTitle = stringResource(R.string.delete_question_short)
    val deleteMessage = stringResource(R.string.delete_question_item_data)
    // Deleting tiles asks for confirmation first, while deleting the selected overlays below runs
    // at once through the progress view model.
    val deleteDialog =
        rememberConfirmationDialog(deleteMessage,
                                   deleteTitle,
                                   onConfirm = { it: MapOverlay -> mapOverlayListViewModel.deleteTiles(it) })
    // Nothing is drawn while items is null, which keeps an empty result apart from a list that has
    // not loaded yet.
    items?.let { list ->
        MapOverlayList(this,
                       list,
                       { selected = it },
                       { item -> scope.launch { mapOverlayListViewModel.toggleDisplayed(item) } },
                       { regenerateDialog.value = it },
                       { deleteDialog.value = it },
                       { progressViewModel.execute { mapOverlayListViewModel.delete(it) } })
    }
}

/**
 * A composable function that displays a list of map overlays.
 *
 * @param context The screen context containing information about the current screen.
 * @param list The list of map overlays to display.
 * @param onSelectionChanged A callback function that is called when the selected items change.
 * @param listItem A composable function that displays a single list item.
 * @see EntityListWrapper
 */
@Composable
private fun MapOverlayList(
    context: ScreenContext,
    list: List<MapOverlay>,
    onSelectionChanged: ((List<MapOverlay>) -> Unit)? = null,
    onToggleSelection: (MapOverlay) -> Unit,
    onGenerateTiles: (MapOverlay) -> Unit,
    onDeleteTiles: (MapOverlay) -> Unit,
    onDeleteSelected: (List<MapOverlay>) -> Unit,
    listItem: @Composable ListContext.(index: Int, item: MapOverlay) -> Unit = { _, item ->
        MapOverlayListItem(item = item,
                           onToggle = onToggleSelection,
                           onGenerateTiles = onGenerateTiles,
                           onDeleteTiles = onDeleteTiles)
    }
) = context.EntityListWrapper(
                      key = "MAP_OVERLAY_LIST",
                      keyGetter = { it.originId.toUUID().toString() },
                      items = list,
                      onSelectionChanged = onSelectionChanged,
                      fabs = listOf(FabProperties.Add),
                      isSelectable = { true },
                      fabConfigurator = { context.navController.navigate(MapOverlayReference()) },
                      onItemClick = { context.navController.navigate(MapOverlayReference(it)) },
                      onDelete = onDeleteSelected,
                      itemGetter = { index, item -> listItem(index, item) })

/**
 * Previews the [MapOverlayList] composable with a list of map overlays.
 */
@Preview
@Composable
fun MapOverlayListPreview() {
    // Random ids give each preview row a distinct origin key for the list.
    val entities = listOf(MapOverlay(id = RealmUUID.random(),
                                     name = "First Map Overlay",
                                     displayed = false),
                          MapOverlay(id = RealmUUID.random(),
                                     name = "Second Map Overlay",
                                     displayed = true),
                          MapOverlay(id = RealmUUID.random(),
                                     name = "Third Map Overlay",
                                     displayed = true),
                          MapOverlay(id = RealmUUID.random(),
                                     name = "Another Map Overlay",
                                     displayed = false),
                          MapOverlay(id = RealmUUID.random(),
                                     name = "Yet Another Map Overlay",
                                     displayed = true))
    MaterialTheme {
        // The trailing lambda replaces the default row so fixed counts and sizes can be shown, and
        // controls appear only on the fourth entry.
        MapOverlayList(context = previewScreenContext(),
                       list = entities,
                       onToggleSelection = {},
                       onGenerateTiles = {},
                       onDeleteTiles = {},
                       onDeleteSelected = {}) { index: Int, item: MapOverlay ->
            MapOverlayListItem(item = item,
                               isTileFileExisting = true,
                               tileCount = 332584,
                               filesSize = 675,
                               isInProgress = item == entities[3],
                               onToggle = {},
                               onGenerateTiles = {},
                               onDeleteTiles = {})
        }
    }
}
