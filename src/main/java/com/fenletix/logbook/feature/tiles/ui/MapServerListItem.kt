/*
 * Renders one row in a list of map tile servers. The public composable reads checked,
 * file-present, local-size, upstream-size and busy flags from a per-item view model, points that
 * view model at the shown server, and passes everything to a stateless private overload. That
 * overload builds a summary line on a background dispatcher. It derives up to three action buttons
 * (download, refresh, delete cache) from the same flags. It routes the toggle either to a checkbox
 * or to row selection, depending on whether the server type allows multi-select.
 */
package com.fenletix.logbook.feature.tiles.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.support.formatKI
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.feature.tiles.realm.isSelectable
import com.fenletix.logbook.feature.tiles.realm.mirrors
import com.fenletix.logbook.feature.tiles.realm.type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The default view model is keyed by the server's originId, so each row gets its own instance and
 * rows with equal originIds share one.
 */
@Composable
fun MapServerListItem(
    item: MapServer,
    onToggle: () -> Unit,
    onRefresh: (MapServer) -> Unit,
    onDeleteCache: (MapServer) -> Unit,
    onToggleDownload: (MapServer) -> Unit,
    viewModel: MapServerListItemViewModel = hiltViewModel(key = item.originId.toString())
) {
    // Each flow is collected as Compose state, so a change in any of them recomposes the stateless
    // overload with fresh values.
    val isChecked by viewModel.isChecked.collectAsState()
    val isFileExisting by viewModel.isFileExisting.collectAsState()
    val fileSize by viewModel.fileSize.collectAsState()
    val upstreamSize by viewModel.upstreamSize.collectAsState()
    val isInProgress by viewModel.isInProgress.collectAsState()

    // Restarts whenever item changes by equality, so the view model's flows keep tracking the
    // server currently shown.
    LaunchedEffect(item) { viewModel.itemFor(item) }

    MapServerListItem(server = item,
        isChecked = isChecked,
        isFileExisting = isFileExisting,
        fileSize = fileSize,
        upstreamSize = upstreamSize,
        isInProgress = isInProgress,
        onToggle = onToggle,
        onRefresh = onRefresh,
        onDeleteCache = onDeleteCache,
        onToggleDownload = onToggleDownload)
}

@Composable
private fun MapServerListItem(
    server: MapServer,
    isChecked: Boolean,
    isFileExisting: Boolean,
    fileSize: Long?,
    upstreamSize: Long?,
    isInProgress: Boolean,
    onToggle: () -> Unit,
    onRefresh: (MapServer) -> Unit,
    onDeleteCache: (MapServer) -> Unit,
    onToggleDownload: (MapServer) -> Unit
) {
    val context = LocalContext.current
    // Stays null, and no summary line is shown, until the background computation below has run
    // once.
    var line1 by remember { mutableStateOf<String?>(null) }
    // Summary line: zoom range, sizes, mirrors and retina support
    LaunchedEffect(server, fileSize, upstreamSize) {
        withContext(Dispatchers.Default) {
            // Null parts are dropped and the rest joined with ", ". Sizes: with fileSize 3 and
            // upstreamSize 5 both are shown as "3/5" after formatKI. With 5 and 5, or 6 and 5,
            // only the local size appears. With one size known only that one appears, and with
            // none the part is omitted. The retina label appears only when retina is non-blank
            // after trimming.
            line1 = listOfNotNull(context.getString(R.string.map_server_list_item_zoom, server.zoomMin, server.zoomMax),
                    listOfNotNull(fileSize, upstreamSize).takeIf { it.isNotEmpty() }
                        ?.let { list ->
                            if (list.size == 2 && list[0] >= list[1]) listOf(list[0])
                            else list
                        }?.joinToString("/") { it.formatKI() },
                    server.mirrors.takeIf { it.isNotEmpty() }?.let { context.resources.getQuantityString(R.plurals.map_server_list_item_mirrors, it.size, it.size) },
                    server.retina.trim().takeIf { it.isNotBlank() }?.let { context.getString(R.string.map_server_list_item_retina) })
                .joinToString(", ")
        }
    }
    val button1 by rememberButton1(server = server,
        isInProgress = isInProgress,
        isFileExisting = isFileExisting,
        fileSize = fileSize,
        upstreamSize = upstreamSize,
        onToggleDownload = onToggleDownload)
    val button2 by rememberButton2(server = server,
        isInProgress = isInProgress,
        isFileExisting = isFileExisting,
        fileSize = fileSize,
        upstreamSize = upstreamSize,
        onRefresh = onRefresh)
    val button3 by rememberButton3(server = server,
        isInProgress = isInProgress,
        isFileExisting = isFileExisting,
        onDeleteCache = onDeleteCache)
    // isSelectable receives upstreamSize. When it returns false, toggle is null and the row offers
    // neither checking nor selecting.
    val toggle by remember(upstreamSize) { derivedStateOf { if (server.isSelectable(context, upstreamSize)) ({ _: Boolean -> onToggle() }) else null } }
    // Only one of onChecked and onSelected gets the toggle: multi-select types get a checkbox,
    // other types get row selection. progress is -1f while busy and null otherwise.
    ListItem(title = server.name,
        modifier = Modifier.testTag("MAP_SERVER_${server.id}"),
        line1 = line1,
        line2 = server.attribution.takeIf { it.isNotBlank() },
        button1 = button1,
        button2 = button2,
        button3 = button3,
        progress = if (isInProgress) -1f else null,
        isChecked = isChecked,
        onChecked = remember(toggle,
            server.type.multiSelect) { derivedStateOf { toggle.takeIf { server.type.multiSelect } } }.value,
        onSelected = remember(toggle,
            server.type.multiSelect) { derivedStateOf { toggle.takeIf { !server.type.multiSelect } } }.value)
}

