/*
 * Builds a preview of the five-tab map source pager. Lambdas 1 to 5 each wrap one list preview,
 * and lambda_6 puts them into a Pager. Each page key is either a TileServerType or a class's
 * simple name, and each title comes from a string resource.
 */
package com.fenletix.logbook.feature.tiles.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenletix.android.ui.compose.Pager
import com.fenletix.android.ui.compose.PagerItem
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.realm.MapFile
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.TileServerType

object `ComposableSingletons$MapOverlayPagerKt` {
    /**
     * Each of these five lambdas is passed unchanged as the content of one PagerItem in lambda_6.
     */
    internal val lambda_1: @Composable () -> Unit = {
        MapServerListPreview(TileServerType.PARTIAL)
    }

    internal val lambda_2: @Composable () -> Unit = {
        MapServerListPreview(TileServerType.OVERLAY)
    }

    internal val lambda_3: @Composable () -> Unit = {
        MapFileListPreview()
    }

    internal val lambda_4: @Composable () -> Unit = {
        MapServerListPreview(TileServerType.BASE)
    }

    internal val lambda_5: @Composable () -> Unit = {
        MapOverlayListPreview()
    }

    /**
     * simpleName!! cannot throw here, because MapFile and MapOverlay are named classes. Counting
     * from zero, index 3 is the BASE server page, shown by lambda_4.
     */
    internal val lambda_6: @Composable () -> Unit = {
        Pager(
            listOf(
                PagerItem(TileServerType.PARTIAL, stringResource(R.string.map_servers_partial), content = lambda_1),
                PagerItem(TileServerType.OVERLAY, stringResource(R.string.map_servers_overlay), content = lambda_2),
                PagerItem(MapFile::class.simpleName!!, stringResource(R.string.local), content = lambda_3),
                PagerItem(TileServerType.BASE, stringResource(R.string.map_servers_base), content = lambda_4),
                PagerItem(MapOverlay::class.simpleName!!, stringResource(R.string.map_overlays), content = lambda_5)
            ),
            initialPage = 3
        )
    }
}
