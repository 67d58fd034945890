/*
 * Shows a five-page pager of map sources: partial, overlay and base tile servers, local map files,
 * and map overlays. The starting page comes from the PagerIndex preference, and every page change
 * writes the new index back on an IO coroutine while also updating local state. Each page's
 * content receives a flag that is true only when selectedIndex equals that page's fixed position,
 * so the lists know whether they are the one showing.
 */
package com.fenletix.logbook.feature.tiles.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewFontScale
import com.fenletix.android.ui.compose.Pager
import com.fenletix.android.ui.compose.PagerItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.TilesPreferences
import com.fenletix.logbook.feature.tiles.realm.MapFile
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.TileServerType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ScreenContext.MapOverlayPager() {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // remember reads the stored preference only when this composable first enters composition;
    // later recompositions keep the in-memory index. For example, a stored value of 3 opens the
    // base server page.
    var selectedIndex by remember { mutableIntStateOf(TilesPreferences.PagerIndex.get(context).toInt()) }
    // List order is tied to the literal indices in the content lambdas (0 to 4), so moving an item
    // without renumbering its comparison would flag the wrong page as selected.
    val items = listOf(
        PagerItem(
            title = stringResource(R.string.map_servers_partial),
            content = {
                this@MapOverlayPager.MapServerList(selectedIndex == 0, TileServerType.PARTIAL)
            },
            key = TileServerType.PARTIAL
        ),
        PagerItem(
            title = stringResource(R.string.map_servers_overlay),
            content = {
                this@MapOverlayPager.MapServerList(selectedIndex == 1, TileServerType.OVERLAY)
            },
            key = TileServerType.OVERLAY
        ),
        PagerItem(
            title = stringResource(R.string.local),
            content = {
                this@MapOverlayPager.MapFileList(selectedIndex == 2)
            },
            key = MapFile::class.simpleName!!
        ),
        PagerItem(
            title = stringResource(R.string.map_servers_base),
            content = {
                this@MapOverlayPager.MapServerList(selectedIndex == 3, TileServerType.BASE)
            },
            key = TileServerType.BASE
        ),
        PagerItem(
            title = stringResource(R.string.map_overlays),
            content = {
                this@MapOverlayPager.MapOverlayList(selectedIndex == 4)
            },
            key = MapOverlay::class.simpleName!!
        ),
    )

    // Persist the selected page in the background and update the local state
    val onPage = remember(coroutineScope, context) {
        { page: Int ->
            coroutineScope.launch(Dispatchers.IO) { TilesPreferences.PagerIndex.set(context, page) }
            // Local state is set right away, without waiting for the IO write, so the selected
            // flags passed to the pages change in the same recomposition.
            selectedIndex = page
        }
    }
    Pager(pages = items, initialPage = selectedIndex, onPageChanged = onPage)
}

@PreviewFontScale
@Composable
private fun MapOverlayPagerPreview() {
    MaterialTheme {
    }
}
