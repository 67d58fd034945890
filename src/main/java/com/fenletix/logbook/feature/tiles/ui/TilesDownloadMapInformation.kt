/*
 * Lets the user download map tiles for the part of the map now in view, and shows how many tiles
 * that would be. Both the menu item and the overlay sum the tile count of each whole zoom level in
 * the view model's zoom bounds over its visible bounds. The menu item is enabled only for 1 to
 * 10,000 tiles. If the network is unmetered or large downloads are allowed, a tap schedules the
 * download at once. Otherwise the tap puts the entity id and bounds into the wifi dialog, whose
 * callback starts the same download.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.download.DownloadWorkItem
import com.fenletix.android.map.ui.MapBoxContext
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.map.ui.MapViewModel
import com.fenletix.android.map.ui.getEntityId
import com.fenletix.android.map.ui.previewMapBoxContext
import com.fenletix.android.network_ui.WifiDialogViewModel
import com.fenletix.android.network_ui.rememberWifiDialog
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.model.TilesRange
import com.fenletix.logbook.feature.tiles.model.latLngBounds
import com.fenletix.logbook.feature.tiles.realm.MapServer
import java.util.UUID

/**
 * The wifi view model is obtained with the hosting activity as owner, so its network flags are
 * shared across screens of that activity rather than scoped to this destination.
 */
@Composable
fun MapContext.TilesDownloadMapMenu(
    model: MapViewModel = hiltViewModel(),
    wifiModel: WifiDialogViewModel = hiltViewModel(LocalContext.current as ComponentActivity)) {
    val localContext = LocalContext.current
    val zoomBounds = model.zoomBounds.collectAsState()
    val visibleBounds = model.visibleBounds.collectAsState()
    val isUnmeteredNetwork = wifiModel.isUnmeteredNetwork.collectAsState()
    val allowLargeDataWithoutWifi = wifiModel.allowLargeDataWithoutWifi.collectAsState()
    // Downloading without asking is allowed on an unmetered network or when the user has already
    // allowed large data without wifi.
    val wifiOk = remember { derivedStateOf { isUnmeteredNetwork.value || allowLargeDataWithoutWifi.value } }
    // Total tile count over all zoom levels, or Long.MAX_VALUE while no area is visible
    val tileCount = remember(visibleBounds.value, zoomBounds.value) {
        derivedStateOf {
            // toInt truncates, so bounds 2.7..17.3 become levels 2..17, which is 16 TilesRange
            // counts summed.
            val zoomRange = IntRange(zoomBounds.value.start.toInt(), zoomBounds.value.endInclusive.toInt())
            visibleBounds.value
                ?.let { bounds -> zoomRange.map { TilesRange(bounds, it) }.sumOf { it.count() } }
                ?: Long.MAX_VALUE
        }
    }
    // Zero tiles fails the check, and so does the Long.MAX_VALUE used when nothing is visible, so
    // the item is disabled in both cases.
    val inRange = remember(tileCount.value) { derivedStateOf { tileCount.value in 1..10_000 } }
    // The dialog state holds the pending entity id and bounds. Its confirm callback receives that
    // pair and downloads with this MapContext.
    val wifiModal = rememberWifiDialog<Pair<UUID, LatLngBounds>> { (entityUUID, bounds) ->
        localContext.download(this, entityUUID, bounds)
    }
    MenuItem(
        MenuItem(
            11, Icons.Default.FileDownload, R.string.select_area, true,
            { inRange.value }) {
            // If the MapServer entity id or the bounds are missing, the direct path does nothing.
            // The dialog path then sets its value to null, so no dialog request is made.
            if (wifiOk.value) {
                val entityUUID = getEntityId(MapServer::class)
                val bounds = visibleBounds.value
                if (entityUUID != null && bounds != null) {
                    localContext.download(this, entityUUID, bounds)
                }
            } else wifiModal.value = getEntityId(MapServer::class)
                ?.let { entityUUID -> visibleBounds.value?.let(entityUUID::to) }
        })
}

/**
 * Schedules a "Tiles" work item for the entity, setting its bounds before it is handed to the
 * worker. It then pops the back stack to leave the area-selection screen.
 */
private fun Context.download(
    mapContext: MapContext,
    entityUUID: UUID,
    bounds: LatLngBounds
) {
    ItemProcessingWorker.schedule(this, DownloadWorkItem("Tiles", entityUUID).apply {
        latLngBounds = bounds
    })
    mapContext.navController.popBackStack()
}

/**
 * Collects the view model state and passes plain values to the private overload, which the preview
 * can call without a view model.
 */
@Composable
fun MapBoxContext.TilesDownloadMapInformation(
    model: MapViewModel = hiltViewModel()
) {
    val zoomBounds = model.zoomBounds.collectAsState()
    val visibleBounds = model.visibleBounds.collectAsState()

    TilesDownloadMapInformation(this, zoomBounds.value, visibleBounds.value)
}


@Composable
private fun TilesDownloadMapInformation(
    context: MapBoxContext,
    zoomBounds: ClosedFloatingPointRange<Float>,
    visibleBounds: LatLngBounds?
) {
    // Total tile count over all zoom levels, or Long.MAX_VALUE while no area is visible
    val tileCount = remember(visibleBounds, zoomBounds) {
        derivedStateOf {
            // Same derivation as the menu item, so the shown count matches whether the menu item
            // is enabled.
            val zoomRange = IntRange(zoomBounds.start.toInt(), zoomBounds.endInclusive.toInt())
            visibleBounds
                ?.let { bounds -> zoomRange.map { TilesRange(bounds, it) }.sumOf { it.count() } }
                ?: Long.MAX_VALUE
        }
    }
    val inRange = remember(tileCount.value) { derivedStateOf { tileCount.value in 1..10_000 } }

    // Alignment comes from the MapBoxContext scope via with(context), so this banner sits at the
    // top centre of the map box.
    Column(
        modifier = with(context) { Modifier.align(Alignment.TopCenter) }.padding(top = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.map_server_download_info),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(4.dp))
                .padding(vertical = 4.dp, horizontal = 16.dp)
        )
    }
    Column(
        modifier = with(context) { Modifier.align(Alignment.BottomCenter) }.padding(bottom = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Counts up to 10,000 fit in Int for plural selection, and the Long is passed as the
        // format argument. Anything else, including no visible area, shows the limit-exceeded
        // message.
        val text = when {
            inRange.value -> pluralStringResource(
                R.plurals.tile_count,
                tileCount.value.toInt(),
                tileCount.value
            )

            else -> stringResource(R.string.map_server_download_info_exceeded)
        }
        Text(
            text,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(4.dp))
                .padding(vertical = 4.dp, horizontal = 16.dp)
        )
    }
}

/**
 * With null bounds the count is Long.MAX_VALUE, so the preview shows the exceeded message.
 */
@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0xFF0050)
@Composable
private fun TilesDownloadMapInformationPreview() {
    MaterialTheme {
        Box { TilesDownloadMapInformation(previewMapBoxContext(), 2f..17f, null) }
    }
}
