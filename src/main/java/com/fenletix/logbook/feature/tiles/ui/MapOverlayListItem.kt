/*
 * Renders one row of a map overlay list, with a check toggle, a summary of tile count and file
 * size, and refresh and delete buttons. The first overload gets a view model keyed by the
 * overlay's originId, so each row keeps its own instance instead of sharing one. It collects that
 * model's four state flows, asks it to load data for the item, and passes the values to the second
 * overload. The second overload holds no state of its own: it builds the summary text and decides
 * which buttons to show.
 */
package com.fenletix.logbook.feature.tiles.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.support.formatKI
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import io.realm.kotlin.types.RealmUUID

/**
 * Map overlay list item with embedded view model
 */
@Composable
fun MapOverlayListItem(
    item: MapOverlay,
    onToggle: (MapOverlay) -> Unit,
    onGenerateTiles: (MapOverlay) -> Unit,
    onDeleteTiles: (MapOverlay) -> Unit,
    viewModel: MapOverlayListItemViewModel = hiltViewModel(key = item.originId.toString())
) {
    val isTileFileExisting by viewModel.isTileFileExisting.collectAsState()
    val filesSize by viewModel.filesSize.collectAsState()
    val tileCount by viewModel.tileCount.collectAsState()
    val isInProgress by viewModel.isInProgress.collectAsState()

    // Runs again only when `item` changes by equality, and is cancelled when the row leaves
    // composition. Until `loadFor` updates the flows, the row shows their initial values.
    LaunchedEffect(item) {
        viewModel.loadFor(item)
    }

    MapOverlayListItem(
        item = item,
        isTileFileExisting = isTileFileExisting,
        filesSize = filesSize,
        tileCount = tileCount,
        isInProgress = isInProgress,
        onToggle = onToggle,
        onGenerateTiles = onGenerateTiles,
        onDeleteTiles = onDeleteTiles
    )
}

@Composable
fun MapOverlayListItem(
    item: MapOverlay,
    isTileFileExisting: Boolean,
    filesSize: Long?,
    tileCount: Int?,
    isInProgress: Boolean,
    onToggle: (MapOverlay) -> Unit,
    onGenerateTiles: (MapOverlay) -> Unit,
    onDeleteTiles: (MapOverlay) -> Unit
) {
    val context = LocalContext.current
    // Keyed on both inputs, so the summary is rebuilt when either one changes; `context` is
    // captured from the composition that first builds it.
    val summaryText by remember(tileCount, filesSize) {
        derivedStateOf {
            val tiles = tileCount?.let {
                // The count is passed twice: once to pick the plural form, and once as the format
                // argument.
                context.resources.getQuantityString(R.plurals.tile_count, it, it)
            }
            val size = filesSize?.formatKI()
            // Null parts are dropped. With 5845 tiles and 601548 bytes, both parts are joined with
            // ", ". If both values are null, the summary is an empty string.
            listOfNotNull(tiles, size)
                .joinToString(", ")
        }
    }

    // The test tag uses `item.id`, not the `originId` used as the view model key.
    ListItem(
        title = item.name,
        modifier = Modifier.testTag("MAP_OVERLAY_${item.id}"),
        line1 = summaryText,
        isChecked = item.displayed,
        onChecked = { onToggle(item) },
        button1 = if (isInProgress) null else Icons.Default.Refresh to { onGenerateTiles(item) },
        button2 = if (!isInProgress && isTileFileExisting) Icons.Default.Delete to { onDeleteTiles(item) } else null
    )
}

@Preview(showBackground = true)
@Composable
private fun MapOverlayListItemPreview() {
    val mapOverlay = MapOverlay(
        id = RealmUUID.random(),
        name = "Test map overlay"
    )

    MaterialTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MapOverlayListItem(
                item = mapOverlay,
                isTileFileExisting = true,
                filesSize = 601548,
                tileCount = 5845,
                isInProgress = false,
                onToggle = {},
                onGenerateTiles = {},
                onDeleteTiles = {}
            )
            // Same data as the row above but in progress, so both buttons are hidden.
            MapOverlayListItem(
                item = mapOverlay,
                isTileFileExisting = true,
                filesSize = 601548,
                tileCount = 5845,
                isInProgress = true,
                onToggle = {},
                onGenerateTiles = {},
                onDeleteTiles = {}
            )
        }
    }
}