/**
 * Yields a state holding a Download icon and action, or null. It is shown when the server is
 * downloadable, has no local file, is not busy and its local size is not below upstream.
 * Independently, it is also shown for any downloadable server without a download URL, whatever the
 * file or busy state.
 */
@Composable
private fun rememberButton1(
    server: MapServer,
    isInProgress: Boolean,
    isFileExisting: Boolean,
    fileSize: Long?,
    upstreamSize: Long?,
    onToggleDownload: (MapServer) -> Unit
) = remember(server) { derivedStateOf { server.downloadable } }
    .let { isDownloadable ->
        remember(server) { derivedStateOf { !server.downloadUrl.isNullOrBlank() } }
            .let { hasUrl ->
                remember(fileSize, upstreamSize) { derivedStateOf { fileSize != null && upstreamSize != null && fileSize < upstreamSize } }
                    .let { isFileSmaller ->
                        remember(isDownloadable.value, isInProgress, isFileExisting, hasUrl.value) {
                            derivedStateOf {
                                (isDownloadable.value && !isFileExisting && !isInProgress && !isFileSmaller.value || isDownloadable.value && !hasUrl.value)
                                    .takeIf { it }
                                    ?.let { Icons.Default.Download to {
                                                onToggleDownload(server)
                                            } }
                            }
                        }
                    }
            }
    }

/**
 * Yields a Refresh icon and action, or null. It requires a downloadable server with an existing
 * file and no work in progress, plus either a local file smaller than upstream or no download URL.
 * Example: sizes 3 and 5 with a URL show Refresh, while 5 and 5 with a URL do not. Without a URL
 * and with a file present, both Download and Refresh appear.
 */
@Composable
private fun rememberButton2(
    server: MapServer,
    isInProgress: Boolean,
    isFileExisting: Boolean,
    fileSize: Long?,
    upstreamSize: Long?,
    onRefresh: (MapServer) -> Unit
) = remember(server) { derivedStateOf { server.downloadable } }
    .let { isDownloadable ->
        remember(server) { derivedStateOf { !server.downloadUrl.isNullOrBlank() } }
            .let { hasUrl ->
                remember(fileSize, upstreamSize) { derivedStateOf { fileSize != null && upstreamSize != null && fileSize < upstreamSize } }
                    .let { isFileSmaller ->
                        remember(isDownloadable.value, isInProgress, isFileExisting, hasUrl.value, isFileSmaller.value) {
                            derivedStateOf {
                                (isDownloadable.value && isFileExisting && !isInProgress && (isFileSmaller.value || !hasUrl.value)).takeIf { it }
                                    ?.let { Icons.Default.Refresh to {
                                                onRefresh(server)
                                            } }
                            }
                        }
                    }
            }
    }

/**
 * Shows a Delete icon whenever a local file exists and nothing is in progress, regardless of
 * whether the server is downloadable.
 */
@Composable
private fun rememberButton3(
    server: MapServer,
    isInProgress: Boolean,
    isFileExisting: Boolean,
    onDeleteCache: (MapServer) -> Unit
) = remember(isInProgress, isFileExisting) {
    // Recomputed only when isInProgress or isFileExisting changes, because those are the remember
    // keys.
    derivedStateOf {
        (isFileExisting && !isInProgress).takeIf { it }?.let { Icons.Default.Delete to {
                    onDeleteCache(server)
                } }
    }
}

/**
 * Renders the public overload inside MaterialTheme with a sample downloadable server that has
 * seven mirror entries and a retina value, so every part of the summary line is exercised.
 */
@Preview
@Composable
private fun MapServerListItemPreview() {
    MaterialTheme {
        MapServerListItem(item = MapServer(attribution = "Example Mapper; OpenStreetMap; OpenLayers; open-source GIS development",
            zoomMin = 0,
            zoomMax = 20,
            retina = "2",
            url = "http://tileserver{mirror}.example/v4/{z}/{x}/{y}.png?appKey={v3}",
            _mirrors = "1;2;3;6;a;y;z",
            downloadable = true,
            downloadUrl = "http://tileserver4.example/v4/freizeitkarte-openslayers-<version>.gemf"),
            onToggle = {},
            onRefresh = {},
            onDeleteCache = {},
            onToggleDownload = {})
    }
}
