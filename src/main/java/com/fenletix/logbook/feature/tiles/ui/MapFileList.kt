/*
 * Shows the locally stored map files as a selectable list, where a file can be added through the
 * system document picker and selected entries deleted. The public MapFileList connects the search
 * query, item flow, selection and progress handling to the view model. It then hands the resulting
 * list to a private overload that draws the entity list. That overload also wires the add button
 * to the file picker. A preview renders the list with sample data and no-op callbacks.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.SearchMenuItem
import com.fenletix.android.ui.compose.main.SearchViewModel
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.realm.MapFile
import io.realm.kotlin.types.RealmUUID

@Composable
fun ScreenContext.MapFileList(
    allowSearch: Boolean = false,
    // Progress and search state are shared through the hosting activity
    progressViewModel: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    searchViewModel: SearchViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    viewModel: MapFileListViewModel = hiltViewModel()
) {
    val query by searchViewModel.query.collectAsState()

    // Keyed on the query, so the effect restarts and pushes the new text to the view model each
    // time the shared search query changes.
    LaunchedEffect(query) {
        viewModel.setSearchQuery(query)
    }

    // Items stay null until the view model supplies them, and nothing is drawn before then.
    val items by viewModel.items.collectAsState()

    // Remembered across recompositions and updated from the list's selection callback, so the
    // search item below can react to it.
    val selection: MutableState<List<MapFile>> = remember { mutableStateOf(emptyList()) }

    Title(stringResource(R.string.map_servers_local))
    // The lambda yields true only when search is allowed and no entry is selected, so selecting
    // anything hides search.
    SearchMenuItem { allowSearch && selection.value.isEmpty() }
    // Adding a file and deleting entries both run through progressViewModel.execute, while
    // toggling runs directly on the view model.
    items?.let { items ->
        MapFileList(
            list = items,
            onSelectionChanged = { selection.value = it },
            onUriPicked = { uri -> progressViewModel.execute { viewModel.addFile(uri) } },
            onToggleSelection = { viewModel.toggleDisplayed(it) },
            onDelete = { list -> progressViewModel.execute { viewModel.delete(list) } }
        )
    }
}

/**
 * Stateless overload that takes all behaviour as callbacks, which lets the preview drive it
 * without view models.
 */
@Composable
private fun ScreenContext.MapFileList(
    list: List<MapFile>,
    onSelectionChanged: ((List<MapFile>) -> Unit)? = null,
    onUriPicked: (Uri) -> Unit,
    onToggleSelection: (MapFile) -> Unit,
    onDelete: (List<MapFile>) -> Unit,
    listItem: @Composable (MapFile) -> Unit = { MapFileListItem(it, onToggleSelection) }
) {
    // A cancelled picker returns a null Uri, which is ignored, so onUriPicked only ever receives a
    // real document.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument(),
        onResult = { uri -> if (uri != null) onUriPicked(uri) }
    )
    // Each row is keyed by its originId as a UUID string, and the add button opens the picker
    // limited to the application/octet-stream type.
    EntityListWrapper(
        key = "MAP_FILE_LIST",
        items = list,
        keyGetter = { it.originId.toUUID().toString() },
        onSelectionChanged = onSelectionChanged,
        fabs = listOf(FabProperties.Add),
        isSelectable = { true },
        fabConfigurator = { launcher.launch(arrayOf("application/octet-stream")) },
        onItemClick = { onToggleSelection(it) },
        onDelete = onDelete,
        itemGetter = { _, item -> listItem(item) }
    )
}

/**
 * Five sample files with random ids and mixed displayed flags show both row states.
 */
@Preview
@Composable
fun MapFileListPreview() {
    val entities = listOf(
        MapFile(RealmUUID.random(), RealmUUID.random(), "First Map File", "first-map-file.mbtiles", false, "by Alice"),
        MapFile(RealmUUID.random(), RealmUUID.random(), "Second Map File", "second-map-file.mbtiles", true, "by Alice"),
        MapFile(RealmUUID.random(), RealmUUID.random(), "Third Map File", "third-map-file.mbtiles", true, "by Alice"),
        MapFile(RealmUUID.random(), RealmUUID.random(), "Another Map File", "another-map-file.mbtiles", false, "by Bob"),
        MapFile(RealmUUID.random(), RealmUUID.random(), "Yet Another Map File", "yet-another-map-file.mbtiles", true, "by Bob")
    )
    MaterialTheme {
        // Supplies a ScreenContext receiver so the screen-scoped composable can render outside a
        // real screen.
        val context = previewScreenContext()
        context.MapFileList(
            list = entities,
            onUriPicked = {},
            onToggleSelection = {},
            onDelete = {},
            listItem = { MapFileListItem(it, {}) }
        )
    }
}
